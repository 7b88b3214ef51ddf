package top.dravolio.doctor.protocol.definition.play.client

import kotlinx.serialization.Serializable

/**
 * A block position.
 */
@Serializable
data class Position(val x: Int, val y: Int, val z: Int)
