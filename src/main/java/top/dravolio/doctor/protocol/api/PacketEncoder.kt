/*
 * Codec contract that takes a ByteBuf and a packet T and returns a ByteBuf.
 */
package top.dravolio.doctor.protocol.api

import io.netty.buffer.ByteBuf

interface PacketEncoder<T : Packet> : PacketCodec {
    fun encode(buf: ByteBuf, packet: T): ByteBuf
}
