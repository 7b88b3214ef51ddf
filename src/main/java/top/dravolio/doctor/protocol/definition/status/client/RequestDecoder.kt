/*
 * Builds an empty RequestPacket without reading from the buffer, because the packet has no fields.
 */
package top.dravolio.doctor.protocol.definition.status.client

import io.netty.buffer.ByteBuf
import top.dravolio.doctor.protocol.api.PacketDecoder

class RequestDecoder : PacketDecoder<RequestPacket> {
    override fun decoder(buf: ByteBuf): RequestPacket = RequestPacket()
}
