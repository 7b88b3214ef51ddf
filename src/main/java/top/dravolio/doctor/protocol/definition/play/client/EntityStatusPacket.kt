/*
 * Serializable packet holding an entity id and a one-byte status value.
 */
package top.dravolio.doctor.protocol.definition.play.client

import kotlinx.serialization.Serializable

import top.dravolio.doctor.protocol.api.Packet

@Serializable
data class EntityStatusPacket(
    val entityID: Int,
    val entityStatus: Byte,
) : Packet
