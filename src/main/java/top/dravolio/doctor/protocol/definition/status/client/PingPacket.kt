/*
 * Holds the one long value a ping carries; two pings are equal when their payloads match.
 */
package top.dravolio.doctor.protocol.definition.status.client

import top.dravolio.doctor.protocol.api.Packet

data class PingPacket(val payload: Long) : Packet
