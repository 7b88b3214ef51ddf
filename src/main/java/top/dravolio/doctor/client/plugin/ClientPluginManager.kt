/*
 * Keeps the plugins registered on one client, keyed by concrete class in registration order, and
 * enables them together.
 */
package top.dravolio.doctor.client.plugin

import top.dravolio.doctor.client.MinecraftClient
import top.dravolio.doctor.core.api.plugin.IPluginManager

class ClientPluginManager(private val client: MinecraftClient) : IPluginManager {
    private val plugins = linkedMapOf<Class<*>, ClientPlugin>()

    /**
     * Register before connect(); the plugin gets this client.
     */
    fun register(plugin: ClientPlugin) {
        plugin.client = client
        // A second plugin of the same class replaces the first but keeps its place in the order.
        plugins[plugin.javaClass] = plugin
    }

    fun enableAll() = plugins.values.forEach { it.enabled(this) }

    override fun hasPlugin(pluginClass: Class<*>) = pluginClass in plugins

    override fun <T> getPlugin(pluginClass: Class<T>): T = pluginClass.cast(plugins[pluginClass])
}
