/*
 * Holds a serializable tab-completion packet: an id, a start and length, a count, and a list of
 * matches that may carry tooltip text.
 */
package top.dravolio.doctor.protocol.definition.play.client

import kotlinx.serialization.Serializable

import top.dravolio.doctor.protocol.core.annotation.VersionExpandPacket

@VersionExpandPacket(parent = STabCompletePacket::class)
@Serializable
internal data class STabCompleteType1Packet(
    val id: Int,
    val start: Int,
    val length: Int,
    val count: Int,
    val matches: List<Matches>,
) : STabCompletePacket {

    /**
     * The tooltip field is nullable and sits beside a separate hasTooltip flag.
     */
    @Serializable
    data class Matches(
        val match: String,
        val hasTooltip: Boolean,
        val tooltip: String?,
    )
}
