package top.dravolio.doctor.protocol.definition.channel

import io.netty.buffer.ByteBuf
import top.dravolio.doctor.protocol.api.PacketEncoder

class RegisterEncoder : PacketEncoder<RegisterPacket> {
    /**
     * Each name followed by 0x00, as RegisterDecoder reads it.
     */
    override fun encode(buf: ByteBuf, packet: RegisterPacket): ByteBuf {
        packet.channels.forEach {
            // Written as UTF-8; a name holding 0x00 would split in two when decoded.
            buf.writeBytes(it.toByteArray())
            buf.writeByte(0)
        }
        return buf
    }
}
