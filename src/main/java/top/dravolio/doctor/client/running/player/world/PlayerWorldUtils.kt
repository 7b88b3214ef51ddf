/*
 * Keeps a World in step with the server from incoming packets. Handlers are registered on the
 * client at construction, so the world starts empty and fills only as packets arrive. Block-change
 * packets overwrite one block, and chunk-data packets replace whole chunks.
 */
package top.dravolio.doctor.client.running.player.world

import org.slf4j.LoggerFactory
import top.dravolio.doctor.client.MinecraftClient
import top.dravolio.doctor.network.handler.WrappedPacketEvent
import top.dravolio.doctor.protocol.definition.play.client.BlockChangePacket
import top.dravolio.doctor.protocol.definition.play.client.ChunkDataType0Packet
import top.dravolio.doctor.protocol.entity.BlockState
import top.dravolio.doctor.protocol.entity.World

class PlayerWorldUtils(client: MinecraftClient) {
    private val logger = LoggerFactory.getLogger(this::class.java)
    val world = World()

    init {
        client.on(WrappedPacketEvent(BlockChangePacket::class)) {
            val packet = it.packet as BlockChangePacket
            // The block id packs the type in the upper bits and the metadata in the low four bits,
            // so 35 gives type 2 and metadata 3.
            world[packet.blockPosition] = BlockState(packet.blockId shr 4, packet.blockId and 15)
        }.on(WrappedPacketEvent(ChunkDataType0Packet::class)) {
            val packet = it.packet as ChunkDataType0Packet
            // Chunk packets with no available sections are ignored, so a chunk already stored is
            // kept.
            if (packet.availableSections > 0) {
                // Chunks are keyed by their (x, z) pair, and a later packet for the same pair
                // replaces the earlier chunk.
                world.chunks[packet.chunkX to packet.chunkZ] = packet.chunk
            }
        }
    }
}
