/*
 * Reads only the 756 join game's Int entity id, hardcore Bool and unsigned game mode byte, leaving
 * the bytes after them unread.
 */
package top.dravolio.doctor.protocol.definition.play.client

import io.netty.buffer.ByteBuf
import top.dravolio.doctor.protocol.api.PacketDecoder

class JoinGameType2Decoder : PacketDecoder<JoinGamePacketType2> {
    override fun decoder(buf: ByteBuf) = JoinGamePacketType2(buf.readInt(), buf.readBoolean(), buf.readUnsignedByte().toInt())
}
