package top.dravolio.doctor.protocol.definition.play.client

/**
 * The action of a player list item packet.
 */
enum class Action(val id: Int) {
    ADD_PLAYER(0),
    UPDATE_GAME_MODE(1),
    UPDATE_LATENCY(2),
    UPDATE_DISPLAY_NAME(3),
    REMOVE_PLAYER(4);

    companion object {
        /**
         * Null for an unknown id; the lookup scans all five values.
         */
        fun getById(id: Int): Action? = values().firstOrNull { it.id == id }
    }
}
