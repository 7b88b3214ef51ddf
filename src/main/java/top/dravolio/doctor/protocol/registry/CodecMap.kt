package top.dravolio.doctor.protocol.registry

import java.lang.reflect.ParameterizedType
import top.dravolio.doctor.protocol.api.Packet
import top.dravolio.doctor.protocol.api.PacketCodec
import top.dravolio.doctor.protocol.api.PacketDecoder
import top.dravolio.doctor.protocol.api.PacketEncoder

/**
 * Codecs of one direction, keyed by packet id or channel name. Encoders are also found by the
 * packet class they write, taken from their PacketEncoder<T> type argument.
 */
class CodecMap<K> {
    private val decoders = mutableMapOf<K, PacketDecoder<*>>()
    private val encoders = mutableMapOf<Class<*>, Pair<K, PacketEncoder<Packet>>>()

    @Suppress("UNCHECKED_CAST")
    fun register(key: K, codec: PacketCodec) {
        if (codec is PacketDecoder<*>) decoders[key] = codec
        if (codec is PacketEncoder<*>) {
            // Only interfaces declared directly on the codec's class are searched. Otherwise first
            // finds no PacketEncoder and throws.
            val packetClass = codec.javaClass.genericInterfaces.filterIsInstance<ParameterizedType>()
                .first { it.rawType == PacketEncoder::class.java }.actualTypeArguments[0] as Class<*>
            // A second encoder for the same packet class replaces the first, together with its
            // key.
            encoders[packetClass] = key to (codec as PacketEncoder<Packet>)
        }
    }

    fun decoder(key: K): PacketDecoder<*>? = decoders[key]

    /**
     * Matched by exact runtime class, so a subclass of a registered packet finds no encoder.
     */
    fun encoder(packet: Packet): Pair<K, PacketEncoder<Packet>>? = encoders[packet.javaClass]
}
