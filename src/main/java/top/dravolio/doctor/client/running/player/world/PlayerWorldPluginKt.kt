@file:JvmName("PlayerWorldPluginKt")

package top.dravolio.doctor.client.running.player.world

import top.dravolio.doctor.client.MinecraftClient
import top.dravolio.doctor.protocol.entity.World

private fun MinecraftClient.getPlayerWorldUtils(): PlayerWorldUtils? {
    // Yields null when the plugin is not registered, instead of letting getPlugin fail on a
    // missing plugin.
    return (if (this.pluginManager.hasPlugin(PlayerWorldPlugin::class.java)) this.pluginManager.getPlugin(PlayerWorldPlugin::class.java) else null as PlayerWorldPlugin?)?.playerWorldUtils
}

fun MinecraftClient.getWorld(): World {
    // Throws rather than returning null, so callers need not check but must enable
    // PlayerWorldPlugin first.
    return this.getPlayerWorldUtils()?.world ?: throw RuntimeException("未开启世界读取")
}
