/*
 * Holds an entity's velocity, which the ByteBuf constructor reads as a VarInt entity id followed
 * by three big-endian Shorts for X, Y and Z. At 1/8000 block per tick, a raw value of 8000 is one
 * block per tick.
 */
package top.dravolio.doctor.protocol.definition.play.client

import io.netty.buffer.ByteBuf
import kotlinx.serialization.Serializable
import top.dravolio.doctor.protocol.api.Packet
import top.dravolio.doctor.protocol.extension.readVarInt

/**
 * Velocity in 1/8000 block per tick.
 */
@Serializable
data class EntityVelocityPacket(
    val entityId: Int,
    val velocityX: Short,
    val velocityY: Short,
    val velocityZ: Short
) : Packet {
    constructor(buf: ByteBuf) : this(buf.readVarInt(), buf.readShort(), buf.readShort(), buf.readShort())
}
