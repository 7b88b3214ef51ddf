/*
 * A decoded packet and the connection it arrived on, for replies.
 */
package top.dravolio.doctor.network.handler

import top.dravolio.doctor.network.ClientConnection
import top.dravolio.doctor.protocol.api.Packet

data class WrappedPacketEventArgs(val packet: Packet, val connection: ClientConnection)
