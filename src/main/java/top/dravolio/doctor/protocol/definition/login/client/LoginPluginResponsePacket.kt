/*
 * Holds a client's reply to a login plugin message: the message id it answers, whether it
 * succeeded, and a Netty buffer payload that close() releases.
 */
package top.dravolio.doctor.protocol.definition.login.client

import io.netty.buffer.ByteBuf
import java.io.Closeable
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable
import top.dravolio.doctor.protocol.api.Packet

@Serializable
data class LoginPluginResponsePacket(val messageId:Int, val successful:Boolean, @Contextual val data:ByteBuf): Packet, Closeable {
    /**
     * Exceptions from release, such as on an already-freed buffer, are swallowed, so close() can
     * run more than once.
     */
    override fun close() {
        // Release until the reference count drops to zero
        try { while (!data.release()); } catch (_:Exception) { }
    }
}
