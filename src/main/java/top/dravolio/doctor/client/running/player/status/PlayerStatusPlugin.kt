/*
 * Enabling the plugin creates a PlayerStatusUtils for its client, and the playerStatus extension
 * property reads that helper's status back through the client's plugin manager. The client must be
 * assigned before enabled runs.
 */
package top.dravolio.doctor.client.running.player.status

import top.dravolio.doctor.client.MinecraftClient
import top.dravolio.doctor.client.plugin.ClientPlugin
import top.dravolio.doctor.core.api.plugin.IPluginManager

class PlayerStatusPlugin: ClientPlugin {
    override lateinit var client: MinecraftClient
    lateinit var playerStatusUtils: PlayerStatusUtils

    override fun enabled(manager: IPluginManager) {
        this.playerStatusUtils = PlayerStatusUtils(this.client)
    }
}

/**
 * Returns null only when no PlayerStatusPlugin is registered; a registered plugin that was never
 * enabled makes the lateinit read throw instead.
 */
private fun MinecraftClient.getPlayerStatusUtils(): PlayerStatusUtils? =
    if (this.pluginManager.hasPlugin(PlayerStatusPlugin::class.java)) {
        this.pluginManager.getPlugin(PlayerStatusPlugin::class.java).playerStatusUtils
    } else {
        null
    }

/**
 * Throws a RuntimeException whenever the plugin is absent.
 */
val MinecraftClient.playerStatus: PlayerStatus
    get() = this.getPlayerStatusUtils()?.status ?: throw RuntimeException("未开启玩家状态监听")
