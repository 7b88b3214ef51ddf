/*
 * Holds a decoded player-list update: the action, the entry count exactly as read, and one entry
 * per player.
 */
package top.dravolio.doctor.protocol.definition.play.client

import kotlinx.serialization.Serializable
import top.dravolio.doctor.protocol.api.Packet

/**
 * 类型PlayerListItem
 *
 * @property action 操作名称
 * @property numberOfPlayerInfo 玩家数量
 * @property players 包含详细信息的列表
 */
@Serializable
data class PlayerListItemPacket(
    val action: Action,
    val numberOfPlayerInfo: Int,
    val players: List<PlayerInfo>
) : Packet {
    /**
     * Prints the players list without a field name, unlike the other two properties.
     */
    override fun toString(): String =
        "PlayerListItemPacket(action=$action, numberOfPlayerInfo=$numberOfPlayerInfo, $players)"
}
