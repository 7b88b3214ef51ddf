package top.dravolio.doctor.protocol.definition.play.client

import kotlinx.serialization.Serializable

/**
 * One entity attribute; key is null for attributes PropertyKey does not know.
 */
@Serializable
data class Property(
    val name: String,
    val value: Double,
    val modifiers: List<Modifier>
) {
    /**
     * Computed on each read, so it has no backing field and is not serialized.
     */
    val key: PropertyKey?
        get() = PropertyKey.getByKey(name)
}
