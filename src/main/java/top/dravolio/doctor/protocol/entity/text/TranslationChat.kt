package top.dravolio.doctor.protocol.entity.text

import java.io.InputStream
import java.util.concurrent.ConcurrentHashMap
import top.dravolio.doctor.protocol.entity.text.style.Style

/**
 * A translated component: the pattern of key in the translation table (or the key itself), with
 * %s, %1$s and %% filled from args.
 */
class TranslationChat(val key: String, vararg val args: Any) : IChat {
    override val style = Style()
    override val siblings = mutableListOf<IChat>()
    override val unformattedComponentText: String
        get() = ""

    /**
     * The pattern's text pieces and arguments, built on each read so that a later load is seen.
     */
    val children: List<IChat>
        get() = format(translations[key] ?: key)

    /**
     * Children come before siblings, so the translated text precedes appended components.
     */
    override fun components(): Sequence<IChat> =
        sequenceOf<IChat>(this) + (children + siblings).asSequence().flatMap { it.components() }

    private fun format(pattern: String): List<IChat> {
        val parts = mutableListOf<IChat>()
        var implicitIndex = 0
        var position = 0
        FORMAT.findAll(pattern).forEach { match ->
            if (match.range.first > position) parts += TextChat(pattern.substring(position, match.range.first))
            parts += when (match.groupValues[2]) {
                "%" -> TextChat("%")
                "s" -> {
                    // %1$s is 1-based, so 1 becomes index 0. A plain %s takes the next implicit
                    // index, and explicit indexes do not advance it.
                    val index = match.groupValues[1].toIntOrNull()?.minus(1) ?: implicitIndex++
                    if (index !in args.indices) throw TranslationFormatError(this, index)
                    // IChat arguments are kept as components. Any other argument becomes text
                    // through toString.
                    args[index] as? IChat ?: TextChat(args[index].toString())
                }
                else -> throw TranslationFormatError(this, "Unsupported format: '${match.value}'")
            }
            position = match.range.last + 1
        }
        if (position < pattern.length) parts += TextChat(pattern.substring(position))
        // Each piece inherits this component's style.
        parts.forEach { it.style.parent = style }
        return parts
    }

    override fun toString() =
        "TranslationChat(key=$key, args=${args.contentToString()}, siblings=$siblings, style=$style)"

    companion object {
        /**
         * Group 1 is an optional position, group 2 the conversion. A lone % at the end matches
         * with an empty group 2 and throws as unsupported.
         */
        private val FORMAT = Regex("%(?:(\\d+)\\$)?([A-Za-z%]|$)")

        /**
         * The translation table, filled by the language resources.
         */
        val translations = ConcurrentHashMap<String, String>()

        /**
         * Reads UTF-8 `key=value` lines into the table; other lines are skipped.
         */
        fun load(stream: InputStream) {
            stream.bufferedReader(Charsets.UTF_8).forEachLine { line ->
                val split = line.indexOf('=')
                // A key needs at least one character, and lines starting with # are skipped. The
                // value is everything after the first =, and a later line replaces an earlier key.
                if (split > 0 && !line.startsWith("#")) translations[line.substring(0, split)] = line.substring(split + 1)
            }
        }
    }
}
