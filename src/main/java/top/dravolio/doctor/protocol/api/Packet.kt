/*
 * Empty root interface that PacketDecoder and PacketEncoder use to bound their types.
 */
package top.dravolio.doctor.protocol.api

interface Packet
