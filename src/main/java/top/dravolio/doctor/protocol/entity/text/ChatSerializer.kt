/*
 * Converts chat JSON into an IChat tree. jsonToChat parses the text and passes the element to
 * toChat, which recurses: a primitive becomes text, an array becomes its first element with the
 * rest appended as siblings, and an object becomes a translation or text component. For an object,
 * readStyle fills the component's style and the extra entries are appended to it. Hover values
 * also go back through toChat, so nested components are built the same way.
 */
package top.dravolio.doctor.protocol.entity.text

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonPrimitive
import top.dravolio.doctor.protocol.entity.text.style.ClickAction
import top.dravolio.doctor.protocol.entity.text.style.ClickEvent
import top.dravolio.doctor.protocol.entity.text.style.HoverAction
import top.dravolio.doctor.protocol.entity.text.style.HoverEvent
import top.dravolio.doctor.protocol.entity.text.style.Style
import top.dravolio.doctor.protocol.entity.text.style.TextFormatting

/**
 * Turns chat JSON (a string, an object or an array) into components.
 */
object ChatSerializer {
    /**
     * Any parse error from parseToJsonElement goes straight to the caller.
     */
    fun jsonToChat(json: String): IChat = toChat(Json.parseToJsonElement(json))

    /**
     * An empty array has nothing to reduce, so reduce throws; JsonNull is a JsonPrimitive, so it
     * becomes text of its content.
     */
    private fun toChat(element: JsonElement): IChat = when (element) {
        is JsonPrimitive -> TextChat(element.content)
        // The first element holds the others as siblings
        is JsonArray -> element.map(::toChat).reduce { first, next -> first.appendSibling(next) }
        is JsonObject -> {
            // translate takes precedence, so text is ignored when both keys are present, and with
            // neither key the result is empty text; each with argument is converted too, so it can
            // be a full component.
            val chat = element["translate"]?.let { key ->
                TranslationChat(key.jsonPrimitive.content, *(element["with"]?.jsonArray.orEmpty().map(::toChat).toTypedArray()))
            } ?: TextChat(element["text"]?.jsonPrimitive?.content ?: "")
            // The style is read after the component is built, because readStyle changes that
            // component's own Style object in place.
            readStyle(element, chat.style)
            // appendSibling points each extra child's style parent at this style, so the children
            // inherit what readStyle has just set.
            element["extra"]?.jsonArray?.forEach { chat.appendSibling(toChat(it)) }
            chat
        }
    }

    /**
     * Touches only keys that element contains, so absent keys leave the style's fields as they
     * are; a value that is present but not a boolean sets null through booleanOrNull.
     */
    private fun readStyle(element: JsonObject, style: Style) {
        // An unknown colour name gives null, which replaces any colour already set.
        element["color"]?.let { style.color = TextFormatting.getValueByName(it.jsonPrimitive.content) }
        element["bold"]?.let { style.bold = it.jsonPrimitive.booleanOrNull }
        element["italic"]?.let { style.italic = it.jsonPrimitive.booleanOrNull }
        element["underlined"]?.let { style.underlined = it.jsonPrimitive.booleanOrNull }
        element["strikethrough"]?.let { style.strikethrough = it.jsonPrimitive.booleanOrNull }
        element["obfuscated"]?.let { style.obfuscated = it.jsonPrimitive.booleanOrNull }
        element["insertion"]?.let { style.insertion = it.jsonPrimitive.content }
        (element["clickEvent"] as? JsonObject)?.let { event ->
            val action = ClickAction.getAction(event["action"]?.jsonPrimitive?.content)
            val value = event["value"]?.jsonPrimitive?.content
            // A click event is set only when its action is known to ClickAction and a value is
            // present; otherwise the style gets no click event.
            if (action != null && value != null) style.clickEvent = ClickEvent(action, value)
        }
        (element["hoverEvent"] as? JsonObject)?.let { event ->
            val action = HoverAction.getAction(event["action"]?.jsonPrimitive?.content)
            // 1.16 names the value "contents"
            val value = event["value"] ?: event["contents"]
            // The hover value is converted as chat JSON, so a string, an object or an array all
            // work.
            if (action != null && value != null) style.hoverEvent = HoverEvent(action, toChat(value))
        }
    }
}
