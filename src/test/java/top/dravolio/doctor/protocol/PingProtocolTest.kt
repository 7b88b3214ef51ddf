/*
 * Looks up status-phase codecs in PingProtocol by id and by packet, and checks the handshake bytes
 * its encoder writes.
 */
package top.dravolio.doctor.protocol

import io.netty.buffer.ByteBufUtil
import io.netty.buffer.Unpooled
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertIs
import kotlin.test.assertNull
import top.dravolio.doctor.protocol.api.ProtocolState
import top.dravolio.doctor.protocol.core.PacketDirection
import top.dravolio.doctor.protocol.definition.client.HandshakePacket
import top.dravolio.doctor.protocol.definition.status.client.PingPacket
import top.dravolio.doctor.protocol.definition.status.server.PongDecoder
import top.dravolio.doctor.protocol.definition.status.server.ResponseDecoder
import top.dravolio.doctor.protocol.version.autoversion.PingProtocol

class PingProtocolTest {
    @Test
    fun `status codecs come back by id and by packet`() {
        val registry = PingProtocol()
        assertIs<ResponseDecoder>(registry.getDecoder(PacketDirection.S2C, ProtocolState.STATUS, 0x00))
        assertIs<PongDecoder>(registry.getDecoder(PacketDirection.S2C, ProtocolState.STATUS, 0x01))
        // No login decoders exist in this registry, so the lookup gives null.
        assertNull(registry.getDecoder(PacketDirection.S2C, ProtocolState.LOGIN, 0x00))
        assertEquals(0x01, registry.getEncoder(PacketDirection.C2S, ProtocolState.STATUS, PingPacket(5))!!.first)
        // getEncoder returns the packet id paired with its encoder.
        val (id, encoder) = registry.getEncoder(PacketDirection.C2S, ProtocolState.HANDSHAKE, HandshakePacket(340, "ab", 25565, 1))!!
        assertEquals(0x00, id)
        val bytes = encoder.encode(Unpooled.buffer(), HandshakePacket(340, "ab", 25565, 1))
        // The expected dump is split into the handshake's four fields in order: protocol VarInt,
        // length-prefixed address, two-byte port, and next-state VarInt.
        assertEquals("d402" + "026162" + "63dd" + "01", ByteBufUtil.hexDump(bytes))
    }
}
