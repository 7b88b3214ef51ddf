package top.dravolio.doctor.core.api.event

/**
 * Registers its handlers on an emitter.
 */
interface EventListener {
    /**
     * Calling it twice on one emitter registers every handler twice.
     */
    fun initListen(emitter: EventEmitter)
}
