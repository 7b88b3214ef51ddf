/*
 * A packet with no fields, also marked for kotlinx.serialization.
 */
package top.dravolio.doctor.protocol.definition.status.client

import kotlinx.serialization.Serializable
import top.dravolio.doctor.protocol.api.Packet

@Serializable
class RequestPacket : Packet
