/*
 * Sets up a packet registry for a status ping: the handshake state gets one client-to-server
 * encoder, and the status state maps IDs 0x00 and 0x01 to encoders for outgoing packets and
 * decoders for incoming ones.
 */
package top.dravolio.doctor.protocol.version.autoversion

import top.dravolio.doctor.protocol.core.PacketDirection
import top.dravolio.doctor.protocol.definition.client.HandshakeEncoder
import top.dravolio.doctor.protocol.definition.status.client.PingEncoder
import top.dravolio.doctor.protocol.definition.status.client.RequestEncoder
import top.dravolio.doctor.protocol.definition.status.server.PongDecoder
import top.dravolio.doctor.protocol.definition.status.server.ResponseDecoder
import top.dravolio.doctor.protocol.api.ProtocolState
import top.dravolio.doctor.protocol.registry.IPacketRegistry
import top.dravolio.doctor.protocol.registry.PacketRegistryImpl

class PingProtocol : IPacketRegistry by PacketRegistryImpl() {
    init {
        packetMap(ProtocolState.STATUS) {

            // IDs 0x00 and 0x01 appear in both direction blocks, and the direction keeps them
            // apart.
            whenS2C {
                this.register(0x00, ResponseDecoder())
                this.register(0x01, PongDecoder())
            }

            whenC2S {
                this.register(0x00, RequestEncoder())
                this.register(0x01, PingEncoder())
            }

        }
        // The direction is passed as an argument here because only the client-to-server side is
        // registered for the handshake state.
        packetMap(PacketDirection.C2S, ProtocolState.HANDSHAKE) {
            register(0x00, HandshakeEncoder())
        }
    }
}
