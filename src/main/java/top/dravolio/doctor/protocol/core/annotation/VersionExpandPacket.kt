package top.dravolio.doctor.protocol.core.annotation

import kotlin.reflect.KClass

/**
 * Marks a packet class as one version's layout of the parent packet type.
 */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class VersionExpandPacket(val parent: KClass<*>)
