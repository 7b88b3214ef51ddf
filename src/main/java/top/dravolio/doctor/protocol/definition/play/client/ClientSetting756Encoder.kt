/*
 * Builds the 756 settings packet by running the 340 encoder on the same buffer, then appending
 * hidesHand as one Bool, so every earlier field keeps the 340 order.
 */
package top.dravolio.doctor.protocol.definition.play.client

import io.netty.buffer.ByteBuf
import top.dravolio.doctor.protocol.api.PacketEncoder

/**
 * The 340 layout, then hidesHand.
 */
class ClientSetting756Encoder : PacketEncoder<ClientSettingPacket> {
    override fun encode(buf: ByteBuf, packet: ClientSettingPacket): ByteBuf =
        ClientSetting340Encoder().encode(buf, packet).writeBoolean(packet.hidesHand)
}
