package top.dravolio.doctor.client.running.player.status

import top.dravolio.doctor.client.MinecraftClient
import top.dravolio.doctor.client.plugin.ClientPlugin
import top.dravolio.doctor.core.api.plugin.IPluginManager

class PlayerStatusPlugin: ClientPlugin {
    override lateinit var client: MinecraftClient
    /**
     * Set in enabled(); reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var playerStatusUtils: PlayerStatusUtils

    override fun enabled(manager: IPluginManager) {
        this.playerStatusUtils = PlayerStatusUtils(this.client)
    }
}
