/*
 * Hover action kinds with a lookup by lower-case name.
 */
package top.dravolio.doctor.protocol.entity.text.style

import java.util.Locale

enum class HoverAction {
    SHOW_TEXT,
    SHOW_ITEM,
    SHOW_ENTITY;

    companion object {
        // Actions keyed by their lower-case name
        val ACTIONS: Map<String, HoverAction> = values().associateBy { it.name.lowercase(Locale.ROOT) }

        /**
         * Null or unknown names give null; "show_text" resolves to SHOW_TEXT, while "Show_Text"
         * gives null.
         */
        fun getAction(name: String?): HoverAction? {
            return if (name == null) null else ACTIONS[name]
        }
    }

}
