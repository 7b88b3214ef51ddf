package top.dravolio.doctor.protocol.entity.text

import top.dravolio.doctor.protocol.entity.text.style.Style
import top.dravolio.doctor.protocol.entity.text.style.TextFormatting

/**
 * A chat component: its own text and style, then its siblings, which inherit the style.
 */
interface IChat {
    val style: Style
    val siblings: MutableList<IChat>

    /**
     * This component's own text, without children or siblings.
     */
    val unformattedComponentText: String

    /**
     * This component, then its children and siblings, depth first.
     */
    fun components(): Sequence<IChat> = sequenceOf(this) + siblings.asSequence().flatMap { it.components() }

    /**
     * Each non-empty text behind its style's § codes and followed by a reset.
     */
    val formattedText: String
        get() = components().joinToString("") { chat ->
            val text = chat.unformattedComponentText
            // Empty components add nothing, not even a reset code.
            if (text.isEmpty()) "" else chat.style.formattingCode + text + TextFormatting.RESET
        }

    /**
     * Setting the parent lets chat inherit this style's unset fields. Returning this rather than
     * chat keeps the first element as the root when the array reduce chains calls.
     */
    fun appendSibling(chat: IChat): IChat {
        chat.style.parent = style
        siblings += chat
        return this
    }
}
