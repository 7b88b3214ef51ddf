package top.dravolio.doctor.protocol.definition.play.client

import kotlinx.serialization.Serializable

/**
 * The tab-complete response of protocols 5 and 340: a count, then that many matches.
 */
@Serializable
internal data class STabCompleteType2Packet(
    val count: Int,
    val matches: List<String>
) : STabCompletePacket
