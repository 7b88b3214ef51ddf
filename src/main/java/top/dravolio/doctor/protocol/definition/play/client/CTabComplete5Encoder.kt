/*
 * Writes the text alone; the packet's transactionId and assumeCommand never reach the wire.
 */
package top.dravolio.doctor.protocol.definition.play.client

import io.netty.buffer.ByteBuf
import top.dravolio.doctor.protocol.api.PacketEncoder
import top.dravolio.doctor.protocol.extension.writeString

/**
 * Protocol 5: the text alone.
 */
class CTabComplete5Encoder : PacketEncoder<CTabCompletePacket> {
    override fun encode(buf: ByteBuf, packet: CTabCompletePacket): ByteBuf = buf.writeString(packet.text)
}
