/*
 * Serializable packet carrying an entity id, a size value and a list of Property entries.
 */
package top.dravolio.doctor.protocol.definition.play.client

import kotlinx.serialization.Serializable

import top.dravolio.doctor.protocol.api.Packet

@Serializable
data class EntityPropertiesPacket(
    val entityId: Int,
    val size: Int,
    val property: List<Property>,
): Packet
