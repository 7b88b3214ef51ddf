package top.dravolio.doctor.protocol.definition.client

import kotlinx.serialization.Serializable
import top.dravolio.doctor.protocol.api.Packet

/**
 * The first packet of a connection; nextState 1 asks for status, 2 for login.
 */
@Serializable
data class HandshakePacket(
    val protocolVersion: Int,
    val address: String,
    val port: Int,
    val nextState: Int
) : Packet
