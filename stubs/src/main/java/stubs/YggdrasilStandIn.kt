/*
 * Stand-in for a Yggdrasil-style sign-in service (not rebuilt): accounts are `user:password`
 * arguments, profile ids derive from the name, and tokens are kept in memory.
 */
package stubs

import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import top.dravolio.doctor.client.session.GameProfile
import top.dravolio.doctor.client.yggdrasil.AuthenticateResponse
import top.dravolio.doctor.client.yggdrasil.YggdrasilError

class YggdrasilStandIn(port: Int, private val accounts: Map<String, String>) : AutoCloseable {
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
    val port: Int get() = server.address.port

    /** Access token to user. */
    private val tokens = ConcurrentHashMap<String, String>()

    private fun JsonObject.text(key: String) = get(key)?.jsonPrimitive?.content ?: ""

    private fun forbidden(message: String) = 403 to Json.encodeToString(YggdrasilError("ForbiddenOperationException", message))

    private fun signIn(user: String, clientToken: String): Pair<Int, String> {
        val token = UUID.randomUUID().toString().replace("-", "")
        tokens[token] = user
        // Profile ids are the name-based UUID of the username alone, not stored account ids.
        val profile = GameProfile(UUID.nameUUIDFromBytes(user.toByteArray()), user)
        return 200 to Json.encodeToString(AuthenticateResponse(token, clientToken.ifEmpty { UUID.randomUUID().toString() }, profile))
    }

    private fun route(path: String, answer: (JsonObject) -> Pair<Int, String?>) = server.createContext(path) { exchange ->
        val (status, body) = answer(Json.parseToJsonElement(exchange.requestBody.readBytes().decodeToString()).jsonObject)
        val bytes = body?.toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(status, bytes?.size?.toLong() ?: -1)
        bytes?.let { exchange.responseBody.write(it) }
        exchange.close()
    }

    init {
        route("/authenticate") {
            val user = it.text("username")
            if (accounts[user] != null && accounts[user] == it.text("password")) signIn(user, it.text("clientToken"))
            else forbidden("Invalid credentials. Invalid username or password.")
        }
        // A refresh succeeds for any known access token whatever client token is sent, and the
        // response carries the sent client token; the public service requires it to match the one
        // the token was issued with.
        route("/refresh") { tokens.remove(it.text("accessToken"))?.let { user -> signIn(user, it.text("clientToken")) } ?: forbidden("Invalid token.") }
        route("/validate") { if (tokens.containsKey(it.text("accessToken"))) 204 to null else forbidden("Invalid token.") }
    }

    fun start() = apply { server.start() }

    override fun close() = server.stop(0)

    companion object {
        @JvmStatic
        fun main(args: Array<String>) {
            val server = YggdrasilStandIn(args[0].toInt(), args.drop(1).associate { it.substringBefore(':') to it.substringAfter(':') }).start()
            println("sign-in stand-in on http://127.0.0.1:${server.port}")
        }
    }
}
