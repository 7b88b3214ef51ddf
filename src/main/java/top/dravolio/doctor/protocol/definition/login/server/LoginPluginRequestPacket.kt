/*
 * Holds a login plugin request with a message id, a channel name and a raw payload buffer, and
 * frees that buffer when the packet is closed.
 */
package top.dravolio.doctor.protocol.definition.login.server

import io.netty.buffer.ByteBuf
import java.io.Closeable
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable
import top.dravolio.doctor.protocol.api.Packet

@Serializable
data class LoginPluginRequestPacket(
    val messageId: Int,
    val channel: String,
    @Contextual
    val data: ByteBuf,
) : Packet, Closeable {
    /**
     * Drops every reference the buffer holds, not just one, and ignores any exception that release
     * throws.
     */
    override fun close() {
        try {
            // release until the reference count reaches zero
            while (!data.release()) {
            }
        } catch (_: Exception) {
        }
    }
}
