/*
 * Reads the bundled zh_cn.lang resource into the inherited language data, holding a lock so only
 * one caller loads at a time.
 */
package top.dravolio.doctor.translation.mc116

import java.util.concurrent.locks.ReentrantLock

import unnamed.Mc116LangResources

class Mc116VanillaLang: Mc116LangResources() {
    private val lock = ReentrantLock()

    fun load() {
        lock.lock()
        try {
            if (!loaded) {
                load(this.javaClass.getResource("/mc116vanillalang/zh_cn.lang")?.openStream())
                // Set only after load returns, so a load that throws leaves loaded false and the
                // next call tries again.
                loaded = true
            }
        } finally {
            lock.unlock()
        }
    }
}
