/*
 * Holds the json text as a raw string that nothing here validates.
 */
package top.dravolio.doctor.protocol.definition.status.server

import kotlinx.serialization.Serializable
import top.dravolio.doctor.protocol.api.Packet

@Serializable
data class ResponsePacket(val json: String) : Packet
