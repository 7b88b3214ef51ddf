package top.dravolio.doctor.client.running.player.world

import top.dravolio.doctor.client.MinecraftClient
import top.dravolio.doctor.client.plugin.ClientPlugin
import top.dravolio.doctor.core.api.plugin.IPluginManager

class PlayerWorldPlugin : ClientPlugin {
    override lateinit var client: MinecraftClient
    lateinit var playerWorldUtils: PlayerWorldUtils

    override fun enabled(manager: IPluginManager) {
        // playerWorldUtils is lateinit and stays unset until enabled runs, so reading it earlier
        // throws.
        playerWorldUtils = PlayerWorldUtils(client)
    }

}
