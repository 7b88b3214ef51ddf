/*
 * Decodes an open-book packet by reading one VarInt from the buffer as the hand value.
 */
package top.dravolio.doctor.protocol.definition.play.client

import io.netty.buffer.ByteBuf

import top.dravolio.doctor.protocol.api.PacketDecoder
import top.dravolio.doctor.protocol.extension.readVarInt

class OpenBookDecoder : PacketDecoder<OpenBookPacket> {

    override fun decoder(buf: ByteBuf): OpenBookPacket {
        // The hand stays a raw int; MainHandEnum.getById can map it and returns null for ids other
        // than 0 or 1.
        return OpenBookPacket(
            hand = buf.readVarInt()
        )
    }
}
