/*
 * Serializable pairing of a click action with its string value.
 */
package top.dravolio.doctor.protocol.entity.text.style

import kotlinx.serialization.Serializable

@Serializable
data class ClickEvent(
    val action: ClickAction,
    val value: String
)
