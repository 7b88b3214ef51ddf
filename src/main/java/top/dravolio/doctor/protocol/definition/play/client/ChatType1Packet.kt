/*
 * Carries a chat message's JSON text and chat type and adds the sender's UUID, which uses a
 * contextual serializer.
 */
package top.dravolio.doctor.protocol.definition.play.client

import java.util.UUID

import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

import top.dravolio.doctor.protocol.core.annotation.VersionExpandPacket

@Serializable
@VersionExpandPacket(parent = ChatPacket::class)
data class ChatType1Packet(
    override val json: String,
    override val type: ChatType,
    @Contextual val sender: UUID
) : ChatPacket
