/*
 * Serializable packet that carries one client status action, typed as ClientStatusEnum.
 */
package top.dravolio.doctor.protocol.definition.play.client

import kotlinx.serialization.Serializable
import top.dravolio.doctor.protocol.api.Packet

@Serializable
data class ClientStatusPacket(
    val actionId: ClientStatusEnum
) : Packet
