package top.dravolio.doctor.protocol.definition.play.client

import io.netty.buffer.ByteBuf
import java.io.Closeable
import top.dravolio.doctor.protocol.api.Packet

/**
 * A plugin message; it owns data, and closing it releases data.
 */
data class CustomPayloadPacket(val channel: String, val data: ByteBuf) : Packet, Closeable {
    /**
     * Call once; a second release would over-release data, which Netty rejects with an exception.
     */
    override fun close() {
        data.release()
    }
}
