package top.dravolio.doctor.core.api.event

import java.util.concurrent.CopyOnWriteArrayList
import top.dravolio.doctor.network.handler.WrappedPacketEvent
import top.dravolio.doctor.network.handler.WrappedPacketEventArgs

/**
 * Hands each emitted packet to the handlers whose event it matches, in registration order.
 */
open class EventEmitter {
    private class Listener(val event: WrappedPacketEvent, val handler: EventHandler, val once: Boolean)

    /**
     * Copy-on-write lets handlers add listeners during emit. The running forEach keeps its
     * snapshot, so new listeners first see the next packet.
     */
    private val listeners = CopyOnWriteArrayList<Listener>()

    /**
     * Returns this so that calls chain.
     */
    fun on(event: WrappedPacketEvent, handler: EventHandler): EventEmitter = apply { listeners += Listener(event, handler, false) }

    /**
     * The handler runs for the first matching packet only.
     */
    fun once(event: WrappedPacketEvent, handler: EventHandler): EventEmitter = apply { listeners += Listener(event, handler, true) }

    fun emit(args: WrappedPacketEventArgs) = listeners.forEach {
        // remove returns true for only one caller, so a once handler runs at most once even when
        // two emits race.
        if (it.event.matches(args.packet) && (!it.once || listeners.remove(it))) it.handler.handle(args)
    }
}
