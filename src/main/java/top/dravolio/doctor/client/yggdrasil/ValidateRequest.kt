/*
 * Serializable body holding an access token and an optional client token.
 */
package top.dravolio.doctor.client.yggdrasil

import kotlinx.serialization.Serializable

@Serializable
data class ValidateRequest(
    val accessToken: String,
    val clientToken: String?
)
