/*
 * Connects to one server as the given profile. ping() opens a short status connection, and
 * connect() uses its protocol number to pick a packet registry, enable plugins, attach the play
 * listener and start login. Every packet of the main connection is emitted on the client itself,
 * so plugins and callers attach handlers with on() or once(). Login completes asynchronously after
 * connect() returns. close() needs connect() to have run, since connection is lateinit.
 */
package top.dravolio.doctor.client

import java.io.Closeable
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit
import kotlinx.serialization.json.*
import top.dravolio.doctor.client.entity.ForgeFeature
import top.dravolio.doctor.client.entity.ForgeInfo
import top.dravolio.doctor.client.entity.ServerInfo
import top.dravolio.doctor.client.listener.PlayListener
import top.dravolio.doctor.client.plugin.ClientPluginManager
import top.dravolio.doctor.client.session.GameProfile
import top.dravolio.doctor.core.api.event.EventEmitter
import top.dravolio.doctor.network.ClientConnection
import top.dravolio.doctor.network.handler.WrappedPacketEvent
import top.dravolio.doctor.protocol.api.ProtocolState
import top.dravolio.doctor.protocol.core.ProtocolException
import top.dravolio.doctor.protocol.definition.client.HandshakePacket
import top.dravolio.doctor.protocol.definition.login.client.LoginStartPacket
import top.dravolio.doctor.protocol.definition.status.client.PingPacket
import top.dravolio.doctor.protocol.definition.status.client.RequestPacket
import top.dravolio.doctor.protocol.definition.status.server.PongPacket
import top.dravolio.doctor.protocol.definition.status.server.ResponsePacket
import top.dravolio.doctor.protocol.entity.text.ChatSerializer
import top.dravolio.doctor.protocol.version.autoversion.PingProtocol
import top.dravolio.doctor.protocol.version.vanilla.*

/**
 * A client of one server; packets arrive as events on the client itself.
 */
class MinecraftClient(val host: String, val port: Int, val profile: GameProfile) : EventEmitter(), Closeable {
    val pluginManager = ClientPluginManager(this)

    /**
     * The server's protocol number, known after connect() has pinged.
     */
    var protocolVersion = 0
        private set

    lateinit var connection: ClientConnection
        private set

    /**
     * Asks the server for its status; ServerInfo() where no server answers.
     */
    fun ping(): ServerInfo = try {
        val response = CompletableFuture<ResponsePacket>()
        val pong = CompletableFuture<PongPacket>()
        // A separate emitter keeps status packets away from the client's own listeners.
        val emitter = EventEmitter()
            .on(WrappedPacketEvent(ResponsePacket::class)) { response.complete(it.packet as ResponsePacket) }
            .on(WrappedPacketEvent(PongPacket::class)) { pong.complete(it.packet as PongPacket) }
        ClientConnection(host, port, PingProtocol(), emitter).use {
            it.sendPacket(HandshakePacket(-1, host, port, 1))
            // The handshake is encoded while the state is still HANDSHAKE, but the request needs
            // STATUS, so the switch goes between the two sends.
            it.state = ProtocolState.STATUS
            it.sendPacket(RequestPacket())
            // Waits up to 5 seconds. A timeout, a refused connection or malformed JSON lands in
            // the catch and yields ServerInfo().
            val status = Json.parseToJsonElement(response.get(5, TimeUnit.SECONDS).json).jsonObject
            it.sendPacket(PingPacket(System.currentTimeMillis()))
            pong.get(5, TimeUnit.SECONDS)
            toServerInfo(status)
        }
    } catch (e: Exception) {
        ServerInfo()
    }

    // A missing key gives "". A non-primitive value throws, which ping() turns into ServerInfo().
    private fun JsonObject.string(key: String) = get(key)?.jsonPrimitive?.content ?: ""

    // Example: {"players":{"max":20,"online":3},"version":{"protocol":340}} gives playerMax 20,
    // playerOnline 3, an empty name list, versionName "", versionNumber 340 and forge null.
    private fun toServerInfo(status: JsonObject): ServerInfo {
        val players = status["players"]?.jsonObject
        val version = status["version"]?.jsonObject
        // modinfo.modList (FML, id to version) is tried before forgeData.mods (FML2, id to
        // marker); if neither exists, forge is null. Duplicate ids keep the last entry.
        val forge = status["modinfo"]?.jsonObject?.get("modList")?.jsonArray?.let { mods ->
            ForgeInfo(ForgeFeature.FML, mods.associate { it.jsonObject.string("modid") to it.jsonObject.string("version") })
        } ?: status["forgeData"]?.jsonObject?.get("mods")?.jsonArray?.let { mods ->
            ForgeInfo(ForgeFeature.FML2, mods.associate { it.jsonObject.string("modId") to it.jsonObject.string("modmarker") })
        }
        return ServerInfo(
            isStarting = true,
            description = status["description"]?.let { ChatSerializer.jsonToChat(it.toString()).formattedText } ?: "",
            playerMax = players?.get("max")?.jsonPrimitive?.int ?: 0,
            playerOnline = players?.get("online")?.jsonPrimitive?.int ?: 0,
            playerNameList = players?.get("sample")?.jsonArray?.map { it.jsonObject.string("name") } ?: emptyList(),
            versionName = version?.string("name") ?: "",
            versionNumber = version?.get("protocol")?.jsonPrimitive?.int ?: 0,
            forge = forge,
            modNumber = forge?.modMap?.size ?: 0
        )
    }

    /**
     * Pings for the protocol number, enables the plugins and logs in with the profile's name.
     */
    fun connect() {
        protocolVersion = ping().versionNumber
        // Only 5, 340 and 756 are accepted. A failed ping feeds ServerInfo()'s default version
        // number into this same choice.
        val registry = when (protocolVersion) {
            5 -> MinecraftClient_v1_7_10()
            340 -> MinecraftClient_v1_12_2()
            756 -> MinecraftClient_v1_17_1()
            else -> throw ProtocolException("不支持的协议版本: $protocolVersion")
        }
        // Plugins and the play listener are attached before the connection opens, so they see its
        // first packet.
        pluginManager.enableAll()
        PlayListener(protocolVersion).initListen(this)
        // Only 340 gets a plugin-channel registry; on the other versions ChannelPackets are logged
        // and not sent.
        connection = ClientConnection(host, port, registry, this, if (protocolVersion == 340) MinecraftClientChannel_v1_12_2() else null)
        connection.sendPacket(HandshakePacket(protocolVersion, host, port, 2))
        // The state is switched after the handshake is encoded and before LoginStart. The
        // connection itself moves to PLAY on login success.
        connection.state = ProtocolState.LOGIN
        connection.sendPacket(LoginStartPacket(profile.name))
    }

    override fun close() = connection.close()
}
