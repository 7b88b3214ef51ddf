/*
 * Writes the client's position as three big-endian Doubles for X, Y and Z, then the on-ground
 * Bool, 25 bytes in all.
 */
package top.dravolio.doctor.protocol.definition.play.server

import io.netty.buffer.ByteBuf
import top.dravolio.doctor.protocol.api.PacketEncoder

class CPlayerPositionEncoder : PacketEncoder<CPlayerPositionPacket> {
    override fun encode(buf: ByteBuf, packet: CPlayerPositionPacket): ByteBuf =
        buf.writeDouble(packet.x).writeDouble(packet.y).writeDouble(packet.z).writeBoolean(packet.onGround)
}
