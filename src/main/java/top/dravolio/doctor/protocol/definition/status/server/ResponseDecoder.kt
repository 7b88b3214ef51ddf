/*
 * Reads one string through the readString extension and wraps it, unparsed, as a ResponsePacket's
 * json text.
 */
package top.dravolio.doctor.protocol.definition.status.server

import io.netty.buffer.ByteBuf
import top.dravolio.doctor.protocol.api.PacketDecoder
import top.dravolio.doctor.protocol.extension.readString

class ResponseDecoder : PacketDecoder<ResponsePacket> {
    override fun decoder(buf: ByteBuf): ResponsePacket {
        return ResponsePacket(buf.readString())
    }

}
