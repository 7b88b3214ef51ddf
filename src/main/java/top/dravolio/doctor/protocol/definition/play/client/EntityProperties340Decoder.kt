/*
 * Decodes entity properties as a VarInt entity id, a property count, then each property's name,
 * Double value and VarInt-counted modifiers, each modifier being a UUID, a Double and a byte.
 * readCount is the only step a subclass overrides, which changes the width of the count.
 */
package top.dravolio.doctor.protocol.definition.play.client

import io.netty.buffer.ByteBuf
import top.dravolio.doctor.protocol.api.PacketDecoder
import top.dravolio.doctor.protocol.extension.readString
import top.dravolio.doctor.protocol.extension.readUUID
import top.dravolio.doctor.protocol.extension.readVarInt

/**
 * The 340 layout, whose property count is an Int.
 */
open class EntityProperties340Decoder : PacketDecoder<EntityPropertiesPacket> {
    protected open fun readCount(buf: ByteBuf) = buf.readInt()

    override fun decoder(buf: ByteBuf): EntityPropertiesPacket {
        val entityId = buf.readVarInt()
        val size = readCount(buf)
        val properties = List(size) {
            Property(buf.readString(), buf.readDouble(), List(buf.readVarInt()) {
                Modifier(buf.readUUID(), buf.readDouble(), buf.readByte())
            })
        }
        // size is passed on as read, so it always equals properties.size.
        return EntityPropertiesPacket(entityId, size, properties)
    }
}
