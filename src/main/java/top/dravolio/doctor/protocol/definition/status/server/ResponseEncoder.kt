/*
 * Writes a ResponsePacket's json text through the writeString extension, mirroring
 * ResponseDecoder, and returns the same buffer it was given.
 */
package top.dravolio.doctor.protocol.definition.status.server

import io.netty.buffer.ByteBuf
import top.dravolio.doctor.protocol.api.PacketEncoder
import top.dravolio.doctor.protocol.extension.writeString

class ResponseEncoder : PacketEncoder<ResponsePacket> {
    override fun encode(buf: ByteBuf, packet: ResponsePacket): ByteBuf {
        buf.writeString(packet.json)
        return buf
    }

}
