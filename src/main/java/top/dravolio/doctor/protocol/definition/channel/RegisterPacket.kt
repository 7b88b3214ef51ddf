/*
 * Serializable channel packet holding the names RegisterDecoder splits out of the buffer.
 */
package top.dravolio.doctor.protocol.definition.channel

import kotlinx.serialization.Serializable
import top.dravolio.doctor.protocol.api.ChannelPacket

@Serializable
data class RegisterPacket(val channels: List<String>) : ChannelPacket
