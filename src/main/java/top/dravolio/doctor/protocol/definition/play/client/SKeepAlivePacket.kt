package top.dravolio.doctor.protocol.definition.play.client

import kotlinx.serialization.Serializable
import top.dravolio.doctor.protocol.api.Packet

/**
 * Keep-alive from the server; an Int on protocol 5, a Long after.
 */
@Serializable
data class SKeepAlivePacket(val keepAliveId: Long) : Packet
