package top.dravolio.doctor.protocol.entity

import io.netty.buffer.ByteBuf
import kotlinx.serialization.Serializable

@Serializable
data class NibbleArray3d(
  val data: ByteArray
) {
  /**
   * Reads the whole remaining buffer into data, advancing its reader index.
   */
  constructor(buf: ByteBuf) : this(
    data = readByteArray(buf)
  )
}
