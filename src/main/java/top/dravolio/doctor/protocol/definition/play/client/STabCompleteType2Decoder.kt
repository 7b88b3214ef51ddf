/*
 * Decodes a STabCompleteType2Packet from a Netty ByteBuf by reading a count first, then reading
 * that many strings in order.
 */
package top.dravolio.doctor.protocol.definition.play.client

import io.netty.buffer.ByteBuf

import top.dravolio.doctor.protocol.api.PacketDecoder
import top.dravolio.doctor.protocol.extension.readString
import top.dravolio.doctor.protocol.extension.readVarInt

/**
 * The buffer is consumed strictly in sequence, so a count of zero reads no strings and yields an
 * empty list.
 */
internal class STabCompleteType2Decoder : PacketDecoder<STabCompleteType2Packet> {

    /**
     * A VarInt count, then that many strings.
     */
    override fun decoder(buf: ByteBuf): STabCompleteType2Packet =
        buf.readVarInt().let { count -> STabCompleteType2Packet(count, List(count) { buf.readString() }) }
}
