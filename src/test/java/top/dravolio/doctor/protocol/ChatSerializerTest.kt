/*
 * Checks how chat JSON becomes styled components and formatted text with section-sign codes, and
 * how translation patterns are filled from TranslationChat's shared table.
 */
package top.dravolio.doctor.protocol

import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith
import top.dravolio.doctor.protocol.entity.text.ChatSerializer
import top.dravolio.doctor.protocol.entity.text.TranslationChat
import top.dravolio.doctor.protocol.entity.text.TranslationFormatError
import top.dravolio.doctor.protocol.entity.text.style.ClickAction
import top.dravolio.doctor.protocol.entity.text.style.ClickEvent
import top.dravolio.doctor.protocol.entity.text.style.HoverAction

class ChatSerializerTest {
    @Test
    fun `styles pass to children, which add their own`() {
        val chat = ChatSerializer.jsonToChat(
            """{"text":"a","color":"red","bold":true,"insertion":"ins",
               "clickEvent":{"action":"run_command","value":"/help"},
               "hoverEvent":{"action":"show_text","value":{"text":"tip","underlined":true}},
               "extra":[{"text":"b","italic":true,"color":"dark_blue"},"c",{"text":"","extra":["d"]}]}"""
        )
        // Each component writes its color, then bold, then italic, then its text and §r. Here b
        // overrides the color but keeps bold, and the empty-text component adds nothing while d
        // still inherits red and bold.
        assertEquals("§c§la§r§1§l§ob§r§c§lc§r§c§ld§r", chat.formattedText)
        // siblings[1] is the plain string "c", so the click event it holds comes from the parent.
        assertEquals(ClickEvent(ClickAction.RUN_COMMAND, "/help"), chat.siblings[1].style.clickEvent)
        assertEquals(HoverAction.SHOW_TEXT, chat.style.hoverEvent!!.action)
        assertEquals("§ntip§r", chat.style.hoverEvent!!.value.formattedText)
        assertEquals("ins", chat.siblings[0].style.insertion)
        // the tests run under a Turkish default locale (pom.xml)
        val style = ChatSerializer.jsonToChat("""{"text":"f","clickEvent":{"action":"open_file","value":"f"},"hoverEvent":{"action":"show_item","value":"i"}}""").style
        // Under a Turkish default locale, uppercasing "i" gives a dotted capital, so these action
        // names resolve only if the parser changes case without regard to the locale.
        assertEquals(ClickAction.OPEN_FILE to HoverAction.SHOW_ITEM, style.clickEvent!!.action to style.hoverEvent!!.action)
        // In a JSON array the first element is the parent, and the rest become its siblings.
        assertEquals("x§r§oy§r", ChatSerializer.jsonToChat("""["x",{"text":"y","italic":true}]""").formattedText)
        assertEquals("plain§r", ChatSerializer.jsonToChat("\"plain\"").formattedText)
    }

    @Test
    fun `a translation fills its pattern, or shows the key without one`() {
        // translations is a shared mutable table, and each test writes its own keys into it.
        TranslationChat.translations["test.pattern"] = "%2\$s and %1\$s, %s %% done"
        val chat = ChatSerializer.jsonToChat(
            """{"translate":"test.pattern","color":"green","with":["A",{"text":"B","color":"gold"}]}"""
        )
        // %2$s takes B, which keeps its gold. %1$s and the plain %s both take A, since the plain
        // form counts from the first argument. %% gives %, and each literal part is green.
        assertEquals("§6B§r§a and §r§aA§r§a, §r§aA§r§a §r§a%§r§a done§r", chat.formattedText)
        assertEquals("test.missing§r", ChatSerializer.jsonToChat("""{"translate":"test.missing"}""").formattedText)
    }

    @Test
    fun `a bad index or format throws TranslationFormatError`() {
        TranslationChat.translations["test.bad"] = "%3\$s"
        assertFailsWith<TranslationFormatError> { TranslationChat("test.bad", "a").formattedText }
        TranslationChat.translations["test.bad"] = "%d"
        assertFailsWith<TranslationFormatError> { TranslationChat("test.bad", 1).formattedText }
        TranslationChat.translations["test.bad"] = "%s %s"
        assertFailsWith<TranslationFormatError> { TranslationChat("test.bad", "a").formattedText }
    }
}
