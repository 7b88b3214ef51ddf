/*
 * Reads a login success packet whose UUID comes through readUUID rather than as text, followed by
 * the user name. The field order is the same as in the text-based decoder.
 */
package top.dravolio.doctor.protocol.definition.login.server

import io.netty.buffer.ByteBuf
import top.dravolio.doctor.protocol.api.PacketDecoder
import top.dravolio.doctor.protocol.extension.readString
import top.dravolio.doctor.protocol.extension.readUUID

class LoginSuccessAfter340Decoder : PacketDecoder<LoginSuccessPacket> {
    override fun decoder(buf: ByteBuf): LoginSuccessPacket {
        val uuid = buf.readUUID()
        val userName = buf.readString()
        return LoginSuccessPacket(uuid, userName)
    }
}
