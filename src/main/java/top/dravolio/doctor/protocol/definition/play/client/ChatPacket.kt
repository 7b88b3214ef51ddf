package top.dravolio.doctor.protocol.definition.play.client

import top.dravolio.doctor.protocol.api.Packet

/**
 * A chat message of any version's layout; json is the chat JSON text.
 */
interface ChatPacket : Packet {
    val json: String
    /**
     * Non-null, so decoders must reject position ids that ChatType does not list.
     */
    val type: ChatType
}
