package top.dravolio.doctor.protocol.registry

import top.dravolio.doctor.protocol.api.Packet
import top.dravolio.doctor.protocol.api.PacketDecoder
import top.dravolio.doctor.protocol.api.PacketEncoder
import top.dravolio.doctor.protocol.api.ProtocolState
import top.dravolio.doctor.protocol.core.PacketDirection

/**
 * Packet ids and codecs of one protocol version, by state and direction.
 */
interface IPacketRegistry {
    /**
     * Registers both directions of one state in a single block.
     */
    fun packetMap(state: ProtocolState, block: StatePacketMap.() -> Unit)

    fun packetMap(direction: PacketDirection, state: ProtocolState, block: CodecMap<Int>.() -> Unit)

    /**
     * Null when nothing is registered for that id in that direction and state.
     */
    fun getDecoder(direction: PacketDirection, state: ProtocolState, id: Int): PacketDecoder<*>?

    /**
     * The id and encoder for a packet, or null where this version cannot send it.
     */
    fun getEncoder(direction: PacketDirection, state: ProtocolState, packet: Packet): Pair<Int, PacketEncoder<Packet>>?
}
