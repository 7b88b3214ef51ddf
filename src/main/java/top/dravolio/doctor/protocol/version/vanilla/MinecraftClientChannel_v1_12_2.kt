/*
 * Sets up a plugin-channel registry keyed by channel name rather than by numeric ID, with a
 * "REGISTER" channel that is decoded when it comes from the server and encoded when it goes out
 * from the client.
 */
package top.dravolio.doctor.protocol.version.vanilla

import top.dravolio.doctor.protocol.core.PacketDirection
import top.dravolio.doctor.protocol.definition.channel.RegisterDecoder
import top.dravolio.doctor.protocol.definition.channel.RegisterEncoder
import top.dravolio.doctor.protocol.registry.ChannelPacketRegistryImpl
import top.dravolio.doctor.protocol.registry.IChannelPacketRegistry

class MinecraftClientChannel_v1_12_2 : IChannelPacketRegistry by ChannelPacketRegistryImpl() {
    init {
        packetMap(PacketDirection.S2C).apply {
            register("REGISTER", RegisterDecoder())
        }

        // The same name is used again because each direction has its own map.
        packetMap(PacketDirection.C2S).apply {
            register("REGISTER", RegisterEncoder())
        }
    }
}
