package top.dravolio.doctor.client.running.player.list

import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.UUID

import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

import top.dravolio.doctor.protocol.definition.play.client.PlayerInfo

@Serializable
data class PlayerListTab(
    val updateTime: String,
    val players: MutableMap<@Contextual UUID, PlayerInfo>,
) {
    /**
     * Formats to whole seconds with the same pattern getUpdateDateTime parses, so fractional seconds
     * are lost and both patterns must stay identical.
     */
    constructor(updateTime: LocalDateTime, players: MutableMap<UUID, PlayerInfo>) : this(
        updateTime.format(
            DateTimeFormatter.ofPattern("yyyy年MM月dd日 HH:mm:ss")
        ), players
    )

    fun getUpdateDateTime(): LocalDateTime {
        val time = LocalDateTime.parse(
            updateTime,
            DateTimeFormatter.ofPattern("yyyy年MM月dd日 HH:mm:ss")
        )
        return time
    }
}
