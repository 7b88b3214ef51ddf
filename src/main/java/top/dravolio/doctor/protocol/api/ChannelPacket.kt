/*
 * Marker subtype of Packet with no members; RegisterPacket implements it.
 */
package top.dravolio.doctor.protocol.api

interface ChannelPacket : Packet
