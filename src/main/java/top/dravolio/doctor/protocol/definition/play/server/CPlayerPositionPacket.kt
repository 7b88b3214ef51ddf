package top.dravolio.doctor.protocol.definition.play.server

import kotlinx.serialization.Serializable
import top.dravolio.doctor.protocol.api.Packet

/**
 * The player's feet position, sent by the client.
 */
@Serializable
data class CPlayerPositionPacket(val x: Double, val y: Double, val z: Double, val onGround: Boolean) : Packet
