/*
 * Reads the protocol 5 join game: an Int entity id, an unsigned game mode byte, a signed dimension
 * byte, unsigned difficulty and max player bytes, and a level type of at most 16 characters.
 */
package top.dravolio.doctor.protocol.definition.play.client

import io.netty.buffer.ByteBuf
import top.dravolio.doctor.protocol.api.PacketDecoder
import top.dravolio.doctor.protocol.extension.readString

class JoinGameType0Decoder : PacketDecoder<JoinGamePacketType0> {
    override fun decoder(buf: ByteBuf) = JoinGamePacketType0(
        buf.readInt(), buf.readUnsignedByte().toInt(), buf.readByte().toInt(),
        buf.readUnsignedByte().toInt(), buf.readUnsignedByte().toInt(), buf.readString(16)
    )
}
