package top.dravolio.doctor.client.running.tabcomplete

import top.dravolio.doctor.client.MinecraftClient
import top.dravolio.doctor.protocol.api.Packet
import top.dravolio.doctor.protocol.definition.play.client.CTabCompletePacket

/**
 * Protocol 340: the reply is as on 5; the request also says to assume a command.
 */
class TabCompleteTool112(client: MinecraftClient) : TabCompleteTool17(client) {
    /**
     * Only the request differs. matches() is inherited, so the reply must be an
     * STabCompleteType2Packet.
     */
    override fun request(text: String): Packet = CTabCompletePacket(text, assumeCommand = true)
}
