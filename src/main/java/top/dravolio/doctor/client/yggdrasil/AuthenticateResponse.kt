/*
 * The success body of /authenticate and /refresh, which toSession() turns into a Session.
 */
package top.dravolio.doctor.client.yggdrasil

import kotlinx.serialization.Serializable
import top.dravolio.doctor.client.session.GameProfile

@Serializable
data class AuthenticateResponse(
    val accessToken: String,
    val clientToken: String,
    val selectedProfile: GameProfile
)
