package top.dravolio.doctor.protocol.entity

import kotlinx.serialization.Serializable

/**
 * A block id and its 4-bit meta; the global palette id is id << 4 | data.
 */
@Serializable
data class BlockState(val id: Int, val data: Int)
