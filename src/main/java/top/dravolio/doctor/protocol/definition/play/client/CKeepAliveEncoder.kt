/*
 * Writes the whole id as a big-endian 8-byte long.
 */
package top.dravolio.doctor.protocol.definition.play.client

import io.netty.buffer.ByteBuf
import top.dravolio.doctor.protocol.api.PacketEncoder

class CKeepAliveEncoder : PacketEncoder<CKeepAlivePacket> {
    override fun encode(buf: ByteBuf, packet: CKeepAlivePacket): ByteBuf = buf.writeLong(packet.keepAliveId)
}
