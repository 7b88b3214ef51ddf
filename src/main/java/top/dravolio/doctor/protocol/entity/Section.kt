/*
 * Bundles one section's block storage with its block-light and sky-light nibble arrays.
 */
package top.dravolio.doctor.protocol.entity

import kotlinx.serialization.Serializable

@Serializable
data class Section(
    val yBase: Int,
    val blocks: BlockStorage,
    val blockLight: NibbleArray3d,
    val skyLight: NibbleArray3d
)
