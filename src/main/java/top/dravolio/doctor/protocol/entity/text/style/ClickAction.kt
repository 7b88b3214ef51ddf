/*
 * Click action kinds with a lookup by lower-case name.
 */
package top.dravolio.doctor.protocol.entity.text.style

import java.util.Locale

enum class ClickAction {
    OPEN_URL,
    OPEN_FILE,
    RUN_COMMAND,
    SUGGEST_COMMAND,
    CHANGE_PAGE;

    companion object {
        // Actions keyed by their lower-case name
        val ACTIONS: Map<String, ClickAction> = values().associateBy { it.name.lowercase(Locale.ROOT) }

        /**
         * Null or unmatched names give null; the lookup is case-sensitive, so "open_url" matches
         * but "OPEN_URL" does not.
         */
        fun getAction(name: String?): ClickAction? {
            return if (name == null) null else ACTIONS[name]
        }
    }

}
