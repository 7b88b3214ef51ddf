package top.dravolio.doctor.protocol.definition.play.client

/**
 * Where a chat message is shown.
 */
enum class ChatType(val id: Int) {
    CHAT(0),
    SYSTEM(1),
    GAME_INFO(2);

    companion object {
        /**
         * Null for ids outside 0..2; callers decide whether to fail.
         */
        fun getById(id: Int): ChatType? = values().firstOrNull { it.id == id }
    }
}
