package top.dravolio.doctor.protocol.definition.play.client

import kotlinx.serialization.Serializable
import top.dravolio.doctor.protocol.api.Packet

/**
 * Fields an event does not carry keep their defaults; with no arguments it is enter-combat.
 */
@Serializable
data class CombatEventPacket(
    val event: CombatEvent = CombatEvent.ENTER_COMBAT,
    val duration: Int = 0,
    val deadId: Int = 0,
    val killerId: Int = 0,
    val deadMessage: String = ""
) : Packet
