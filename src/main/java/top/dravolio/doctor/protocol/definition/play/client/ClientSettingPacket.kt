package top.dravolio.doctor.protocol.definition.play.client

import kotlinx.serialization.Serializable
import top.dravolio.doctor.protocol.api.Packet

/**
 * hidesHand is written only by the 756 encoder, as the packet's final Bool.
 */
@Serializable
data class ClientSettingPacket(
    val locale: String = "zh_CN",
    val viewDistance: Int = 8,
    val chatMode: Int = 0,
    val chatColors: Boolean = true,
    val skinParts: Int = 0x7F,
    val mainHand: MainHandEnum = MainHandEnum.Right,
    val hidesHand: Boolean = false
) : Packet
