/*
 * Carries the raw hand id that OpenBookDecoder reads from one VarInt.
 */
package top.dravolio.doctor.protocol.definition.play.client

import top.dravolio.doctor.protocol.api.Packet

data class OpenBookPacket(
    val hand: Int
) : Packet
