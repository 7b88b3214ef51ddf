/*
 * Reads the protocol 340 join game, which matches protocol 5 except that the dimension is a
 * four-byte Int and a reduced debug info Bool follows the level type.
 */
package top.dravolio.doctor.protocol.definition.play.client

import io.netty.buffer.ByteBuf
import top.dravolio.doctor.protocol.api.PacketDecoder
import top.dravolio.doctor.protocol.extension.readString

class JoinGameType1Decoder : PacketDecoder<JoinGamePacketType1> {
    override fun decoder(buf: ByteBuf) = JoinGamePacketType1(
        buf.readInt(), buf.readUnsignedByte().toInt(), buf.readInt(),
        buf.readUnsignedByte().toInt(), buf.readUnsignedByte().toInt(), buf.readString(16), buf.readBoolean()
    )
}
