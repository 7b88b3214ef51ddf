/*
 * Serializable packet holding a player's coordinates, yaw, pitch and on-ground flag.
 */
package top.dravolio.doctor.protocol.definition.play.client

import kotlinx.serialization.Serializable

import top.dravolio.doctor.protocol.api.Packet

/**
 * Coordinates are doubles, while yaw and pitch are floats.
 */
@Serializable
data class PacketPlayerPacket(
    val x: Double,
    val y: Double,
    val z: Double,
    val yaw: Float,
    val pitch: Float,
    val onGround: Boolean
) : Packet
