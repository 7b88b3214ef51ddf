/*
 * Fills a registry with the packet codecs of protocol 340 when it is constructed. Every
 * IPacketRegistry call is delegated to the PacketRegistryImpl created with it. Ids are kept per
 * direction and state, so one number can appear in different blocks without clashing; 0x00 is used
 * for the handshake, login start and teleport confirm. Decoders are registered for packets read
 * from the server, and encoders for packets sent to it.
 */
package top.dravolio.doctor.protocol.version.vanilla

import top.dravolio.doctor.protocol.api.ProtocolState
import top.dravolio.doctor.protocol.core.PacketDirection
import top.dravolio.doctor.protocol.definition.client.HandshakeEncoder
import top.dravolio.doctor.protocol.definition.login.client.LoginStartEncoder
import top.dravolio.doctor.protocol.definition.login.server.LoginSuccess340Decoder
import top.dravolio.doctor.protocol.definition.login.server.SetCompressionDecoder
import top.dravolio.doctor.protocol.definition.play.client.*
import top.dravolio.doctor.protocol.definition.play.server.CPlayerPositionEncoder
import top.dravolio.doctor.protocol.registry.IPacketRegistry
import top.dravolio.doctor.protocol.registry.PacketRegistryImpl

/**
 * Protocol 340 (1.12.2); plugin channels are in MinecraftClientChannel_v1_12_2.
 */
class MinecraftClient_v1_12_2 : IPacketRegistry by PacketRegistryImpl() {
    init {
        // The handshake has only a client-to-server map, and nothing is registered for the server
        // side of that state.
        packetMap(PacketDirection.C2S, ProtocolState.HANDSHAKE) {
            register(0x00, HandshakeEncoder())
        }
        packetMap(ProtocolState.LOGIN) {
            whenC2S { register(0x00, LoginStartEncoder()) }
            whenS2C {
                // Reads the player's UUID as text followed by the name; the 1.7.10 registry reuses
                // this decoder.
                register(0x02, LoginSuccess340Decoder())
                // MinecraftClientTest joins with protocol 340 through this packet; the 1.7.10
                // registry registers nothing at 0x03.
                register(0x03, SetCompressionDecoder())
            }
        }
        packetMap(ProtocolState.PLAY) {
            whenS2C {
                register(0x0B, BlockChangeDecoder())
                register(0x0E, STabCompleteType2Decoder())
                register(0x18, CustomPayloadDecoder())
                register(0x1B, EntityStatusDecoder())
                register(0x1F, SKeepAliveDecoder())
                register(0x20, ChunkDataType0Decoder())
                register(0x23, JoinGameType1Decoder())
                register(0x2D, CombatEventDecoder())
                register(0x2E, PlayerListItemDecoder())
                register(0x2F, PlayerPositionAndLookDecoder())
                register(0x3E, EntityVelocityDecoder())
                register(0x41, UpdateHealthDecoder())
                register(0x4E, EntityProperties340Decoder())
            }
            whenC2S {
                register(0x00, TeleportConfirmEncoder())
                register(0x01, CTabComplete340Encoder())
                register(0x03, ClientStatusEncoder())
                register(0x04, ClientSetting340Encoder())
                register(0x09, CustomPayloadEncoder())
                register(0x0B, CKeepAliveEncoder())
                register(0x0D, CPlayerPositionEncoder())
            }
        }
    }
}
