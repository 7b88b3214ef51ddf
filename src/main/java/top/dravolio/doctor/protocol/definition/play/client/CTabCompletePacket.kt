package top.dravolio.doctor.protocol.definition.play.client

import kotlinx.serialization.Serializable
import top.dravolio.doctor.protocol.api.Packet

/**
 * A tab-complete request; each version's encoder writes the fields of its layout.
 */
@Serializable
data class CTabCompletePacket(val text: String, val transactionId: Int = 0, val assumeCommand: Boolean = false) : Packet
