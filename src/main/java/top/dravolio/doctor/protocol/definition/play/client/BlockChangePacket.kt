package top.dravolio.doctor.protocol.definition.play.client

import kotlinx.serialization.Serializable
import top.dravolio.doctor.protocol.api.Packet

/**
 * blockId is id << 4 | meta.
 */
@Serializable
data class BlockChangePacket(val blockPosition: Position, val blockId: Int) : Packet
