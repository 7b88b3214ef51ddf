/*
 * Reads a keep-alive id as one eight-byte Long, the layout used after protocol 5.
 */
package top.dravolio.doctor.protocol.definition.play.client

import io.netty.buffer.ByteBuf
import top.dravolio.doctor.protocol.api.PacketDecoder

class SKeepAliveDecoder : PacketDecoder<SKeepAlivePacket> {
    override fun decoder(buf: ByteBuf) = SKeepAlivePacket(buf.readLong())
}
