package top.dravolio.doctor.protocol.definition.play.client

import kotlinx.serialization.Serializable

/**
 * Join game of protocol 340.
 */
@Serializable
data class JoinGamePacketType1(
    override val entityId: Int,
    val gameMode: Int,
    val dimension: Int,
    val difficulty: Int,
    val maxPlayers: Int,
    val levelType: String,
    val reducedDebugInfo: Boolean,
) : JoinGamePacket
