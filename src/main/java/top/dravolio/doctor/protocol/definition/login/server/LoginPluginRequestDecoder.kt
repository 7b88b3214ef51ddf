package top.dravolio.doctor.protocol.definition.login.server

import io.netty.buffer.ByteBuf
import top.dravolio.doctor.protocol.api.PacketDecoder
import top.dravolio.doctor.protocol.extension.readString
import top.dravolio.doctor.protocol.extension.readVarInt

/**
 * The message id, the channel, then the rest of the packet as data.
 */
class LoginPluginRequestDecoder : PacketDecoder<LoginPluginRequestPacket> {
    /**
     * readBytes allocates a new buffer for the data, so whoever holds the packet must release it.
     */
    override fun decoder(buf: ByteBuf) =
        LoginPluginRequestPacket(buf.readVarInt(), buf.readString(), buf.readBytes(buf.readableBytes()))
}
