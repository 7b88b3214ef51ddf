/*
 * Mutable holder for one style's locally set values, where null means unset; inheritance is
 * handled by Style.
 */
package top.dravolio.doctor.protocol.entity.text.style

data class StyleData(
    var color: TextFormatting? = null,
    var bold: Boolean? = null,
    var italic: Boolean? = null,
    var underlined: Boolean? = null,
    var strikethrough: Boolean? = null,
    var obfuscated: Boolean? = null,
    var clickEvent: ClickEvent? = null,
    var hoverEvent: HoverEvent? = null,
    var insertion: String? = null
){
    companion object {
        /**
         * Reference value for Style.isEmpty.
         */
        val EMPTY = StyleData()
    }
}
