package top.dravolio.doctor.protocol.registry

import top.dravolio.doctor.protocol.core.PacketDirection

/**
 * Plugin channel codecs keyed by channel name, by direction.
 */
interface IChannelPacketRegistry {
    /**
     * Keys are plugin channel names, not numeric packet ids.
     */
    fun packetMap(direction: PacketDirection): CodecMap<String>
}
