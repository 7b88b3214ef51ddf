package top.dravolio.doctor.protocol.definition.play.client

import io.netty.buffer.ByteBuf
import top.dravolio.doctor.protocol.extension.readVarInt

/**
 * The 756 layout: as 340, with a VarInt property count.
 */
class EntityProperties756Decoder : EntityProperties340Decoder() {
    /**
     * Only the count differs; the rest is read by the 340 decoder.
     */
    override fun readCount(buf: ByteBuf) = buf.readVarInt()
}
