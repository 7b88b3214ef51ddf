/*
 * Writes a client settings packet in the 340 field order: the locale string, view distance as a
 * byte, chat mode as a VarInt, the chat colours Bool, skin parts as a byte, and the main hand's id
 * as a VarInt.
 */
package top.dravolio.doctor.protocol.definition.play.client

import io.netty.buffer.ByteBuf
import top.dravolio.doctor.protocol.api.PacketEncoder
import top.dravolio.doctor.protocol.extension.writeString
import top.dravolio.doctor.protocol.extension.writeVarInt

class ClientSetting340Encoder : PacketEncoder<ClientSettingPacket> {
    override fun encode(buf: ByteBuf, packet: ClientSettingPacket): ByteBuf = buf.apply {
        writeString(packet.locale)
        // writeByte keeps only the low eight bits, so a view distance above 255 wraps.
        writeByte(packet.viewDistance)
        writeVarInt(packet.chatMode)
        writeBoolean(packet.chatColors)
        writeByte(packet.skinParts)
        writeVarInt(packet.mainHand.id)
    }
}
