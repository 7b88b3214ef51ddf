/*
 * Holds one channel-keyed CodecMap for each PacketDirection, built once when the registry is
 * constructed, so packetMap returns the same map for a direction on every call.
 */
package top.dravolio.doctor.protocol.registry

import top.dravolio.doctor.protocol.core.PacketDirection

class ChannelPacketRegistryImpl : IChannelPacketRegistry {
    private val maps = PacketDirection.values().associateWith { CodecMap<String>() }

    override fun packetMap(direction: PacketDirection): CodecMap<String> = maps.getValue(direction)
}
