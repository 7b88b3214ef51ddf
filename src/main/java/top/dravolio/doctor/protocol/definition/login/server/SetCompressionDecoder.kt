/*
 * Reads a set compression packet whose only field, the threshold, is a single VarInt.
 */
package top.dravolio.doctor.protocol.definition.login.server

import io.netty.buffer.ByteBuf
import top.dravolio.doctor.protocol.api.PacketDecoder
import top.dravolio.doctor.protocol.extension.readVarInt

class SetCompressionDecoder : PacketDecoder<SetCompressionPacket> {
    override fun decoder(buf: ByteBuf): SetCompressionPacket {
        return SetCompressionPacket(buf.readVarInt())
    }
}
