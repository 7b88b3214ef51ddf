/*
 * Reads a tab-complete response: a VarInt id, start and length, a VarInt match count, then for
 * each match a string, a Bool, and a tooltip string only when that Bool is true.
 */
package top.dravolio.doctor.protocol.definition.play.client

import io.netty.buffer.ByteBuf
import top.dravolio.doctor.protocol.api.PacketDecoder
import top.dravolio.doctor.protocol.extension.readString
import top.dravolio.doctor.protocol.extension.readVarInt

internal class STabCompleteType1Decoder : PacketDecoder<STabCompleteType1Packet> {
    override fun decoder(buf: ByteBuf): STabCompleteType1Packet {
        val id = buf.readVarInt()
        val start = buf.readVarInt()
        val length = buf.readVarInt()
        val count = buf.readVarInt()
        val matches = List(count) {
            val match = buf.readString()
            val hasTooltip = buf.readBoolean()
            // The tooltip is read only when it is flagged, so after a false flag the next bytes
            // are already the next match's string.
            STabCompleteType1Packet.Matches(match, hasTooltip, if (hasTooltip) buf.readString() else null)
        }
        return STabCompleteType1Packet(id, start, length, count, matches)
    }
}
