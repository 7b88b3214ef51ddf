/*
 * Fits the base request and reply cycle to the 756 layout by changing how the request is built and
 * how the matches are read.
 */
package top.dravolio.doctor.client.running.tabcomplete

import java.util.concurrent.atomic.AtomicInteger
import top.dravolio.doctor.client.MinecraftClient
import top.dravolio.doctor.protocol.api.Packet
import top.dravolio.doctor.protocol.definition.play.client.CTabCompletePacket
import top.dravolio.doctor.protocol.definition.play.client.STabCompletePacket
import top.dravolio.doctor.protocol.definition.play.client.STabCompleteType1Packet

/**
 * Protocol 756 and later: a transaction id with the text; the reply's matches carry tooltips.
 */
class TabCompleteTool116(client: MinecraftClient) : TabCompleteTool17(client) {
    private val transactionId = AtomicInteger()

    /**
     * The first id is 1; being atomic, concurrent callers get distinct ids.
     */
    override fun request(text: String): Packet = CTabCompletePacket(text, transactionId.incrementAndGet())

    /**
     * Keeps only each match's text. A reply of another class throws inside the handler.
     */
    override fun matches(reply: STabCompletePacket) = (reply as STabCompleteType1Packet).matches.map { it.match }
}
