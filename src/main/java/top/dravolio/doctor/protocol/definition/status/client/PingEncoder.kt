/*
 * Writes a PingPacket's payload as eight big-endian bytes and returns the same buffer for
 * chaining.
 */
package top.dravolio.doctor.protocol.definition.status.client

import io.netty.buffer.ByteBuf
import top.dravolio.doctor.protocol.api.PacketEncoder

class PingEncoder: PacketEncoder<PingPacket> {
    override fun encode(buf: ByteBuf, packet: PingPacket): ByteBuf = buf.apply {
        writeLong(packet.payload)
    }
}
