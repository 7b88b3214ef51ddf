/*
 * Writes a plugin message as the channel string, then the payload's readable bytes with no length
 * prefix, so the payload runs to the packet's end.
 */
package top.dravolio.doctor.protocol.definition.play.client

import io.netty.buffer.ByteBuf
import top.dravolio.doctor.protocol.api.PacketEncoder
import top.dravolio.doctor.protocol.extension.writeString

class CustomPayloadEncoder : PacketEncoder<CustomPayloadPacket> {
    /**
     * The absolute-index writeBytes leaves data's reader index unmoved, so the packet still holds
     * its whole payload after it is encoded.
     */
    override fun encode(buf: ByteBuf, packet: CustomPayloadPacket): ByteBuf =
        buf.writeString(packet.channel).writeBytes(packet.data, packet.data.readerIndex(), packet.data.readableBytes())
}
