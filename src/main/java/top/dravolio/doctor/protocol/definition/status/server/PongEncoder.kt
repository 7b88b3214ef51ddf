/*
 * Writes a PongPacket's payload as eight bytes at the writer index and returns the same buffer it
 * was given.
 */
package top.dravolio.doctor.protocol.definition.status.server

import io.netty.buffer.ByteBuf
import top.dravolio.doctor.protocol.api.PacketEncoder

class PongEncoder : PacketEncoder<PongPacket> {
    override fun encode(buf: ByteBuf, packet: PongPacket): ByteBuf {
        buf.writeLong(packet.payload)
        return buf
    }

}
