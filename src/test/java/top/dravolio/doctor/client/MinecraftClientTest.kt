/*
 * Runs full client sessions against a local GameServerStandIn for protocols 5, 340 and 756, then
 * checks the lines that server records. The top-level helpers build a client for the server's
 * port, let a test register handlers before connecting, and poll the recorded lines. The tests
 * compare those lines, in order, with what the client must send after each server packet.
 */
package top.dravolio.doctor.client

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

/** A stand-in game server of the protocol on a free loopback port. */
fun standIn(protocol: Int) = GameServerStandIn(0, protocol).start()

/**
 * Uses an offline profile named Steve with no id, and connects over loopback to the port the
 * server bound.
 */
fun GameServerStandIn.client() = MinecraftClient("127.0.0.1", port, GameProfile(null, "Steve").offlineProfile)

/** Joins as Steve after setup, and waits until the first keep-alive is answered. */
fun GameServerStandIn.join(setup: MinecraftClient.() -> Unit = {}) = client().apply {
    // Setup runs before connect, so plugins and handlers are in place before the first packets
    // arrive.
    setup()
    connect()
    await("keep-alive")
}

/** Waits for the stand-in to record a line starting with prefix; the lines recorded until then. */
fun GameServerStandIn.await(prefix: String): List<String> {
    // Polls every 20 ms for up to 10 seconds; on timeout, check throws IllegalStateException
    // listing the lines seen. Once the prefix appears, toList returns a copy of the lines taken at
    // that moment.
    val deadline = System.currentTimeMillis() + 10_000
    while (lines.none { it.startsWith(prefix) }) {
        check(System.currentTimeMillis() < deadline) { "no '$prefix' in $lines" }
        Thread.sleep(20)
    }
    return lines.toList()
}

class MinecraftClientTest {
    private val respawn = "client-status action=0"
    private val teleport = listOf("teleport-confirm id=7", respawn, "position x=1.5 y=64.0 z=-2.5 onGround=false")
    private val settings = "client-settings locale=zh_CN view=8 chat=0 colors=true skin=127 hand=1"

    @Test
    fun `ping reads the status with its Forge mods, or gives ServerInfo() where nothing listens`() {
        val server = standIn(340)
        server.use {
            assertEquals(
                ServerInfo(
                    true, "§6Stand-in §r§6§lserver§r", 20, 2, listOf("Alex", "Notch"), "1.12.2", 340,
                    ForgeInfo(ForgeFeature.FML, mapOf("forge" to "14.23.5.2859", "jei" to "4.16.1")), 2
                ),
                server.client().ping()
            )
        }
        // After use has closed the server, nothing listens on its port, so ping gives the default
        // ServerInfo.
        assertEquals(ServerInfo(), server.client().ping())
    }

    @Test
    fun `protocol 5 joins and echoes Int keep-alives`() = standIn(5).use { server ->
        server.join().use { client ->
            assertEquals("login-start name=Steve", server.lines.first())
            // The last recorded line is the keep-alive answer, and it must end with matches=true.
            assertTrue(server.lines.last().endsWith("matches=true"), server.lines.last())
            assertEquals(5 to ProtocolState.PLAY, client.protocolVersion to client.connection.state)
        }
    }

    @Test
    fun `protocol 340 joins through compression and answers the play packets`() = standIn(340).use { server ->
        val velocities = mutableListOf<EntityVelocityPacket>()
        // The handler is registered in the join setup, so the velocity packet sent during the join
        // is caught.
        server.join { on(WrappedPacketEvent(EntityVelocityPacket::class)) { velocities += it.packet as EntityVelocityPacket } }.use {
            val channels = "plugin-message channel=REGISTER names=[stand_in:a, stand_in:b]"
            // the combat event's entity-dead, entity status 2, the teleport, then the first keep-alive
            assertEquals(listOf("login-start name=Steve", settings, channels, respawn, respawn) + teleport + respawn, server.lines.dropLast(1))
            assertTrue(server.lines.last().endsWith("matches=true"), server.lines.last())
            // Exactly one velocity packet is expected, for entity 42.
            assertEquals(listOf(EntityVelocityPacket(42, 100, -200, 300)), velocities)
        }
    }

    @Test
    fun `protocol 756 joins through the login plugin request and respawns after each death`() = standIn(756).use { server ->
        server.join().use {
            // The plugin response and the settings line with hidesHand=true are what set the 756
            // start apart from the 340 one.
            val start = listOf("login-start name=Steve", "login-plugin-response id=1 successful=false", "$settings hidesHand=true")
            // the death combat event, entity status 2, the teleport, then the first keep-alive
            assertEquals(start + respawn + respawn + teleport + respawn, server.lines.dropLast(1))
        }
    }
}
