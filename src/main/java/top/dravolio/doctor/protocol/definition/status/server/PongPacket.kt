/*
 * Holds the one long value that PongEncoder writes and PongDecoder reads back.
 */
package top.dravolio.doctor.protocol.definition.status.server

import kotlinx.serialization.Serializable
import top.dravolio.doctor.protocol.api.Packet

@Serializable
data class PongPacket(val payload: Long) : Packet
