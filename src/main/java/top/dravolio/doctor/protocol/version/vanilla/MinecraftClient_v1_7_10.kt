/*
 * Fills a registry with protocol 5 codecs at construction, through a delegated PacketRegistryImpl.
 * Login has no compression entry. Play registers only keep-alive, join game, entity status and tab
 * completion, so getEncoder for a client settings packet gives null, as VanillaRegistryTest
 * checks.
 */
package top.dravolio.doctor.protocol.version.vanilla

import top.dravolio.doctor.protocol.api.ProtocolState
import top.dravolio.doctor.protocol.core.PacketDirection
import top.dravolio.doctor.protocol.definition.client.HandshakeEncoder
import top.dravolio.doctor.protocol.definition.login.client.LoginStartEncoder
import top.dravolio.doctor.protocol.definition.login.server.LoginSuccess340Decoder
import top.dravolio.doctor.protocol.definition.play.client.*
import top.dravolio.doctor.protocol.registry.IPacketRegistry
import top.dravolio.doctor.protocol.registry.PacketRegistryImpl

/**
 * Protocol 5 (1.7.10): no compression, and only the play packets whose layout the codecs read.
 */
class MinecraftClient_v1_7_10 : IPacketRegistry by PacketRegistryImpl() {
    init {
        packetMap(PacketDirection.C2S, ProtocolState.HANDSHAKE) {
            register(0x00, HandshakeEncoder())
        }
        packetMap(ProtocolState.LOGIN) {
            whenC2S { register(0x00, LoginStartEncoder()) }
            whenS2C { register(0x02, LoginSuccess340Decoder()) }
        }
        packetMap(ProtocolState.PLAY) {
            whenS2C {
                // Keep-alives carry an Int here, and they are echoed with the Int encoder at 0x00.
                register(0x00, SKeepAliveIntDecoder())
                register(0x01, JoinGameType0Decoder())
                register(0x1A, EntityStatusDecoder())
                register(0x3A, STabCompleteType2Decoder())
            }
            whenC2S {
                register(0x00, CKeepAliveIntEncoder())
                register(0x14, CTabComplete5Encoder())
            }
        }
    }
}
