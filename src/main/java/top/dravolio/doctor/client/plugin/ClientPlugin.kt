package top.dravolio.doctor.client.plugin

import top.dravolio.doctor.client.MinecraftClient
import top.dravolio.doctor.core.api.plugin.IPluginManager

/**
 * Set up by the client: client is assigned on registration, enabled runs once the protocol
 * version is known, before login.
 */
interface ClientPlugin {
    /**
     * Assigned by ClientPluginManager.register before enabled can run.
     */
    var client: MinecraftClient

    /**
     * Called by enableAll on every connect(), in registration order.
     */
    fun enabled(manager: IPluginManager)
}
