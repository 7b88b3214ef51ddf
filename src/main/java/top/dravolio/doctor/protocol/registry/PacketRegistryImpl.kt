/*
 * Keeps one CodecMap per direction and protocol state and answers codec lookups from them.
 * Registration goes through map(), which creates a missing map. Lookups read maps directly, so an
 * unregistered pair gives null and adds no entry.
 */
package top.dravolio.doctor.protocol.registry

import top.dravolio.doctor.protocol.api.Packet
import top.dravolio.doctor.protocol.api.ProtocolState
import top.dravolio.doctor.protocol.core.PacketDirection

class PacketRegistryImpl : IPacketRegistry {
    private val maps = mutableMapOf<Pair<PacketDirection, ProtocolState>, CodecMap<Int>>()

    private fun map(direction: PacketDirection, state: ProtocolState) =
        maps.getOrPut(direction to state) { CodecMap() }

    /**
     * StatePacketMap takes the C2S map first and the S2C map second, matching its constructor
     * order.
     */
    override fun packetMap(state: ProtocolState, block: StatePacketMap.() -> Unit) =
        StatePacketMap(map(PacketDirection.C2S, state), map(PacketDirection.S2C, state)).block()

    override fun packetMap(direction: PacketDirection, state: ProtocolState, block: CodecMap<Int>.() -> Unit) =
        map(direction, state).block()

    override fun getDecoder(direction: PacketDirection, state: ProtocolState, id: Int) =
        maps[direction to state]?.decoder(id)

    override fun getEncoder(direction: PacketDirection, state: ProtocolState, packet: Packet) =
        maps[direction to state]?.encoder(packet)
}
