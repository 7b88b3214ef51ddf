package top.dravolio.doctor.protocol.definition.channel

import io.netty.buffer.ByteBuf
import top.dravolio.doctor.protocol.api.PacketDecoder

class RegisterDecoder : PacketDecoder<RegisterPacket> {
    override fun decoder(buf: ByteBuf): RegisterPacket {
        // Consumes every readable byte, leaving buf fully read.
        val byteArray = ByteArray(buf.readableBytes())
        buf.readBytes(byteArray)
        val temp = arrayListOf<Byte>()
        val channels = arrayListOf<String>()
        // Each 0x00 ends a name, and so does the end: "a\0b" and "a\0b\0" give ["a", "b"]; "a\0\0" gives
        // ["a", ""].
        byteArray.forEach {
            if (it != 0x00.toByte()) {
                temp.add(it)
            } else {
                channels.add(String(temp.toByteArray()))
                temp.clear()
            }
        }
        if (temp.isNotEmpty()) channels.add(String(temp.toByteArray()))
        return RegisterPacket(channels)
    }
}
