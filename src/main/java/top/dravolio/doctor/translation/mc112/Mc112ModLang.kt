/*
 * Reads a UTF-8 list of resource paths from the classpath, opens a stream for each, and passes
 * them all to the inherited load unless already loaded.
 */
package top.dravolio.doctor.translation.mc112

import java.nio.charset.StandardCharsets
import java.util.concurrent.locks.ReentrantLock
import kotlin.io.readBytes
import unnamed.Mc112LangResources

class Mc112ModLang : Mc112LangResources() {

    /**
     * Makes the check and set of the inherited loaded flag one step, so concurrent callers load
     * once.
     */
    private val lock = ReentrantLock()

    fun load() {
        lock.lock()
        try {
            if (!loaded) {
                // translateList holds one path per line, each relative to /mc112modlang
                load(
                    *((javaClass.getResource("/mc112modlang/translateList")?.readBytes()?.run { String(this, StandardCharsets.UTF_8) }
                        ?.split("\n") ?: listOf()).map { javaClass.getResource("/mc112modlang$it")?.openStream() }
                        .toTypedArray())
                )
                // Set even when translateList is absent, in which case load received no streams.
                loaded = true
            }
        } finally {
            lock.unlock()
        }
    }
}
