/*
 * Decodes a combat event packet by reading a VarInt event code and then only the fields that this
 * event carries.
 */
package top.dravolio.doctor.protocol.definition.play.client

import io.netty.buffer.ByteBuf
import top.dravolio.doctor.protocol.api.PacketDecoder
import top.dravolio.doctor.protocol.core.ProtocolException
import top.dravolio.doctor.protocol.extension.readString
import top.dravolio.doctor.protocol.extension.readVarInt

class CombatEventDecoder: PacketDecoder<CombatEventPacket> {
    override fun decoder(buf: ByteBuf): CombatEventPacket {
        // A code with no matching CombatEvent gives null, and the decode fails with
        // ProtocolException.
        val event = CombatEvent.getByEvent(buf.readVarInt())
        return when (event) {
            null -> throw ProtocolException("未识别的事件.")
            // Enter-combat reads no more bytes and uses the no-argument constructor.
            CombatEvent.ENTER_COMBAT -> CombatEventPacket()
            CombatEvent.END_COMBAT -> CombatEventPacket(
                event,
                duration = buf.readVarInt(),
                killerId = buf.readInt()
            )
            // Reads follow wire order: VarInt dead id, plain int killer id, then the string.
            CombatEvent.ENTITY_DEAD -> CombatEventPacket(
                event,
                deadId = buf.readVarInt(),
                killerId = buf.readInt(),
                deadMessage = buf.readString()
            )
        }
    }
}
