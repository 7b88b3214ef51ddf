/*
 * The client's reply that carries back the teleportId taken from a position and look packet.
 */
package top.dravolio.doctor.protocol.definition.play.client

import kotlinx.serialization.Serializable
import top.dravolio.doctor.protocol.api.Packet

@Serializable
data class TeleportConfirmPacket(val teleportId: Int) : Packet
