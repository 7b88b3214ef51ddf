/*
 * Maps chunk column coordinates to chunks, and reads or writes single blocks by world position by
 * splitting each coordinate into a chunk index (floor division) and an in-chunk offset (floor
 * modulo).
 */
package top.dravolio.doctor.protocol.entity

import kotlinx.serialization.Serializable
import top.dravolio.doctor.protocol.definition.play.client.Position

@Serializable
data class World(
    val chunks: MutableMap<Pair<Int, Int>, Chunk> = mutableMapOf()
) {

    fun getOrSet(x: Int, y: Int, z: Int, blockState: BlockState? = null): BlockState {
        // floor division/modulo so negative coordinates land in the right chunk and offset
        val chunkX = Math.floorDiv(x, 16)
        val chunkZ = Math.floorDiv(z, 16)
        // chunkY is the key looked up in the chunk's section; y = 40 gives section 2 and offset 8.
        val chunkY = Math.floorDiv(y, 16)
        val chunk = chunks[Pair(chunkX, chunkZ)]

        // With no chunk or section here, blocks is null, so a write changes nothing but still
        // returns blockState, and a read falls back to BlockState(0, 0).
        val blocks = chunk?.section?.get(chunkY)?.blocks
        if (blockState != null) {
            blocks?.set(
                Math.floorMod(x, 16),
                Math.floorMod(y, 16),
                Math.floorMod(z, 16),
                blockState
            )
            return blockState
        } else
            return blocks?.get(
                Math.floorMod(x, 16),
                Math.floorMod(y, 16),
                Math.floorMod(z, 16),
            ) ?: BlockState(0, 0)
    }

    operator fun set(position: Position, blockState: BlockState): BlockState {
        return getOrSet(position.x, position.y, position.z, blockState)
    }

}
