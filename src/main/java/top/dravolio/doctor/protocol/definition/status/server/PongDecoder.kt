/*
 * Reads eight bytes at the buffer's reader index as one long and wraps it in a PongPacket.
 */
package top.dravolio.doctor.protocol.definition.status.server

import io.netty.buffer.ByteBuf
import top.dravolio.doctor.protocol.api.PacketDecoder

class PongDecoder : PacketDecoder<PongPacket> {
    override fun decoder(buf: ByteBuf): PongPacket {
        return PongPacket(buf.readLong())
    }
}
