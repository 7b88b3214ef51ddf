/*
 * Serializable pair of a hover action and the chat value it shows.
 */
package top.dravolio.doctor.protocol.entity.text.style

import kotlinx.serialization.Serializable
import top.dravolio.doctor.protocol.entity.text.IChat

@Serializable
data class HoverEvent(
    val action: HoverAction,
    val value: IChat
)
