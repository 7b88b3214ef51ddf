package top.dravolio.doctor.client

import kotlin.test.AfterTest
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertTrue
import stubs.GameServerStandIn
import top.dravolio.doctor.client.entity.ForgeFeature
import top.dravolio.doctor.client.entity.ForgeInfo
import top.dravolio.doctor.client.entity.ServerInfo
import top.dravolio.doctor.client.session.GameProfile
import top.dravolio.doctor.client.session.offlineProfile
import top.dravolio.doctor.network.handler.WrappedPacketEvent
import top.dravolio.doctor.protocol.api.ProtocolState
import top.dravolio.doctor.protocol.definition.play.client.EntityVelocityPacket
import top.dravolio.doctor.protocol.definition.play.client.JoinGamePacket

/**
 * Starts a stand-in game server of the given protocol on a free port and joins it as Steve.
 */
fun standIn(protocol: Int) = GameServerStandIn(0, protocol).start()

fun GameServerStandIn.client() = MinecraftClient("127.0.0.1", port, GameProfile(null, "Steve").offlineProfile)

/**
 * Waits for the stand-in to record a line starting with prefix; the lines recorded until then.
 */
fun GameServerStandIn.await(prefix: String): List<String> {
    val deadline = System.currentTimeMillis() + 10_000
    while (lines.none { it.startsWith(prefix) }) {
        check(System.currentTimeMillis() < deadline) { "no '$prefix' in $lines" }
        Thread.sleep(20)
    }
    return lines.toList()
}

class MinecraftClientTest {
    private val closing = mutableListOf<AutoCloseable>()

    @AfterTest
    fun close() = closing.reversed().forEach { it.close() }

    private fun join(protocol: Int): Pair<GameServerStandIn, MinecraftClient> {
        val server = standIn(protocol).also { closing += it }
        val client = server.client()
        client.connect()
        closing += client
        return server to client
    }

    @Test
    fun `ping reads the status with its Forge mods, or gives ServerInfo() where nothing listens`() {
        val server = standIn(340).also { closing += it }
        assertEquals(
            ServerInfo(
                true, "§6Stand-in §r§6§lserver§r", 20, 2, listOf("Alex", "Notch"), "1.12.2", 340,
                ForgeInfo(ForgeFeature.FML, mapOf("forge" to "14.23.5.2859", "jei" to "4.16.1")), 2
            ),
            server.client().ping()
        )
        val port = server.port
        server.close()
        assertEquals(ServerInfo(), MinecraftClient("127.0.0.1", port, GameProfile(null, "Steve")).ping())
    }

    @Test
    fun `protocol 5 joins and echoes Int keep-alives`() {
        val (server, client) = join(5)
        val lines = server.await("keep-alive")
        assertEquals("login-start name=Steve", lines.first())
        assertTrue(lines.last().endsWith("matches=true"), lines.last())
        assertEquals(5 to ProtocolState.PLAY, client.protocolVersion to client.connection.state)
    }

    @Test
    fun `protocol 340 joins through compression and answers the play packets`() {
        val server = standIn(340).also { closing += it }
        val client = server.client()
        val velocities = mutableListOf<EntityVelocityPacket>()
        client.on(WrappedPacketEvent(EntityVelocityPacket::class)) { velocities += it.packet as EntityVelocityPacket }
        client.connect()
        closing += client
        val lines = server.await("keep-alive")
        assertEquals(
            listOf(
                "login-start name=Steve",
                "client-settings locale=zh_CN view=8 chat=0 colors=true skin=127 hand=1",
                "plugin-message channel=REGISTER names=[stand_in:a, stand_in:b]",
                // the combat event's entity-dead, then the teleport
                "client-status action=0",
                "teleport-confirm id=7",
                "client-status action=0",
                "position x=1.5 y=64.0 z=-2.5 onGround=false"
            ),
            lines.dropLast(1)
        )
        assertTrue(lines.last().endsWith("matches=true"), lines.last())
        assertEquals(listOf(EntityVelocityPacket(42, 100, -200, 300)), velocities)
    }

    @Test
    fun `protocol 756 joins through the login plugin request and respawns after each death`() {
        val (server, _) = join(756)
        val lines = server.await("keep-alive")
        assertEquals(
            listOf(
                "login-start name=Steve",
                "login-plugin-response id=1 successful=false",
                "client-settings locale=zh_CN view=8 chat=0 colors=true skin=127 hand=1 hidesHand=true",
                // the death combat event, entity status 2, the teleport, then the first keep-alive
                "client-status action=0",
                "client-status action=0",
                "teleport-confirm id=7",
                "client-status action=0",
                "position x=1.5 y=64.0 z=-2.5 onGround=false",
                "client-status action=0"
            ),
            lines.dropLast(1)
        )
        assertTrue(lines.last().endsWith("matches=true"), lines.last())
    }
}
