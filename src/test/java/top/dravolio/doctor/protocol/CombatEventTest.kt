/*
 * Decodes each combat event id from a hand-built buffer. Id 0 has no fields; 1 reads a VarInt
 * duration and an Int killer; 2 reads a VarInt dead id, an Int killer and a message string; 3 is
 * rejected with ProtocolException.
 */
package top.dravolio.doctor.protocol

import io.netty.buffer.Unpooled
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith
import top.dravolio.doctor.protocol.core.ProtocolException
import top.dravolio.doctor.protocol.definition.play.client.CombatEvent
import top.dravolio.doctor.protocol.definition.play.client.CombatEventDecoder
import top.dravolio.doctor.protocol.definition.play.client.CombatEventPacket
import top.dravolio.doctor.protocol.extension.writeString
import top.dravolio.doctor.protocol.extension.writeVarInt

class CombatEventTest {
    @Test
    fun `each event reads its fields and an unknown one is refused`() {
        val decoder = CombatEventDecoder()
        assertEquals(CombatEventPacket(), decoder.decoder(Unpooled.buffer().writeVarInt(0)))
        assertEquals(
            CombatEventPacket(CombatEvent.END_COMBAT, duration = 300, killerId = 9),
            decoder.decoder(Unpooled.buffer().writeVarInt(1).writeVarInt(300).writeInt(9))
        )
        assertEquals(
            CombatEventPacket(CombatEvent.ENTITY_DEAD, deadId = 5, killerId = -1, deadMessage = "\"died\""),
            decoder.decoder(Unpooled.buffer().writeVarInt(2).writeVarInt(5).writeInt(-1).writeString("\"died\""))
        )
        // Id 3 must throw, instead of falling back to the empty packet that id 0 gives.
        assertFailsWith<ProtocolException> { decoder.decoder(Unpooled.buffer().writeVarInt(3)) }
    }
}
