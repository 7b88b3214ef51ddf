/*
 * Reads a player-list update from a Netty buffer: an action id, an entry count, then that many
 * entries, each starting with a UUID. The action is read once up front and decides which fields
 * every entry carries, so the buffer must hold them in exactly this order or every later read
 * drifts. Each entry becomes a PlayerInfo built with only the fields its action supplies. The
 * entries go into a PlayerListItemPacket together with the action and the count as read.
 */
package top.dravolio.doctor.protocol.definition.play.client

import io.netty.buffer.ByteBuf
import top.dravolio.doctor.protocol.api.PacketDecoder
import top.dravolio.doctor.protocol.entity.text.ChatSerializer
import top.dravolio.doctor.protocol.extension.readString
import top.dravolio.doctor.protocol.extension.readUUID
import top.dravolio.doctor.protocol.extension.readVarInt

/**
 * A decoder for [PlayerListItemPacket].
 */
class PlayerListItemDecoder : PacketDecoder<PlayerListItemPacket> {

    override fun decoder(buf: ByteBuf): PlayerListItemPacket {
        // The !! throws a NullPointerException when getById returns null for an unknown id, so
        // decoding stops before the count is read.
        val action = Action.getById(buf.readVarInt())!!
        val count = buf.readVarInt()
        val players = mutableListOf<PlayerInfo>()
        // A zero or negative count makes repeat run no times, which gives an empty list while the
        // packet still records the count as read.
        repeat(count) {
            val playerUUID = buf.readUUID()
            val info = when (action) {
                Action.ADD_PLAYER -> {
                    val playerName = buf.readString(32)
                    val numberOfProperties = buf.readVarInt()
                    val properties = mutableListOf<PlayerInfo.Property>()
                    repeat(numberOfProperties) {
                        val name = buf.readString()
                        val value = buf.readString()
                        // A boolean flag comes before the optional signature; when it is false, no
                        // signature string is read and the next property starts right after the
                        // value.
                        properties += if (buf.readBoolean()) {
                            val signature = buf.readString()
                            PlayerInfo.Property(name, value, true, signature)
                        } else {
                            PlayerInfo.Property(name, value)
                        }
                    }
                    val gameMode = GameMode.getByMode(buf.readVarInt())
                    val ping = buf.readVarInt()
                    val hasDisplayName = buf.readBoolean()
                    if (hasDisplayName) {
                        // The display name is sent as JSON chat text and only its formattedText is
                        // kept, here and in the UPDATE_DISPLAY_NAME branch.
                        val displayName = ChatSerializer.jsonToChat(buf.readString())
                        PlayerInfo(
                            playerUUID,
                            playerName,
                            numberOfProperties,
                            properties,
                            ping,
                            gameMode,
                            hasDisplayName,
                            displayName.formattedText
                        )
                    } else {
                        PlayerInfo(
                            playerUUID,
                            playerName,
                            numberOfProperties,
                            properties,
                            ping,
                            gameMode,
                            hasDisplayName
                        )
                    }
                }
                Action.UPDATE_LATENCY -> {
                    val ping = buf.readVarInt()
                    PlayerInfo(playerUUID, ping = ping)
                }
                Action.REMOVE_PLAYER -> {
                    PlayerInfo(playerUUID)
                }
                Action.UPDATE_GAME_MODE -> {
                    val gameMode = GameMode.getByMode(buf.readVarInt())
                    PlayerInfo(playerUUID, gameMode = gameMode)
                }
                Action.UPDATE_DISPLAY_NAME -> {
                    val hasDisplayName = buf.readBoolean()
                    if (hasDisplayName) {
                        val displayName = ChatSerializer.jsonToChat(buf.readString())
                        PlayerInfo(playerUUID, hasDisplayName = true, displayName = displayName.formattedText)
                    } else {
                        PlayerInfo(playerUUID, hasDisplayName = false)
                    }
                }
            }
            players += info
        }
        return PlayerListItemPacket(action, count, players)
    }
}
