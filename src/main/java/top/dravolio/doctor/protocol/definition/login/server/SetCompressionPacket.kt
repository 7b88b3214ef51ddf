package top.dravolio.doctor.protocol.definition.login.server

import kotlinx.serialization.Serializable
import top.dravolio.doctor.protocol.api.Packet

/**
 * Packets whose length reaches threshold are sent compressed from now on.
 */
@Serializable
data class SetCompressionPacket(val threshold: Int) : Packet
