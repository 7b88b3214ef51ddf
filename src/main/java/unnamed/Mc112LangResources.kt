package unnamed

import java.io.InputStream
import top.dravolio.doctor.protocol.entity.text.TranslationChat

/**
 * Base of the 1.12 mod translation tables: reads `key=value` lines into TranslationChat's table.
 */
open class Mc112LangResources {
    /**
     * Volatile, so every thread sees the newest value, including reads outside any lock.
     */
    @Volatile
    var loaded = false

    /**
     * A null stream is skipped.
     */
    fun load(vararg streams: InputStream?) = streams.forEach { stream -> stream?.use { TranslationChat.load(it) } }
}
