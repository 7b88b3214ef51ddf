/*
 * Converts profile UUIDs to and from hex strings without dashes.
 */
package top.dravolio.doctor.client.session

import java.util.UUID
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Profile ids as sign-in services write them: 32 hex digits without dashes; dashed ids are read
 * too.
 */
object UUIDSerializer : KSerializer<UUID> {
    override val descriptor = PrimitiveSerialDescriptor("UUID", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: UUID) = encoder.encodeString(value.toString().replace("-", ""))

    override fun deserialize(decoder: Decoder): UUID = decoder.decodeString().replace("-", "").let {
        // The 32 digits split into high and low halves, parsed unsigned so halves starting 8–f fit
        // a Long. Example: "0000000000000001" followed by "0000000000000002" gives UUID(1, 2).
        UUID(java.lang.Long.parseUnsignedLong(it.substring(0, 16), 16), java.lang.Long.parseUnsignedLong(it.substring(16), 16))
    }
}
