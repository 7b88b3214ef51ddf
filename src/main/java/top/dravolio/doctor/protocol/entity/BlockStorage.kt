package top.dravolio.doctor.protocol.entity

import io.netty.buffer.ByteBuf
import kotlinx.serialization.Serializable
import top.dravolio.doctor.protocol.extension.readVarInt

/**
 * The 4096 blocks of one section as global palette ids, index (y * 16 + z) * 16 + x.
 */
@Serializable
data class BlockStorage(
    val bitsPerBlock: Int,
    val states: IntArray
) {
    /**
     * Reads a 340 section after its bits-per-block byte: the palette (empty for global ids above 8
     * bits), then the packed longs, whose entries may span two longs.
     */
    constructor(bitsPerBlock: Int, buf: ByteBuf) : this(bitsPerBlock, IntArray(4096)) {
        // Entries are never narrower than 4 bits, even when a smaller count is sent.
        val bits = bitsPerBlock.coerceAtLeast(4)
        val palette = IntArray(buf.readVarInt()) { buf.readVarInt() }
        val data = LongArray(buf.readVarInt()) { buf.readLong() }
        val mask = (1L shl bits) - 1
        for (i in states.indices) {
            val bitIndex = i * bits
            val offset = bitIndex % 64
            var value = data[bitIndex / 64] ushr offset
            // An entry that crosses a long boundary takes its high bits from the next long. For
            // example, 13 bits at i = 4 start at bit 52, so 12 bits come from one long and 1 from
            // the next.
            if (offset + bits > 64) value = value or (data[bitIndex / 64 + 1] shl (64 - offset))
            val entry = (value and mask).toInt()
            // Entries of up to 8 bits index the palette. Wider entries are already global ids.
            states[i] = if (bits <= 8) palette[entry] else entry
        }
    }

    operator fun get(x: Int, y: Int, z: Int): BlockState =
        states[(y * 16 + z) * 16 + x].let { BlockState(it shr 4, it and 15) }

    operator fun set(x: Int, y: Int, z: Int, state: BlockState) {
        // data is masked to 4 bits so it cannot spill into the id bits.
        states[(y * 16 + z) * 16 + x] = (state.id shl 4) or (state.data and 15)
    }
}
