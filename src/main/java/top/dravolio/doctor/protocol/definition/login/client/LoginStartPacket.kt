/*
 * Holds the name that LoginStartDecoder reads and LoginStartEncoder writes.
 */
package top.dravolio.doctor.protocol.definition.login.client

import kotlinx.serialization.Serializable
import top.dravolio.doctor.protocol.api.Packet

@Serializable
data class LoginStartPacket(val name: String) : Packet
