/*
 * Decodes an EntityVelocityPacket by handing the whole ByteBuf to its constructor, reading no
 * fields here.
 */
package top.dravolio.doctor.protocol.definition.play.client

import io.netty.buffer.ByteBuf

import top.dravolio.doctor.protocol.api.PacketDecoder

class EntityVelocityDecoder : PacketDecoder<EntityVelocityPacket> {
    override fun decoder(buf: ByteBuf): EntityVelocityPacket = EntityVelocityPacket(buf)
}
