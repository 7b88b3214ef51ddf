/*
 * Serializable body holding an access token, an optional client token and profile, and a
 * requestUser flag.
 */
package top.dravolio.doctor.client.yggdrasil

import kotlinx.serialization.Serializable
import top.dravolio.doctor.client.session.GameProfile

@Serializable
data class RefreshRequest(
    val accessToken: String,
    val clientToken: String?,
    val requestUser: Boolean,
    val selectedProfile: GameProfile?
)
