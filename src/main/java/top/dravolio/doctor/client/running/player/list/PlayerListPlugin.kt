/*
 * Client plugin that, once enabled, builds a PlayerListUtils bound to its client to track the
 * player list.
 */
package top.dravolio.doctor.client.running.player.list

import top.dravolio.doctor.client.MinecraftClient
import top.dravolio.doctor.client.plugin.ClientPlugin
import top.dravolio.doctor.core.api.plugin.IPluginManager

class PlayerListPlugin: ClientPlugin {
    override lateinit var client: MinecraftClient
    lateinit var playerListUtils: PlayerListUtils

    override fun enabled(manager: IPluginManager) {
        // client is lateinit, so it must be assigned before enabled runs or this access throws.
        playerListUtils = PlayerListUtils(client)
    }
}
