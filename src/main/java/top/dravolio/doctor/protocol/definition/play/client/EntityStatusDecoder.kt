/*
 * Builds an EntityStatusPacket from a ByteBuf: an Int entity id, then one status byte.
 */
package top.dravolio.doctor.protocol.definition.play.client

import io.netty.buffer.ByteBuf

import top.dravolio.doctor.protocol.api.PacketDecoder

class EntityStatusDecoder : PacketDecoder<EntityStatusPacket> {
    override fun decoder(buf: ByteBuf): EntityStatusPacket {
        // Netty's readInt consumes four big-endian bytes, so the status byte is read after them.
        val entityID = buf.readInt()
        val entityStatus = buf.readByte()
        return EntityStatusPacket(entityID, entityStatus)
    }
}
