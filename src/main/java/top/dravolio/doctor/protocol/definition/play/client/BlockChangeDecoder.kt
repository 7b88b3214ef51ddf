/*
 * Unpacks a 340 block position from one long, then reads the VarInt block id.
 */
package top.dravolio.doctor.protocol.definition.play.client

import io.netty.buffer.ByteBuf
import top.dravolio.doctor.protocol.api.PacketDecoder
import top.dravolio.doctor.protocol.extension.readVarInt

/**
 * The 340 position: x in bits 63-38, y in 37-26, z in 25-0, all signed.
 */
class BlockChangeDecoder : PacketDecoder<BlockChangePacket> {
    override fun decoder(buf: ByteBuf): BlockChangePacket {
        val packed = buf.readLong()
        // shr is arithmetic, so each field keeps its sign. Example: (1 shl 38) or (64 shl 26) or 5
        // decodes to (1, 64, 5).
        val position = Position((packed shr 38).toInt(), (packed shl 26 shr 52).toInt(), (packed shl 38 shr 38).toInt())
        return BlockChangePacket(position, buf.readVarInt())
    }
}
