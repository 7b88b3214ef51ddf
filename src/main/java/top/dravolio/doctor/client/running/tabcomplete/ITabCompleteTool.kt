package top.dravolio.doctor.client.running.tabcomplete

/**
 * One implementation per protocol; the caller picks the one that matches the connection.
 */
interface ITabCompleteTool {
    /**
     * The server's completions of text.
     */
    fun complete(text: String): List<String>
}
