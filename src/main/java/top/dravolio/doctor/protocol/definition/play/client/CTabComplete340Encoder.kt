/*
 * Writes the text, assumeCommand, and false for the position flag. The packet defaults
 * assumeCommand to false; TabCompleteTool112 sets it to true.
 */
package top.dravolio.doctor.protocol.definition.play.client

import io.netty.buffer.ByteBuf
import top.dravolio.doctor.protocol.api.PacketEncoder
import top.dravolio.doctor.protocol.extension.writeString

/**
 * Protocol 340: the text, assume command, and no looked-at position.
 */
class CTabComplete340Encoder : PacketEncoder<CTabCompletePacket> {
    override fun encode(buf: ByteBuf, packet: CTabCompletePacket): ByteBuf =
        buf.writeString(packet.text).writeBoolean(packet.assumeCommand).writeBoolean(false)
}
