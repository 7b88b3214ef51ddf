/*
 * Talks to a Yggdrasil-style sign-in service over JSON and HTTP. Each call POSTs a JSON body to
 * baseUrl plus a path through one shared HttpClient, and authenticate and refresh turn the reply
 * into a Session. Calls block the calling thread until the reply arrives, and network failures
 * propagate from send.
 */
package top.dravolio.doctor.client.session

import java.net.URI
import java.net.http.HttpClient
import java.net.http.HttpRequest
import java.net.http.HttpResponse
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import top.dravolio.doctor.client.yggdrasil.AuthenticateResponse
import top.dravolio.doctor.client.yggdrasil.RefreshRequest
import top.dravolio.doctor.client.yggdrasil.ValidateRequest
import top.dravolio.doctor.client.yggdrasil.YggdrasilError

/**
 * Signs in through a Yggdrasil-style service at baseUrl; an error answer throws
 * AuthenticationException with the service's message.
 */
class YggdrasilMinecraftSessionService(private val baseUrl: String = "https://authserver.mojang.com") {
    private val http = HttpClient.newHttpClient()
    /**
     * Unknown keys are ignored, so extra reply fields don't fail decoding.
     */
    private val json = Json { ignoreUnknownKeys = true }

    private fun post(path: String, body: String): HttpResponse<String> = http.send(
        HttpRequest.newBuilder(URI("$baseUrl$path")).header("Content-Type", "application/json")
            .POST(HttpRequest.BodyPublishers.ofString(body)).build(),
        HttpResponse.BodyHandlers.ofString()
    )

    private fun HttpResponse<String>.toSession(): Session {
        // Any status of 400 or more is read as an error body; below that the body must be an
        // AuthenticateResponse.
        if (statusCode() >= 400) throw AuthenticationException(json.decodeFromString<YggdrasilError>(body()).errorMessage)
        return json.decodeFromString<AuthenticateResponse>(body()).toSession()
    }

    fun authenticate(username: String, password: String): Session = post("/authenticate", buildJsonObject {
        // The agent object names the game with version 1 alongside the credentials.
        put("agent", buildJsonObject { put("name", "Minecraft"); put("version", 1) })
        put("username", username)
        put("password", password)
    }.toString()).toSession()

    fun refresh(session: Session): Session =
        post("/refresh", json.encodeToString(RefreshRequest(session.accessToken, session.clientToken, false, null))).toSession()

    /**
     * 204: valid; 403: not.
     */
    fun validate(session: Session): Boolean =
        post("/validate", json.encodeToString(ValidateRequest(session.accessToken, session.clientToken))).statusCode() == 204
}

fun AuthenticateResponse.toSession():Session{
    return Session(this.selectedProfile, this.accessToken,this.clientToken)
}
