/*
 * Holds a chat element's formatting as its own StyleData layered over an optional parent Style.
 * Each property reads the local value first, then the parent chain, while setters write only local
 * data.
 */
package top.dravolio.doctor.protocol.entity.text.style

class Style {

    /**
     * Only locally set values; null means inherit. shallowCopy shares this object, so both styles
     * then see each other's writes.
     */
    private var data = StyleData()
    var parent: Style? = null

    /**
     * With no local values the parent's code is reused ("" without a parent); otherwise resolved
     * values are used, so local bold=true under a colored parent gives the color, then BOLD.
     */
    val formattingCode: String
        get() = if (isEmpty()) {
            this.parent?.formattingCode ?: ""
        } else {
            val stringBuilder = StringBuilder()

            this.color?.let { stringBuilder.append(it) }

            // Only true appends a code; false and null are skipped alike, in this fixed order.
            if (this.bold == true) stringBuilder.append(TextFormatting.BOLD)
            if (this.italic == true) stringBuilder.append(TextFormatting.ITALIC)
            if (this.underlined == true) stringBuilder.append(TextFormatting.UNDERLINE)
            if (this.obfuscated == true) stringBuilder.append(TextFormatting.OBFUSCATED)
            if (this.strikethrough == true) stringBuilder.append(TextFormatting.STRIKETHROUGH)

            stringBuilder.toString()
        }

    /**
     * Getter returns the local value, else the parent's resolved one, else null; assigning null
     * restores inheritance. The properties below work the same way.
     */
    var color: TextFormatting?
        get() = this.data.color ?: this.parent?.color
        set(value) {
            data.color = value
        }
    var bold: Boolean?
        get() = this.data.bold ?: this.parent?.bold
        set(value) {
            data.bold = value
        }
    var italic: Boolean?
        get() = this.data.italic ?: this.parent?.italic
        set(value) {
            data.italic = value
        }
    var underlined: Boolean?
        get() = this.data.underlined ?: this.parent?.underlined
        set(value) {
            data.underlined = value
        }
    var strikethrough: Boolean?
        get() = this.data.strikethrough ?: this.parent?.strikethrough
        set(value) {
            data.strikethrough = value
        }
    var obfuscated: Boolean?
        get() = this.data.obfuscated ?: this.parent?.obfuscated
        set(value) {
            data.obfuscated = value
        }
    var clickEvent: ClickEvent?
        get() = this.data.clickEvent ?: this.parent?.clickEvent
        set(value) {
            data.clickEvent = value
        }
    var hoverEvent: HoverEvent?
        get() = this.data.hoverEvent ?: this.parent?.hoverEvent
        set(value) {
            data.hoverEvent = value
        }
    var insertion: String?
        get() = this.data.insertion ?: this.parent?.insertion
        set(value) {
            data.insertion = value
        }

    /**
     * Compares by value against the all-null data, so inherited values don't count and fields
     * reset to null make the style empty again.
     */
    fun isEmpty(): Boolean = StyleData.EMPTY == this.data

    /**
     * Copies resolved values into the new style's own data, so inherited fields become local and
     * stop following parent changes; the parent link and event objects are shared.
     */
    fun deepCopy(): Style {
        return Style().also {
            it.bold = this.bold
            it.italic = this.italic
            it.strikethrough = this.strikethrough
            it.underlined = this.underlined
            it.obfuscated = this.obfuscated
            it.color = this.color
            it.clickEvent = this.clickEvent
            it.hoverEvent = this.hoverEvent
            it.parent = this.parent
            it.insertion = this.insertion
        }
    }

    /**
     * Keeps the same StyleData object rather than copying it.
     */
    fun shallowCopy(): Style {
        return Style().also {
            it.parent = this.parent
            it.data = this.data
        }
    }

    /**
     * Shows resolved values, including inherited ones.
     */
    override fun toString(): String = StringBuilder()
        .append("Style(").append("color=").append(this.color?.name)
        .append(", bold=").append(this.bold)
        .append(", italic=").append(this.italic)
        .append(", underlined=").append(this.underlined)
        .append(", strikethrough=").append(this.strikethrough)
        .append(", obfuscated=").append(this.obfuscated)
        .append(", clickEvent=").append(this.clickEvent)
        .append(", hoverEvent=").append(this.hoverEvent)
        .append(", insertion=").append(this.insertion)
        .append(")")
        .toString()
}
