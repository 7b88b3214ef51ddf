/*
 * Creates a PlayerWorldUtils for its client when the plugin is enabled, and client extension
 * functions reach that tracker's World through the plugin manager. Because playerWorldUtils is
 * lateinit, enabled must run before getWorld is called.
 */
package top.dravolio.doctor.client.running.player.world

import top.dravolio.doctor.client.MinecraftClient
import top.dravolio.doctor.client.plugin.ClientPlugin
import top.dravolio.doctor.core.api.plugin.IPluginManager
import top.dravolio.doctor.protocol.entity.World

class PlayerWorldPlugin : ClientPlugin {
    override lateinit var client: MinecraftClient
    lateinit var playerWorldUtils: PlayerWorldUtils

    override fun enabled(manager: IPluginManager) {
        playerWorldUtils = PlayerWorldUtils(client)
    }

}

/**
 * Returns null when the plugin is not registered, so callers can tell that world tracking is off.
 */
private fun MinecraftClient.getPlayerWorldUtils(): PlayerWorldUtils? {
    return (if (this.pluginManager.hasPlugin(PlayerWorldPlugin::class.java)) this.pluginManager.getPlugin(PlayerWorldPlugin::class.java) else null)?.playerWorldUtils
}

fun MinecraftClient.getWorld(): World {
    // Throws a RuntimeException instead of returning null when the plugin is absent.
    return this.getPlayerWorldUtils()?.world ?: throw RuntimeException("未开启世界读取")
}
