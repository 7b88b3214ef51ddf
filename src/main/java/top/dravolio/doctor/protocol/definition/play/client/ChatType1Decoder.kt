package top.dravolio.doctor.protocol.definition.play.client

import io.netty.buffer.ByteBuf
import top.dravolio.doctor.protocol.api.PacketDecoder
import top.dravolio.doctor.protocol.extension.readString
import top.dravolio.doctor.protocol.extension.readUUID

/**
 * The 756 layout: the JSON, the position byte and the sender.
 */
class ChatType1Decoder : PacketDecoder<ChatType1Packet> {
    /**
     * Fields are read in wire order; an unknown position byte throws NullPointerException from the
     * !!.
     */
    override fun decoder(buf: ByteBuf) = ChatType1Packet(buf.readString(), ChatType.getById(buf.readByte().toInt())!!, buf.readUUID())
}
