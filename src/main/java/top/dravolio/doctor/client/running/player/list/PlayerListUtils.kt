/*
 * Keeps a client-side copy of the player list, keyed by UUID, by subscribing in the constructor to
 * player-list-item packets on the given client. Each packet stamps the update time and then,
 * depending on its action, inserts entries, patches one field group of entries already known, or
 * removes them. getPlayers wraps the live map and the last update time in a PlayerListTab.
 */
package top.dravolio.doctor.client.running.player.list

import java.time.LocalDateTime
import java.util.UUID

import org.slf4j.LoggerFactory

import top.dravolio.doctor.client.MinecraftClient
import top.dravolio.doctor.core.api.event.EventHandler
import top.dravolio.doctor.network.handler.WrappedPacketEvent
import top.dravolio.doctor.network.handler.WrappedPacketEventArgs
import top.dravolio.doctor.protocol.definition.play.client.Action
import top.dravolio.doctor.protocol.definition.play.client.PlayerInfo
import top.dravolio.doctor.protocol.definition.play.client.PlayerListItemPacket

class PlayerListUtils(client: MinecraftClient) {
    private val logger = LoggerFactory.getLogger(PlayerListUtils::class.java)

    private val players = mutableMapOf<UUID, PlayerInfo>()

    /**
     * Starts at construction time, so a tab taken before any packet reports when tracking began.
     */
    private var playerUpdateTime = LocalDateTime.now()

    init {
        client.on(WrappedPacketEvent(PlayerListItemPacket::class), object : EventHandler {
            override fun handle(it: WrappedPacketEventArgs) {
                // Set before the action is checked, so even packets with an unhandled action move
                // the timestamp.
                playerUpdateTime = LocalDateTime.now()
                when ((it.packet as PlayerListItemPacket).action) {
                    Action.ADD_PLAYER -> {
                        it.packet.players.forEach {
                            // Replaces any entry with the same UUID, so a repeated add overwrites
                            // the whole record.
                            players[it.UUID] = it
                        }
                    }

                    Action.UPDATE_GAME_MODE -> {
                        it.packet.players.forEach {
                            val thisPlayer = players[it.UUID]
                            // Updates for UUIDs not yet added are dropped rather than creating
                            // partial entries.
                            if (thisPlayer != null) {
                                thisPlayer.gameMode = it.gameMode
                                players[it.UUID] = thisPlayer
                            }
                        }
                    }

                    Action.UPDATE_LATENCY -> {
                        it.packet.players.forEach {
                            val thisPlayer = players[it.UUID]
                            if (thisPlayer != null) {
                                thisPlayer.ping = it.ping
                                players[it.UUID] = thisPlayer
                            }
                        }
                    }

                    Action.UPDATE_DISPLAY_NAME -> {
                        it.packet.players.forEach {
                            val thisPlayer = players[it.UUID]
                            if (thisPlayer != null) {
                                thisPlayer.hasDisplayName = it.hasDisplayName
                                thisPlayer.displayName = it.displayName
                                players[it.UUID] = thisPlayer
                            }
                        }
                    }

                    Action.REMOVE_PLAYER -> {
                        it.packet.players.forEach {
                            players.remove(it.UUID)
                        }
                    }

                    else -> return
                }
            }
        })
    }

    /**
     * The live map is passed, not a copy, so later packets also change the players of a tab
     * already returned.
     */
    fun getPlayers() = PlayerListTab(playerUpdateTime, players)
}
