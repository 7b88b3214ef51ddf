package top.dravolio.doctor.protocol.definition.play.client

import kotlinx.serialization.Serializable
import top.dravolio.doctor.protocol.api.Packet

/**
 * The 756 death event; entityID is the dead player.
 */
@Serializable
data class DeathCombatEventPacket(val entityID: Int, val killerId: Int, val message: String) : Packet
