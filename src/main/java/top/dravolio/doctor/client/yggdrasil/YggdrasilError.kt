package top.dravolio.doctor.client.yggdrasil

import kotlinx.serialization.Serializable

/**
 * Serializable error fields; cause may be absent when decoding and then defaults to empty.
 */
@Serializable
data class YggdrasilError(val error: String, val errorMessage: String, val cause: String = "")
