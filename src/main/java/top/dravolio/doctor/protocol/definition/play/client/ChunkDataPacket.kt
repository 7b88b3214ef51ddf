/*
 * Marker interface grouping chunk data packets; it declares nothing beyond Packet.
 */
package top.dravolio.doctor.protocol.definition.play.client

import top.dravolio.doctor.protocol.api.Packet

interface ChunkDataPacket : Packet
