/*
 * Builds a login start packet from a Netty buffer by reading its single name field with the shared
 * readString extension.
 */
package top.dravolio.doctor.protocol.definition.login.client

import io.netty.buffer.ByteBuf
import top.dravolio.doctor.protocol.api.PacketDecoder
import top.dravolio.doctor.protocol.extension.readString

class LoginStartDecoder : PacketDecoder<LoginStartPacket> {

    /**
     * Reading moves the buffer's reader index past the string.
     */
    override fun decoder(buf: ByteBuf): LoginStartPacket {
        return LoginStartPacket(
            name = buf.readString()
        )
    }

}
