/*
 * Finds registered plugins by class; plugins receive it in enabled().
 */
package top.dravolio.doctor.core.api.plugin

interface IPluginManager {
    fun hasPlugin(pluginClass: Class<*>): Boolean

    fun <T> getPlugin(pluginClass: Class<T>): T
}
