package top.dravolio.doctor.protocol.definition.play.client

import io.netty.buffer.ByteBuf

import top.dravolio.doctor.protocol.api.PacketDecoder
import top.dravolio.doctor.protocol.extension.readString
import top.dravolio.doctor.protocol.extension.readVarInt

internal class STabCompleteType2Decoder : PacketDecoder<STabCompleteType2Packet> {

    /**
     * Kotlin evaluates arguments left to right, so the VarInt is read before the string.
     */
    override fun decoder(buf: ByteBuf): STabCompleteType2Packet =
        STabCompleteType2Packet(buf.readVarInt(), buf.readString())
}
