package top.dravolio.doctor.client.running.player.status

import top.dravolio.doctor.client.MinecraftClient

private fun MinecraftClient.getPlayerStatusUtils(): PlayerStatusUtils? =
    if (this.pluginManager.hasPlugin(PlayerStatusPlugin::class.java)) {
        this.pluginManager.getPlugin(PlayerStatusPlugin::class.java).playerStatusUtils
    } else {
        null
    }

/**
 * Throws RuntimeException when the plugin is not registered; a registered plugin that is not yet
 * enabled also throws.
 */
val MinecraftClient.playerStatus: PlayerStatus
    get() = this.getPlayerStatusUtils()?.status ?: throw RuntimeException("未开启玩家状态监听")
