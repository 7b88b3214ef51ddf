/*
 * Serializable record of a UUID, a numeric amount and an operation byte.
 */
package top.dravolio.doctor.protocol.definition.play.client

import java.util.UUID

import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class Modifier(
    @Contextual val uuid: UUID,
    val amount: Double,
    val operation: Byte
)
