/*
 * Writes no bytes for a RequestPacket and returns the buffer unchanged, because the packet has no
 * fields.
 */
package top.dravolio.doctor.protocol.definition.status.client

import io.netty.buffer.ByteBuf
import top.dravolio.doctor.protocol.api.PacketEncoder

class RequestEncoder : PacketEncoder<RequestPacket> {
    override fun encode(buf: ByteBuf, packet: RequestPacket): ByteBuf = buf
}
