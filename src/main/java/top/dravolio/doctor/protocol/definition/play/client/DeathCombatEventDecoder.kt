/*
 * Reads the 756 death combat event as the dead player's VarInt entity id, a four-byte Int killer
 * id, then the message string, in that order.
 */
package top.dravolio.doctor.protocol.definition.play.client

import io.netty.buffer.ByteBuf
import top.dravolio.doctor.protocol.api.PacketDecoder
import top.dravolio.doctor.protocol.extension.readString
import top.dravolio.doctor.protocol.extension.readVarInt

class DeathCombatEventDecoder : PacketDecoder<DeathCombatEventPacket> {
    override fun decoder(buf: ByteBuf) = DeathCombatEventPacket(buf.readVarInt(), buf.readInt(), buf.readString())
}
