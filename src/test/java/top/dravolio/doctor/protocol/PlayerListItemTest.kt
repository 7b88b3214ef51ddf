/*
 * Decodes one-player PlayerListItem packets for each action from 0 to 4, and compares the
 * PlayerInfo each one gives.
 */
package top.dravolio.doctor.protocol

import io.netty.buffer.ByteBuf
import io.netty.buffer.Unpooled
import java.util.UUID
import kotlin.test.Test
import kotlin.test.assertEquals
import top.dravolio.doctor.protocol.definition.play.client.Action
import top.dravolio.doctor.protocol.definition.play.client.GameMode
import top.dravolio.doctor.protocol.definition.play.client.PlayerInfo
import top.dravolio.doctor.protocol.definition.play.client.PlayerListItemDecoder
import top.dravolio.doctor.protocol.extension.writeString
import top.dravolio.doctor.protocol.extension.writeVarInt

class PlayerListItemTest {
    private val id = UUID(1, 2)

    /**
     * Every buffer starts with the action VarInt, a player count of 1 and the UUID as two longs,
     * which becomes UUID(1, 2). The block then writes that action's fields.
     */
    private fun packet(action: Int, fields: ByteBuf.() -> Unit) = PlayerListItemDecoder().decoder(
        Unpooled.buffer().writeVarInt(action).writeVarInt(1).writeLong(1).writeLong(2).apply(fields)
    )

    @Test
    fun `each action reads its own fields`() {
        val add = packet(0) {
            writeString("Steve").writeVarInt(2)
            // Each property is a name, a value, a has-signature flag, and the signature only when
            // the flag is true.
            writeString("textures").writeString("abc").writeBoolean(true).writeString("sig")
            writeString("cape").writeString("def").writeBoolean(false)
            // Game mode 1 gives CREATIVE, then ping 42, then a display name whose JSON is turned
            // into formatted text.
            writeVarInt(1).writeVarInt(42).writeBoolean(true).writeString("""{"text":"S","color":"gold"}""")
        }
        assertEquals(Action.ADD_PLAYER, add.action)
        assertEquals(
            PlayerInfo(
                id, "Steve", 2,
                listOf(PlayerInfo.Property("textures", "abc", true, "sig"), PlayerInfo.Property("cape", "def")),
                42, GameMode.CREATIVE, true, "§6S§r"
            ),
            add.players.single()
        )
        assertEquals(PlayerInfo(id, gameMode = GameMode.SPECTATOR), packet(1) { writeVarInt(3) }.players.single())
        assertEquals(PlayerInfo(id, ping = 7), packet(2) { writeVarInt(7) }.players.single())
        assertEquals(
            PlayerInfo(id, hasDisplayName = true, displayName = "§lB§r"),
            packet(3) { writeBoolean(true).writeString("""{"text":"B","bold":true}""") }.players.single()
        )
        // With the flag false, no name follows and the info stays at its defaults.
        assertEquals(PlayerInfo(id), packet(3) { writeBoolean(false) }.players.single())
        // Remove reads no fields after the UUID.
        val remove = packet(4) {}
        assertEquals(Action.REMOVE_PLAYER to PlayerInfo(id), remove.action to remove.players.single())
    }
}
