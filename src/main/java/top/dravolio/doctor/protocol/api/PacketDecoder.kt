/*
 * Codec contract that maps a Netty ByteBuf to a packet of type T.
 */
package top.dravolio.doctor.protocol.api

import io.netty.buffer.ByteBuf

interface PacketDecoder<T : Packet> : PacketCodec {
    fun decoder(buf: ByteBuf): T
}
