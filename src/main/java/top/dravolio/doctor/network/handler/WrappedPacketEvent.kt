package top.dravolio.doctor.network.handler

import kotlin.reflect.KClass
import top.dravolio.doctor.protocol.api.Packet

/**
 * Fires for every packet that is an instance of packetClass.
 */
data class WrappedPacketEvent(val packetClass: KClass<out Packet>) {
    /**
     * isInstance also matches subclasses, so an event on a parent type fires for every subtype.
     */
    fun matches(packet: Packet) = packetClass.isInstance(packet)
}
