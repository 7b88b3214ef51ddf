package top.dravolio.doctor.protocol.extension

import io.netty.buffer.ByteBuf
import io.netty.buffer.ByteBufInputStream
import java.io.DataInputStream
import java.nio.charset.StandardCharsets
import java.util.UUID
import net.querz.nbt.tag.CompoundTag
import top.dravolio.doctor.protocol.core.ProtocolException

/**
 * Reads a VarInt: seven bits a byte, lowest group first, at most five bytes.
 */
fun ByteBuf.readVarInt(): Int {
    var value = 0
    var shift = 0
    while (true) {
        val b = readByte().toInt()
        value = value or ((b and 0x7F) shl shift)
        if (b and 0x80 == 0) return value
        shift += 7
        // Five bytes carry 35 bits, so a fifth byte with its continuation bit set throws.
        if (shift >= 35) throw ProtocolException("VarInt 过长")
    }
}

fun ByteBuf.writeVarInt(value: Int): ByteBuf {
    var v = value
    // Shifts with ushr so negative values end after five bytes instead of looping. For example,
    // 300 is written as 0xAC 0x02.
    while (v and 0x7F.inv() != 0) {
        writeByte((v and 0x7F) or 0x80)
        v = v ushr 7
    }
    writeByte(v)
    return this
}

/**
 * A VarInt byte length, then that many UTF-8 bytes; maxLength counts characters.
 */
fun ByteBuf.readString(maxLength: Int = 32767): String {
    val length = readVarInt()
    // The byte length is bounded at four bytes per character before anything is read.
    if (length < 0 || length > maxLength * 4) throw ProtocolException("字符串长度错误: $length")
    val text = readCharSequence(length, StandardCharsets.UTF_8).toString()
    // The character limit can only be checked after decoding.
    if (text.length > maxLength) throw ProtocolException("字符串过长: ${text.length} > $maxLength")
    return text
}

fun ByteBuf.writeString(text: String): ByteBuf {
    val bytes = text.toByteArray(StandardCharsets.UTF_8)
    // The length prefix counts UTF-8 bytes, not characters.
    writeVarInt(bytes.size)
    writeBytes(bytes)
    return this
}

/**
 * A UUID as two big-endian longs, most significant first.
 */
fun ByteBuf.readUUID(): UUID = UUID(readLong(), readLong())

/**
 * One named NBT compound; an empty tag (type 0) gives null.
 */
fun ByteBuf.readCompoundTag(): CompoundTag? = CompoundTag.readNamed(DataInputStream(ByteBufInputStream(this)))
