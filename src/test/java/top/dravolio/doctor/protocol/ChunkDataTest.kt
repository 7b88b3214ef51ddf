/*
 * Builds a 1.12-style chunk data packet by hand, decodes it with ChunkDataType0Decoder, and reads
 * blocks back through World at world coordinates.
 */
package top.dravolio.doctor.protocol

import io.netty.buffer.ByteBufOutputStream
import io.netty.buffer.Unpooled
import java.io.DataOutputStream
import kotlin.test.Test
import kotlin.test.assertEquals
import stubs.packLongs
import top.dravolio.doctor.protocol.definition.play.client.ChunkDataType0Decoder
import top.dravolio.doctor.protocol.definition.play.client.Position
import top.dravolio.doctor.protocol.entity.BlockState
import top.dravolio.doctor.protocol.entity.World
import top.dravolio.doctor.protocol.extension.writeVarInt

class ChunkDataTest {
    @Test
    fun `a two-section chunk reads back through the world and takes a write`() {
        val data = Unpooled.buffer()
        // section 0: section palette of 4 bits; stone at (3, 5, 7), red wool at (15, 15, 15)
        val paletted = IntArray(4096).apply { this[(5 * 16 + 7) * 16 + 3] = 1; this[4095] = 2 }
        // The first byte is the bits per entry, then the palette length 3, then entries packed as
        // id shl 4 or metadata.
        data.writeByte(4).writeVarInt(3).writeVarInt(0).writeVarInt(1 shl 4).writeVarInt(35 shl 4 or 14)
        packLongs(paletted, 4).let { longs -> data.writeVarInt(longs.size); longs.forEach { data.writeLong(it) } }
        // 4096 zero bytes of light follow each section and must be consumed before the next
        // section is read.
        data.writeZero(4096)
        // section 2: global 13-bit ids; granite at index 4 spans the first two longs
        val global = IntArray(4096).apply { this[4] = 1 shl 4 or 1; this[4095] = 2 shl 4 }
        data.writeByte(13).writeVarInt(0)
        packLongs(global, 13).let { longs -> data.writeVarInt(longs.size); longs.forEach { data.writeLong(it) } }
        data.writeZero(4096)
        // The 256 biome bytes are present because the full-chunk flag below is true.
        data.writeBytes(ByteArray(256) { 1 })

        // The header gives chunk x 1, chunk z -1, the full-chunk flag, and bit mask 0b101, which
        // selects sections 0 and 2 only.
        val buf = Unpooled.buffer().writeInt(1).writeInt(-1).writeBoolean(true).writeVarInt(0b101)
        buf.writeVarInt(data.readableBytes()).writeBytes(data)
        buf.writeVarInt(1)
        // One tile entity as NBT: an unnamed compound with a string id, an int x, and a list of
        // one compound holding a byte Slot, each closed by an end tag.
        DataOutputStream(ByteBufOutputStream(buf)).apply {
            writeByte(10); writeUTF("")
            writeByte(8); writeUTF("id"); writeUTF("minecraft:chest")
            writeByte(3); writeUTF("x"); writeInt(16)
            writeByte(9); writeUTF("Items"); writeByte(10); writeInt(1); writeByte(1); writeUTF("Slot"); writeByte(2); writeByte(0)
            writeByte(0)
        }

        val packet = ChunkDataType0Decoder().decoder(buf)
        // The whole buffer must be consumed.
        assertEquals(0, buf.readableBytes())
        assertEquals("minecraft:chest", packet.tileEntityTags.single()["id"])
        assertEquals(16, packet.tileEntityTags.single()["x"])
        assertEquals(1, packet.chunk.biomesArray!![255])
        assertEquals(null, packet.chunk.section[1])

        val world = World()
        world.chunks[packet.chunkX to packet.chunkZ] = packet.chunk
        assertEquals(BlockState(1, 0), world.getOrSet(16 + 3, 5, -16 + 7))
        // Chunk (1, -1) covers x 16 to 31 and z -16 to -1, so (31, 15, -1) is local (15, 15, 15)
        // in section 0.
        assertEquals(BlockState(35, 14), world.getOrSet(31, 15, -1))
        assertEquals(BlockState(0, 0), world.getOrSet(16, 0, -16))
        assertEquals(BlockState(1, 1), world.getOrSet(16 + 4, 32, -16))
        assertEquals(BlockState(2, 0), world.getOrSet(31, 47, -1))
        // no section 1, no chunk at 0, 0
        assertEquals(BlockState(0, 0), world.getOrSet(16 + 3, 20, -16 + 7))
        assertEquals(BlockState(0, 0), world.getOrSet(3, 5, 7))

        world[Position(17, 33, -15)] = BlockState(4, 0)
        assertEquals(BlockState(4, 0), world.getOrSet(17, 33, -15))
    }
}
