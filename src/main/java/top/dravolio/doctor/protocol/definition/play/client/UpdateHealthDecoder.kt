/*
 * Reads health as a Float widened to Double, then food as a VarInt and saturation as a Float, in
 * wire order.
 */
package top.dravolio.doctor.protocol.definition.play.client

import io.netty.buffer.ByteBuf
import top.dravolio.doctor.protocol.api.PacketDecoder
import top.dravolio.doctor.protocol.extension.readVarInt

class UpdateHealthDecoder : PacketDecoder<UpdateHealthPacket> {
    override fun decoder(buf: ByteBuf) = UpdateHealthPacket(buf.readFloat().toDouble(), buf.readVarInt(), buf.readFloat())
}
