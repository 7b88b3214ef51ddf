/*
 * Immutable snapshot of server status, player counts and version; every field has a default, so
 * any subset of arguments builds one.
 */
package top.dravolio.doctor.client.entity

data class ServerInfo(
    val isStarting: Boolean = false,
    val description: String = "",
    val playerMax: Int = 20,
    val playerOnline: Int = 0,
    val playerNameList: List<String> = emptyList(),
    val versionName: String = "",
    val versionNumber: Int = 0,
    val forge: ForgeInfo? = null,
    val modNumber: Int = 0
)
