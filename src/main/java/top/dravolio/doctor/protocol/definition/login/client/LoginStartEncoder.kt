/*
 * Writes a login start packet's name into a Netty buffer, mirroring LoginStartDecoder, so both
 * must keep the same field layout.
 */
package top.dravolio.doctor.protocol.definition.login.client

import io.netty.buffer.ByteBuf
import top.dravolio.doctor.protocol.api.PacketEncoder
import top.dravolio.doctor.protocol.extension.writeString

class LoginStartEncoder : PacketEncoder<LoginStartPacket> {

    override fun encode(buf: ByteBuf, packet: LoginStartPacket): ByteBuf {
        buf.writeString(packet.name)
        // Returns the buffer it was given, with its writer index now past the name.
        return buf
    }

}
