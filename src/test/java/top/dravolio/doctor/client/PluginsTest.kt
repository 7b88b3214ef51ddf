/*
 * Checks that the client plugins keep the state they build from server packets. Each test joins a
 * local server with a plugin registered in the join setup, then reads the plugin. The tab list and
 * status tests loop over protocols 340 and 756, and tab completion also covers 5. The world test
 * uses only 340, whose registry has the chunk and block-change decoders.
 */
package top.dravolio.doctor.client

import java.util.UUID
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith
import top.dravolio.doctor.client.running.player.list.PlayerListPlugin
import top.dravolio.doctor.client.running.player.status.PlayerStatus
import top.dravolio.doctor.client.running.player.status.PlayerStatusPlugin
import top.dravolio.doctor.client.running.player.status.playerStatus
import top.dravolio.doctor.client.running.player.world.PlayerWorldPlugin
import top.dravolio.doctor.client.running.player.world.getWorld
import top.dravolio.doctor.client.running.tabcomplete.TabCompletePlugin
import top.dravolio.doctor.protocol.definition.play.client.GameMode
import top.dravolio.doctor.protocol.entity.BlockState

class PluginsTest {
    @Test
    fun `the tab list follows adds, updates and removal`() = listOf(340, 756).forEach { protocol ->
        val plugin = PlayerListPlugin()
        // The client is closed right away and the player list is read afterwards, so the list must
        // stay readable after close.
        standIn(protocol).use { it.join { pluginManager.register(plugin) }.close() }
        val tab = plugin.playerListUtils.getPlayers()
        assertEquals(listOf("Steve", "Alex"), tab.players.values.map { it.name })
        // The tab list is keyed by UUID, and Alex's entry is under UUID(0, 1).
        val alex = tab.players.getValue(UUID(0, 1))
        assertEquals(listOf(120, GameMode.CREATIVE, true, "§cAlex§r"), listOf(alex.ping, alex.gameMode, alex.hasDisplayName, alex.displayName))
        assertEquals(1, alex.properties.size)
        // This call is not checked; it only must not throw.
        tab.getUpdateDateTime()
    }

    @Test
    fun `the status holds the own entity's health and attributes`() = listOf(340, 756).forEach { protocol ->
        standIn(protocol).use { server ->
            server.join { pluginManager.register(PlayerStatusPlugin()) }.use {
                assertEquals(PlayerStatus(maxHealth = 40.0, heal = 15.0, food = 18.0, armor = 8.0), it.playerStatus)
            }
            // Without PlayerStatusPlugin registered, reading playerStatus throws a
            // RuntimeException with the message shown.
            assertEquals("未开启玩家状态监听", assertFailsWith<RuntimeException> { server.client().playerStatus }.message)
        }
    }

    @Test
    fun `the world holds the chunk's blocks and the block change`() = standIn(340).use { server ->
        server.join { pluginManager.register(PlayerWorldPlugin()) }.use {
            val world = it.getWorld()
            assertEquals(BlockState(2, 0), world.getOrSet(15, 0, 15))
            assertEquals(BlockState(0, 0), world.getOrSet(0, 1, 0))
            assertEquals(BlockState(17, 2), world.getOrSet(1, 16, 0))
            assertEquals(BlockState(5, 1), world.getOrSet(2, 3, 4))
            // x = 20 falls in chunk x 1, which must read as BlockState(0, 0).
            assertEquals(BlockState(0, 0), world.getOrSet(20, 0, 0))
        }
        assertEquals("未开启世界读取", assertFailsWith<RuntimeException> { server.client().getWorld() }.message)
    }

    @Test
    fun `tab completion returns the server's matches on each version`() = listOf(5, 340, 756).forEach { protocol ->
        standIn(protocol).use { server ->
            val plugin = TabCompletePlugin()
            server.join { pluginManager.register(plugin) }.use {
                assertEquals(listOf("/help", "/hello", "/home"), plugin.tabCompleteTool.complete("/h"))
                // await confirms the server recorded the request, and the last tab line must carry
                // the typed text.
                assertEquals("tab-complete text=/h", server.await("tab").last { line -> line.startsWith("tab") })
            }
        }
    }
}
