/*
 * Loads Mc116VanillaLang's table, then checks that multiplayer.player.joined with a yellow "Steve"
 * argument formats as §eSteve§r followed by the table's joined text.
 */
package top.dravolio.doctor.translation.mc116

import kotlin.test.Test
import kotlin.test.assertEquals
import top.dravolio.doctor.protocol.entity.text.ChatSerializer

class Mc116VanillaLangTest {
    @Test
    fun `the vanilla table feeds translations`() {
        Mc116VanillaLang().load()
        assertEquals(
            "§eSteve§r加入了游戏§r",
            ChatSerializer.jsonToChat("""{"translate":"multiplayer.player.joined","with":[{"text":"Steve","color":"yellow"}]}""").formattedText
        )
    }
}
