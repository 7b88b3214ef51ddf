package top.dravolio.doctor.protocol.entity

import io.netty.buffer.ByteBuf
import kotlinx.serialization.Serializable

@Serializable
data class NibbleArray3d(
  val data: ByteArray
) {
  /**
   * Reads one 2048-byte light array (a nibble per block), advancing the reader index.
   */
  constructor(buf: ByteBuf) : this(
    data = readByteArray(buf)
  )

  companion object {
    fun readByteArray(buf: ByteBuf): ByteArray = ByteArray(2048).also { buf.readBytes(it) }
  }
}
