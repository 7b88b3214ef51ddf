/*
 * Keeps only the low 32 bits of the id: 0x100000005 is sent as 5.
 */
package top.dravolio.doctor.protocol.definition.play.client

import io.netty.buffer.ByteBuf
import top.dravolio.doctor.protocol.api.PacketEncoder

class CKeepAliveIntEncoder : PacketEncoder<CKeepAlivePacket> {
    override fun encode(buf: ByteBuf, packet: CKeepAlivePacket): ByteBuf = buf.writeInt(packet.keepAliveId.toInt())
}
