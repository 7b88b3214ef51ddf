/*
 * Decodes a chunk data packet. It reads the coordinates, a full-chunk flag, a section bitmask and
 * a length-prefixed data block. Present sections are parsed in order from that block and absent
 * ones map to null. Biomes come next, then tile entity tags from the outer buffer.
 */
package top.dravolio.doctor.protocol.definition.play.client

import io.netty.buffer.ByteBuf

import net.querz.nbt.tag.CompoundTag

import top.dravolio.doctor.protocol.api.PacketDecoder
import top.dravolio.doctor.protocol.entity.BlockStorage
import top.dravolio.doctor.protocol.entity.Chunk
import top.dravolio.doctor.protocol.entity.NibbleArray3d
import top.dravolio.doctor.protocol.entity.Section
import top.dravolio.doctor.protocol.extension.readCompoundTag
import top.dravolio.doctor.protocol.extension.readVarInt

class ChunkDataType0Decoder : PacketDecoder<ChunkDataType0Packet> {
    override fun decoder(buf: ByteBuf): ChunkDataType0Packet {
        val chunkX = buf.readInt()
        val chunkZ = buf.readInt()
        val fullChunk = buf.readBoolean()
        // Bit y marks section y as sent; 0b101 means sections 0 and 2.
        val availableSections = buf.readVarInt()
        // Copying the data block into its own buffer keeps section reads from running into the
        // tile entity bytes that follow in buf.
        val buffer = buf.readBytes(buf.readVarInt())
        val sections = mutableMapOf<Int, Section?>()
        // Bit y of availableSections tells whether section y is sent
        repeat(16) { y ->
            if ((availableSections and (1 shl y)) == 0) {
                sections[y] = null
            } else {
                // Block storage, block light and sky light must be read in this order, since each
                // continues where the last stopped.
                val blocks = BlockStorage(buffer.readUnsignedByte().toInt(), buffer)
                val blockLight = NibbleArray3d(buffer)
                val skyLight = NibbleArray3d(buffer)
                sections[y] = Section(
                    yBase = y,
                    blocks = blocks,
                    blockLight = blockLight,
                    skyLight = skyLight
                )
            }
        }
        // The 256 biome bytes are present only for full chunks.
        val blockBiomesArray =
            if (fullChunk) ByteArray(256).apply(buffer::readBytes) else null
        // The copied buffer is reference-counted and is not read after this point.
        buffer.release()
        val tileEntityTags = mutableListOf<CompoundTag>()
        repeat(buf.readVarInt()) {
            // A null tag makes the whole decode throw.
            tileEntityTags += buf.readCompoundTag()!!
        }
        return ChunkDataType0Packet(
            chunkX = chunkX,
            chunkZ = chunkZ,
            fullChunk = fullChunk,
            availableSections = availableSections,
            chunk = Chunk(
                chunkX = chunkX,
                chunkZ = chunkZ,
                section = sections,
                biomesArray = blockBiomesArray
            ),
            tileEntityTags = tileEntityTags
        )
    }
}
