/*
 * Decodes position-and-look packets by handing the whole buffer to the packet's own constructor.
 */
package top.dravolio.doctor.protocol.definition.play.client

import io.netty.buffer.ByteBuf
import top.dravolio.doctor.protocol.api.PacketDecoder

/**
 * A decoder for [PlayerPositionAndLookPacket].
 */
class PlayerPositionAndLookDecoder : PacketDecoder<PlayerPositionAndLookPacket> {

    override fun decoder(buf: ByteBuf) = PlayerPositionAndLookPacket(buf)
}
