/*
 * Turns the next eight readable bytes, read as one big-endian long, into a PingPacket payload.
 */
package top.dravolio.doctor.protocol.definition.status.client

import io.netty.buffer.ByteBuf
import top.dravolio.doctor.protocol.api.PacketDecoder

class PingDecoder : PacketDecoder<PingPacket> {
    override fun decoder(buf: ByteBuf): PingPacket = PingPacket(
        payload = buf.readLong()
    )
}
