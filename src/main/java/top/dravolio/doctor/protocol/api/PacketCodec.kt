/*
 * Empty common supertype shared by PacketDecoder and PacketEncoder.
 */
package top.dravolio.doctor.protocol.api

interface PacketCodec
