/*
 * Carries the player UUID and user name that both login success decoders build and
 * LoginSuccessEncoder writes.
 */
package top.dravolio.doctor.protocol.definition.login.server

import java.util.UUID
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable
import top.dravolio.doctor.protocol.api.Packet

@Serializable
data class LoginSuccessPacket(
    @Contextual
    val uuid: UUID,
    val userName: String,
): Packet
