package top.dravolio.doctor.protocol.registry

/**
 * Both directions of one state, for registering them in one block.
 */
class StatePacketMap(private val c2s: CodecMap<Int>, private val s2c: CodecMap<Int>) {
    /**
     * Either block may be called more than once, and each call adds to the same map.
     */
    fun whenC2S(block: CodecMap<Int>.() -> Unit) = c2s.block()

    fun whenS2C(block: CodecMap<Int>.() -> Unit) = s2c.block()
}
