/*
 * Two-valued enum with constants C2S and S2C for packet direction.
 */
package top.dravolio.doctor.protocol.core

enum class PacketDirection {
    C2S, S2C
}
