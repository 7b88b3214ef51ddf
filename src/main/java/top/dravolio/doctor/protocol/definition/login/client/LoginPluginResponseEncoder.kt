/*
 * Writes a login plugin answer: the VarInt message id, the success flag, then the data when
 * successful.
 */
package top.dravolio.doctor.protocol.definition.login.client

import io.netty.buffer.ByteBuf
import top.dravolio.doctor.protocol.api.PacketEncoder
import top.dravolio.doctor.protocol.extension.writeVarInt

/**
 * Data follows only when the request was understood.
 */
class LoginPluginResponseEncoder : PacketEncoder<LoginPluginResponsePacket> {
    override fun encode(buf: ByteBuf, packet: LoginPluginResponsePacket): ByteBuf {
        buf.writeVarInt(packet.messageId).writeBoolean(packet.successful)
        // Writing by index range leaves the data buffer's reader index unchanged.
        if (packet.successful) buf.writeBytes(packet.data, packet.data.readerIndex(), packet.data.readableBytes())
        return buf
    }
}
