/*
 * Game modes by wire number 0 to 3; getByMode returns null for any other number, such as 4.
 */
package top.dravolio.doctor.protocol.definition.play.client

enum class GameMode(val mode: Int) {
    SURVIVAL(0),
    CREATIVE(1),
    ADVENTURE(2),
    SPECTATOR(3);

    companion object {
        fun getByMode(mode: Int): GameMode? = values().firstOrNull { it.mode == mode }
    }
}
