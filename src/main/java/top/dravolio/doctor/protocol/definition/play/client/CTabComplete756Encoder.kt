/*
 * Writes the VarInt transaction id before the text. TabCompleteTool116 numbers requests from 1,
 * and the default 0 is sent as it is.
 */
package top.dravolio.doctor.protocol.definition.play.client

import io.netty.buffer.ByteBuf
import top.dravolio.doctor.protocol.api.PacketEncoder
import top.dravolio.doctor.protocol.extension.writeString
import top.dravolio.doctor.protocol.extension.writeVarInt

/**
 * Protocol 756: the transaction id, then the text.
 */
class CTabComplete756Encoder : PacketEncoder<CTabCompletePacket> {
    override fun encode(buf: ByteBuf, packet: CTabCompletePacket): ByteBuf =
        buf.writeVarInt(packet.transactionId).writeString(packet.text)
}
