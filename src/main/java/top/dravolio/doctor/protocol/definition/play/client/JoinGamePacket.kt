package top.dravolio.doctor.protocol.definition.play.client

import top.dravolio.doctor.protocol.api.Packet

/**
 * Join game of any version's layout.
 */
interface JoinGamePacket : Packet {
    /**
     * The one field shared by every version's layout.
     */
    val entityId: Int
}
