package top.dravolio.doctor.protocol.definition.play.client

import kotlinx.serialization.Serializable

/**
 * Join game of protocol 5.
 */
@Serializable
data class JoinGamePacketType0(
    override val entityId: Int,
    val gameMode: Int,
    val dimension: Int,
    val difficulty: Int,
    val maxPlayers: Int,
    val levelType: String,
) : JoinGamePacket
