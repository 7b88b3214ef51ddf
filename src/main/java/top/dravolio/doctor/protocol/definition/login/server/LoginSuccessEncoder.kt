/*
 * Writes a login success packet as the UUID's string form followed by the user name, which is the
 * order LoginSuccess340Decoder reads back.
 */
package top.dravolio.doctor.protocol.definition.login.server

import io.netty.buffer.ByteBuf
import top.dravolio.doctor.protocol.api.PacketEncoder
import top.dravolio.doctor.protocol.extension.writeString

class LoginSuccessEncoder : PacketEncoder<LoginSuccessPacket> {
    override fun encode(buf: ByteBuf, packet: LoginSuccessPacket): ByteBuf {
        buf.writeString(packet.uuid.toString())
        buf.writeString(packet.userName)
        // Returns the same buffer it was given.
        return buf
    }
}
