/*
 * Fills a registry with the packet codecs of protocol 756 at construction, through a delegated
 * PacketRegistryImpl like the other vanilla versions. Compared with the 340 registry, login gains
 * a plugin request from the server and a plugin response to it. Most play ids move, so each id
 * here has to follow this protocol's numbering and not the older one. No chunk-data or
 * block-change codecs are registered here.
 */
package top.dravolio.doctor.protocol.version.vanilla

import top.dravolio.doctor.protocol.api.ProtocolState
import top.dravolio.doctor.protocol.core.PacketDirection
import top.dravolio.doctor.protocol.definition.client.HandshakeEncoder
import top.dravolio.doctor.protocol.definition.login.client.LoginPluginResponseEncoder
import top.dravolio.doctor.protocol.definition.login.client.LoginStartEncoder
import top.dravolio.doctor.protocol.definition.login.server.LoginPluginRequestDecoder
import top.dravolio.doctor.protocol.definition.login.server.LoginSuccessAfter340Decoder
import top.dravolio.doctor.protocol.definition.login.server.SetCompressionDecoder
import top.dravolio.doctor.protocol.definition.play.client.*
import top.dravolio.doctor.protocol.definition.play.server.CPlayerPositionEncoder
import top.dravolio.doctor.protocol.registry.IPacketRegistry
import top.dravolio.doctor.protocol.registry.PacketRegistryImpl

/**
 * Protocol 756 (1.17.1), with login plugin requests.
 */
class MinecraftClient_v1_17_1 : IPacketRegistry by PacketRegistryImpl() {
    init {
        packetMap(PacketDirection.C2S, ProtocolState.HANDSHAKE) {
            register(0x00, HandshakeEncoder())
        }
        packetMap(ProtocolState.LOGIN) {
            whenC2S {
                register(0x00, LoginStartEncoder())
                // Answers the plugin request decoded at 0x04; MinecraftClientTest expects it to be
                // sent with successful=false.
                register(0x02, LoginPluginResponseEncoder())
            }
            whenS2C {
                // Reads the UUID as two longs instead of text, as VanillaRegistryTest checks.
                register(0x02, LoginSuccessAfter340Decoder())
                register(0x03, SetCompressionDecoder())
                register(0x04, LoginPluginRequestDecoder())
            }
        }
        packetMap(ProtocolState.PLAY) {
            whenS2C {
                register(0x0F, ChatType1Decoder())
                register(0x11, STabCompleteType1Decoder())
                register(0x18, CustomPayloadDecoder())
                register(0x1B, EntityStatusDecoder())
                register(0x21, SKeepAliveDecoder())
                register(0x26, JoinGameType2Decoder())
                register(0x2D, OpenBookDecoder())
                // The death combat event takes the place of the 340 registry's combat event, and
                // MinecraftClientTest expects a respawn after it.
                register(0x35, DeathCombatEventDecoder())
                register(0x36, PlayerListItemDecoder())
                register(0x38, PlayerPositionAndLookDecoder())
                register(0x4F, EntityVelocityDecoder())
                register(0x52, UpdateHealthDecoder())
                register(0x63, EntityProperties756Decoder())
            }
            whenC2S {
                register(0x00, TeleportConfirmEncoder())
                register(0x04, ClientStatusEncoder())
                // The settings encoder for 756 writes one byte more than the 340 one, for
                // hidesHand.
                register(0x05, ClientSetting756Encoder())
                register(0x06, CTabComplete756Encoder())
                register(0x0A, CustomPayloadEncoder())
                register(0x0F, CKeepAliveEncoder())
                register(0x11, CPlayerPositionEncoder())
            }
        }
    }
}
