/*
 * Chooses the tab-completion tool from the client's protocol number when the plugin is enabled.
 */
package top.dravolio.doctor.client.running.tabcomplete

import top.dravolio.doctor.client.MinecraftClient
import top.dravolio.doctor.client.plugin.ClientPlugin
import top.dravolio.doctor.core.api.plugin.IPluginManager

class TabCompletePlugin : ClientPlugin {
    override lateinit var client: MinecraftClient
    /**
     * This stays unset until enabled runs, and reading it earlier throws.
     */
    lateinit var tabCompleteTool: ITabCompleteTool

    override fun enabled(manager: IPluginManager) {
        // protocol 340 is 1.12.2, protocol 5 is 1.7.x
        tabCompleteTool = when (client.protocolVersion) {
            340 -> TabCompleteTool112(client)
            5 -> TabCompleteTool17(client)
            else -> TabCompleteTool116(client)
        }
    }
}
