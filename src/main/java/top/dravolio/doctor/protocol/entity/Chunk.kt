/*
 * Serializable chunk record: coordinates, sections keyed by integer (entries may be null), and
 * optional biome bytes.
 */
package top.dravolio.doctor.protocol.entity

import kotlinx.serialization.Serializable

@Serializable
data class Chunk(
    val chunkX: Int,
    val chunkZ: Int,
    val section: Map<Int, Section?>,
    val biomesArray: ByteArray?
)
