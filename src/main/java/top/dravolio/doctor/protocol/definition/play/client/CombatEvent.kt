/*
 * Combat event kinds by wire id; getByEvent scans the three values and returns null for any other
 * id, such as 3.
 */
package top.dravolio.doctor.protocol.definition.play.client

enum class CombatEvent(val event: Int) {
    ENTER_COMBAT(0),
    END_COMBAT(1),
    ENTITY_DEAD(2);

    companion object {
        /**
         * Null for an unknown event id.
         */
        fun getByEvent(event: Int): CombatEvent? = values().firstOrNull { it.event == event }
    }
}
