package top.dravolio.doctor.protocol.definition.play.client

import kotlinx.serialization.Serializable

/**
 * Join game of protocol 756; the dimension data after the game mode is not read.
 */
@Serializable
data class JoinGamePacketType2(
    override val entityId: Int,
    val isHardcore: Boolean,
    val gameMode: Int
) : JoinGamePacket
