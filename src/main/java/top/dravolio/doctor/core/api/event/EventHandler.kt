/*
 * A callback that emit() calls directly, once per matching packet.
 */
package top.dravolio.doctor.core.api.event

import top.dravolio.doctor.network.handler.WrappedPacketEventArgs

fun interface EventHandler {
    fun handle(it: WrappedPacketEventArgs)
}
