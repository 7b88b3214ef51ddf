package top.dravolio.doctor.protocol.definition.play.client

/**
 * Entity attribute keys, with the 340 and the 756 spelling of each.
 */
enum class PropertyKey(vararg val keys: String) {
    MaxHealth("generic.maxHealth", "minecraft:generic.max_health"),
    Armor("generic.armor", "minecraft:generic.armor");

    companion object {
        /**
         * Matches either spelling exactly, with case kept. Any other name gives null.
         */
        fun getByKey(key: String): PropertyKey? = values().firstOrNull { key in it.keys }
    }
}
