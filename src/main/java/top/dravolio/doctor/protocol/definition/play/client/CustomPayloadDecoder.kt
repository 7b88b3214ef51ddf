package top.dravolio.doctor.protocol.definition.play.client

import io.netty.buffer.ByteBuf
import top.dravolio.doctor.protocol.api.PacketDecoder
import top.dravolio.doctor.protocol.extension.readString

/**
 * The channel, then the rest of the packet as data.
 */
class CustomPayloadDecoder : PacketDecoder<CustomPayloadPacket> {
    /**
     * readBytes allocates a new buffer; closing the packet releases it.
     */
    override fun decoder(buf: ByteBuf) = CustomPayloadPacket(buf.readString(), buf.readBytes(buf.readableBytes()))
}
