/*
 * Writes a set compression packet as just its threshold, encoded as a VarInt, which mirrors
 * SetCompressionDecoder, and returns the same buffer.
 */
package top.dravolio.doctor.protocol.definition.login.server

import io.netty.buffer.ByteBuf
import top.dravolio.doctor.protocol.api.PacketEncoder
import top.dravolio.doctor.protocol.extension.writeVarInt

class SetCompressionEncoder : PacketEncoder<SetCompressionPacket> {
    override fun encode(buf: ByteBuf, packet: SetCompressionPacket): ByteBuf {
        buf.writeVarInt(packet.threshold)
        return buf
    }
}
