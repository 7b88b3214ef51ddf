/*
 * Decodes hand-built buffers through the three vanilla registries and checks where the protocol
 * versions differ: keep-alive width, login UUID form, join game layout, property count width, and
 * the client settings encoding. The helpers fetch a codec by direction, state and id. When nothing
 * is registered they fail at the !!, so a wrong id shows up as a NullPointerException.
 */
package top.dravolio.doctor.protocol

import io.netty.buffer.ByteBuf
import io.netty.buffer.ByteBufUtil
import io.netty.buffer.Unpooled
import java.util.UUID
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertNull
import top.dravolio.doctor.protocol.api.ProtocolState
import top.dravolio.doctor.protocol.core.PacketDirection
import top.dravolio.doctor.protocol.definition.login.server.LoginSuccessPacket
import top.dravolio.doctor.protocol.definition.play.client.*
import top.dravolio.doctor.protocol.extension.writeString
import top.dravolio.doctor.protocol.extension.writeVarInt
import top.dravolio.doctor.protocol.registry.IPacketRegistry
import top.dravolio.doctor.protocol.version.vanilla.MinecraftClient_v1_12_2
import top.dravolio.doctor.protocol.version.vanilla.MinecraftClient_v1_17_1
import top.dravolio.doctor.protocol.version.vanilla.MinecraftClient_v1_7_10

class VanillaRegistryTest {
    private val id = UUID(0x1234, 0x5678)

    private fun IPacketRegistry.decode(state: ProtocolState, packetId: Int, bytes: ByteBuf.() -> Unit) =
        getDecoder(PacketDirection.S2C, state, packetId)!!.decoder(Unpooled.buffer().apply(bytes))

    /**
     * Returns the registered packet id with the hex dump of the encoded body, so both can be
     * compared at once.
     */
    private fun IPacketRegistry.encode(packet: ClientSettingPacket) =
        getEncoder(PacketDirection.C2S, ProtocolState.PLAY, packet)!!.let { (packetId, encoder) ->
            packetId to ByteBufUtil.hexDump(encoder.encode(Unpooled.buffer(), packet))
        }

    /** One property of each known key, with one modifier on max health. */
    private fun ByteBuf.properties(maxHealth: String, armor: String) {
        // Each property is a key, a value and a modifier count, then each modifier as a UUID in
        // two longs, an amount and an operation byte; the armor property has no modifiers.
        writeString(maxHealth).writeDouble(40.0).writeVarInt(1).writeLong(1).writeLong(2).writeDouble(20.0).writeByte(0)
        writeString(armor).writeDouble(5.0).writeVarInt(0)
    }

    @Test
    fun `protocol 5 reads Int keep-alives and join game type 0`() {
        val registry = MinecraftClient_v1_7_10()
        // Protocol 5 reads the login UUID in its text form.
        assertEquals(LoginSuccessPacket(id, "Steve"), registry.decode(ProtocolState.LOGIN, 0x02) { writeString(id.toString()).writeString("Steve") })
        assertEquals(SKeepAlivePacket(7), registry.decode(ProtocolState.PLAY, 0x00) { writeInt(7) })
        // The third field is a byte here but an Int in type 1 below.
        assertEquals(JoinGamePacketType0(9, 1, -1, 2, 20, "default"), registry.decode(ProtocolState.PLAY, 0x01) {
            writeInt(9).writeByte(1).writeByte(-1).writeByte(2).writeByte(20).writeString("default")
        })
        assertEquals(STabCompleteType2Packet(2, listOf("/a", "/b")), registry.decode(ProtocolState.PLAY, 0x3A) { writeVarInt(2).writeString("/a").writeString("/b") })
        assertNull(registry.getEncoder(PacketDirection.C2S, ProtocolState.PLAY, ClientSettingPacket()))
    }

    @Test
    fun `protocol 340 reads Long keep-alives, join game type 1 and an Int property count`() {
        val registry = MinecraftClient_v1_12_2()
        assertEquals(SKeepAlivePacket(1L shl 40), registry.decode(ProtocolState.PLAY, 0x1F) { writeLong(1L shl 40) })
        assertEquals(JoinGamePacketType1(9, 0, -1, 2, 20, "flat", true), registry.decode(ProtocolState.PLAY, 0x23) {
            writeInt(9).writeByte(0).writeInt(-1).writeByte(2).writeByte(20).writeString("flat").writeBoolean(true)
        })
        // Entity id 9 comes first, then the property count as an Int, unlike the VarInt count
        // under 756.
        val properties = registry.decode(ProtocolState.PLAY, 0x4E) { writeVarInt(9).writeInt(2).properties("generic.maxHealth", "generic.armor") }
        assertEquals(listOf(PropertyKey.MaxHealth, PropertyKey.Armor), (properties as EntityPropertiesPacket).property.map { it.key })
        assertEquals(Modifier(UUID(1, 2), 20.0, 0), properties.property[0].modifiers.single())
        assertEquals(BlockChangePacket(Position(-3, 70, 12), 1 shl 4 or 2), registry.decode(ProtocolState.PLAY, 0x0B) {
            // x, masked to 26 bits, sits from bit 38 up, y in the 12 bits from bit 26, and z in
            // the low 26 bits; the decoder must restore -3 from the masked value.
            writeLong(((-3L and 0x3FFFFFF) shl 38) or (70L shl 26) or 12L).writeVarInt(1 shl 4 or 2)
        })
        // Client settings go out at 0x04 under 340 but at 0x05 under 756.
        assertEquals(0x04 to "057a685f434e0800017f01", registry.encode(ClientSettingPacket()))
    }

    @Test
    fun `protocol 756 reads a binary login UUID, join game type 2 and a VarInt property count`() {
        val registry = MinecraftClient_v1_17_1()
        // The UUID is two longs here, giving the same id as the text form under protocol 5.
        assertEquals(LoginSuccessPacket(id, "Steve"), registry.decode(ProtocolState.LOGIN, 0x02) { writeLong(0x1234).writeLong(0x5678).writeString("Steve") })
        assertEquals(SKeepAlivePacket(-5), registry.decode(ProtocolState.PLAY, 0x21) { writeLong(-5) })
        assertEquals(JoinGamePacketType2(9, true, 1), registry.decode(ProtocolState.PLAY, 0x26) { writeInt(9).writeBoolean(true).writeByte(1) })
        val properties = registry.decode(ProtocolState.PLAY, 0x63) {
            writeVarInt(9).writeVarInt(2).properties("minecraft:generic.max_health", "minecraft:generic.armor")
        }
        // Entries with a null key are dropped before the values are compared, leaving 40.0 for max
        // health and 5.0 for armor.
        assertEquals(listOf(40.0, 5.0), (properties as EntityPropertiesPacket).property.filter { it.key != null }.map { it.value })
        // The chat type byte 1 reads as SYSTEM, and the sender UUID follows as two longs.
        assertEquals(ChatType1Packet("\"hi\"", ChatType.SYSTEM, id), registry.decode(ProtocolState.PLAY, 0x0F) {
            writeString("\"hi\"").writeByte(1).writeLong(0x1234).writeLong(0x5678)
        })
        // With hidesHand set, the dump is the 340 one plus one trailing byte.
        assertEquals(0x05 to "057a685f434e0800017f0101", registry.encode(ClientSettingPacket(hidesHand = true)))
    }
}
