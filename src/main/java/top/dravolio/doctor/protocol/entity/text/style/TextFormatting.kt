package top.dravolio.doctor.protocol.entity.text.style

/**
 * Colours and formats; printing one gives its § code.
 */
enum class TextFormatting(val code: Char) {
    BLACK('0'),
    DARK_BLUE('1'),
    DARK_GREEN('2'),
    DARK_AQUA('3'),
    DARK_RED('4'),
    DARK_PURPLE('5'),
    GOLD('6'),
    GRAY('7'),
    DARK_GRAY('8'),
    BLUE('9'),
    GREEN('a'),
    AQUA('b'),
    RED('c'),
    LIGHT_PURPLE('d'),
    YELLOW('e'),
    WHITE('f'),
    OBFUSCATED('k'),
    BOLD('l'),
    STRIKETHROUGH('m'),
    UNDERLINE('n'),
    ITALIC('o'),
    RESET('r');

    /**
     * IChat.formattedText appends RESET by string concatenation, which uses this form.
     */
    override fun toString() = "§$code"

    /**
     * Matching ignores case, so "Dark_Red" also finds DARK_RED. The first constant matched wins.
     */
    companion object {
        /**
         * By the lower-case JSON name, e.g. "dark_red"; null for unknown names.
         */
        fun getValueByName(name: String): TextFormatting? = values().firstOrNull { it.name.equals(name, true) }
    }
}
