/*
 * Writes the handshake fields in wire order. The port goes out as a 16-bit short, so 25565 becomes
 * 63 DD.
 */
package top.dravolio.doctor.protocol.definition.client

import io.netty.buffer.ByteBuf
import top.dravolio.doctor.protocol.api.PacketEncoder
import top.dravolio.doctor.protocol.extension.writeString
import top.dravolio.doctor.protocol.extension.writeVarInt

class HandshakeEncoder : PacketEncoder<HandshakePacket> {
    override fun encode(buf: ByteBuf, packet: HandshakePacket): ByteBuf {
        buf.writeVarInt(packet.protocolVersion)
        buf.writeString(packet.address)
        buf.writeShort(packet.port)
        buf.writeVarInt(packet.nextState)
        return buf
    }
}
