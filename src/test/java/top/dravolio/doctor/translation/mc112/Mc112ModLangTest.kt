/*
 * Loads Mc112ModLang's table, then checks that fml.messages.version with a yellow "1.0" argument
 * formats as the table's text followed by §r§e1.0§r.
 */
package top.dravolio.doctor.translation.mc112

import kotlin.test.Test
import kotlin.test.assertEquals
import top.dravolio.doctor.protocol.entity.text.ChatSerializer

class Mc112ModLangTest {
    @Test
    fun `the listed mod table feeds translations`() {
        Mc112ModLang().load()
        assertEquals(
            "版本：§r§e1.0§r",
            ChatSerializer.jsonToChat("""{"translate":"fml.messages.version","with":[{"text":"1.0","color":"yellow"}]}""").formattedText
        )
    }
}
