package top.dravolio.doctor.protocol.definition.play.client

import top.dravolio.doctor.protocol.api.Packet

/**
 * A tab-complete response of any version's layout.
 */
interface STabCompletePacket : Packet
