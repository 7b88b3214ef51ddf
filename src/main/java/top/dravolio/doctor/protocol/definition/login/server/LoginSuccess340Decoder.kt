/*
 * Reads a login success packet whose UUID arrives as text and is parsed before the user name is
 * read. This is the same layout that LoginSuccessEncoder writes.
 */
package top.dravolio.doctor.protocol.definition.login.server

import io.netty.buffer.ByteBuf
import java.util.UUID
import top.dravolio.doctor.protocol.api.PacketDecoder
import top.dravolio.doctor.protocol.extension.readString

class LoginSuccess340Decoder : PacketDecoder<LoginSuccessPacket> {
    override fun decoder(buf: ByteBuf): LoginSuccessPacket {
        // If the string is not a valid UUID, fromString throws IllegalArgumentException.
        val uuid = UUID.fromString(buf.readString())
        val userName = buf.readString()
        return LoginSuccessPacket(uuid, userName)
    }
}
