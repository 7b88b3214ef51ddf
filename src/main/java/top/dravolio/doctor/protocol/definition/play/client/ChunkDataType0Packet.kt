package top.dravolio.doctor.protocol.definition.play.client

import net.querz.nbt.tag.CompoundTag
import top.dravolio.doctor.protocol.entity.Chunk

/**
 * The 340 chunk data layout: sections, biomes of a full chunk, then tile entities.
 */
data class ChunkDataType0Packet(
    val chunkX: Int,
    val chunkZ: Int,
    val fullChunk: Boolean,
    val availableSections: Int,
    val chunk: Chunk,
    val tileEntityTags: List<CompoundTag>
) : ChunkDataPacket
