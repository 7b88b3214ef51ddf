/*
 * Holds a server teleport, which the ByteBuf constructor reads as three Doubles for position,
 * Floats for yaw and pitch, the flags byte and a VarInt teleport id.
 */
package top.dravolio.doctor.protocol.definition.play.client

import io.netty.buffer.ByteBuf
import kotlinx.serialization.Serializable
import top.dravolio.doctor.protocol.api.Packet
import top.dravolio.doctor.protocol.extension.readVarInt

/**
 * Flags mark which fields are relative; the client confirms teleportId.
 */
@Serializable
data class PlayerPositionAndLookPacket(
    val x: Double,
    val y: Double,
    val z: Double,
    val yaw: Float,
    val pitch: Float,
    val flags: Byte,
    val teleportId: Int
) : Packet {
    /**
     * Kotlin evaluates the arguments from left to right, and that order is what keeps the reads in
     * wire order.
     */
    constructor(buf: ByteBuf) : this(
        buf.readDouble(), buf.readDouble(), buf.readDouble(),
        buf.readFloat(), buf.readFloat(), buf.readByte(), buf.readVarInt()
    )
}
