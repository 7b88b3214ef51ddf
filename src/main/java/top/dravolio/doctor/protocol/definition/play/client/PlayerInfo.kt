package top.dravolio.doctor.protocol.definition.play.client

import java.util.UUID
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

/**
 * One player list entry; an update packet fills only the fields of its action.
 */
@Serializable
data class PlayerInfo(
    @Contextual val UUID: UUID,
    val name: String = "",
    val numberOfProperties: Int = 0,
    val properties: List<Property> = emptyList(),
    var ping: Int = 0,
    var gameMode: GameMode? = null,
    var hasDisplayName: Boolean = false,
    var displayName: String? = null
) {
    /**
     * Not the entity attribute Property of this package. This nested type holds a player profile's
     * string name, value and optional signature.
     */
    @Serializable
    data class Property(
        val name: String,
        val value: String,
        val isSigned: Boolean = false,
        val signature: String? = null
    )
}
