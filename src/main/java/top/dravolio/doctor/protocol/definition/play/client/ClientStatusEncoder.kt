/*
 * Encodes a client status packet as a single VarInt, the id of the packet's action, with nothing
 * after it.
 */
package top.dravolio.doctor.protocol.definition.play.client

import io.netty.buffer.ByteBuf
import top.dravolio.doctor.protocol.api.PacketEncoder
import top.dravolio.doctor.protocol.extension.writeVarInt

class ClientStatusEncoder : PacketEncoder<ClientStatusPacket> {
    override fun encode(buf: ByteBuf, packet: ClientStatusPacket): ByteBuf = buf.writeVarInt(packet.actionId.id)
}
