/*
 * Sends one tab-complete request and blocks until the next tab-complete reply. Subclasses change
 * only the request packet and how the matches are read.
 */
package top.dravolio.doctor.client.running.tabcomplete

import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit
import top.dravolio.doctor.client.MinecraftClient
import top.dravolio.doctor.network.handler.WrappedPacketEvent
import top.dravolio.doctor.protocol.api.Packet
import top.dravolio.doctor.protocol.definition.play.client.CTabCompletePacket
import top.dravolio.doctor.protocol.definition.play.client.STabCompletePacket
import top.dravolio.doctor.protocol.definition.play.client.STabCompleteType2Packet

/**
 * Protocol 5: the request holds the text, the reply a count and the matches.
 */
open class TabCompleteTool17(private val client: MinecraftClient) : ITabCompleteTool {
    protected open fun request(text: String): Packet = CTabCompletePacket(text)

    internal open fun matches(reply: STabCompletePacket) = (reply as STabCompleteType2Packet).matches

    override fun complete(text: String): List<String> {
        val matches = CompletableFuture<List<String>>()
        // The listener is added before sending, so a quick reply can't slip past; once() drops it
        // after the first reply.
        client.once(WrappedPacketEvent(STabCompletePacket::class)) { matches.complete(matches(it.packet as STabCompletePacket)) }
        client.connection.sendPacket(request(text))
        // Throws TimeoutException after 5 seconds. Handlers run on the connection's event-loop
        // thread, so calling this from a handler would block the reply.
        return matches.get(5, TimeUnit.SECONDS)
    }
}
