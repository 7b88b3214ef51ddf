/*
 * A plain text component whose own text is text; each instance starts with a fresh style and an
 * empty sibling list.
 */
package top.dravolio.doctor.protocol.entity.text

import top.dravolio.doctor.protocol.entity.text.style.Style

/**
 * A component of plain text.
 */
class TextChat(val text: String) : IChat {
    override val style = Style()
    override val siblings = mutableListOf<IChat>()
    override val unformattedComponentText: String
        get() = text

    override fun toString() = "TextChat(text=$text, siblings=$siblings, style=$style)"
}
