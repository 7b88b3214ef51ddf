package unnamed

import java.io.InputStream
import top.dravolio.doctor.protocol.entity.text.TranslationChat

/**
 * Base of the 1.16 vanilla translation table: reads `key=value` lines into TranslationChat's table.
 */
open class Mc116LangResources {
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
