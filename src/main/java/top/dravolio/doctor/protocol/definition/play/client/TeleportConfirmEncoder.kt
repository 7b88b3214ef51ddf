/*
 * Answers a teleport by writing its teleportId as one VarInt; for example, id 300 becomes the
 * bytes 0xAC 0x02.
 */
package top.dravolio.doctor.protocol.definition.play.client

import io.netty.buffer.ByteBuf
import top.dravolio.doctor.protocol.api.PacketEncoder
import top.dravolio.doctor.protocol.extension.writeVarInt

class TeleportConfirmEncoder : PacketEncoder<TeleportConfirmPacket> {
    override fun encode(buf: ByteBuf, packet: TeleportConfirmPacket): ByteBuf = buf.writeVarInt(packet.teleportId)
}
