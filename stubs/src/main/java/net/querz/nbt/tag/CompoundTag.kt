/*
 * Stand-in for the NBT library behind net.querz.nbt, which Maven Central does not serve: a small
 * reader of one named compound tag from the wire, written for this project. It has no writer.
 */
package net.querz.nbt.tag

import java.io.DataInput
import java.io.IOException

/**
 * A compound's values by name: numbers, arrays, strings, lists and nested compounds.
 */
class CompoundTag(private val values: Map<String, Any>) {
    /**
     * Gives the bare value, where the Querz library's get gives a Tag wrapping it.
     */
    operator fun get(name: String): Any? = values[name]

    override fun toString() = "CompoundTag$values"

    companion object {
        /**
         * A type byte, then for a compound its name and payload; type 0 (end) gives null.
         */
        fun readNamed(input: DataInput): CompoundTag? {
            val type = input.readByte().toInt()
            if (type == 0) return null
            if (type != 10) throw IOException("不是复合标签: $type")
            input.readUTF()
            return readCompound(input)
        }

        private fun readCompound(input: DataInput): CompoundTag {
            val values = linkedMapOf<String, Any>()
            while (true) {
                val type = input.readByte().toInt()
                if (type == 0) return CompoundTag(values)
                values[input.readUTF()] = readPayload(type, input)
            }
        }

        private fun readPayload(type: Int, input: DataInput): Any = when (type) {
            1 -> input.readByte()
            2 -> input.readShort()
            3 -> input.readInt()
            4 -> input.readLong()
            5 -> input.readFloat()
            6 -> input.readDouble()
            7 -> ByteArray(input.readInt()).also { input.readFully(it) }
            8 -> input.readUTF()
            9 -> input.readByte().toInt().let { elementType -> List(input.readInt()) { readPayload(elementType, input) } }
            10 -> readCompound(input)
            11 -> IntArray(input.readInt()) { input.readInt() }
            12 -> LongArray(input.readInt()) { input.readLong() }
            else -> throw IOException("未知的标签类型: $type")
        }
    }
}
