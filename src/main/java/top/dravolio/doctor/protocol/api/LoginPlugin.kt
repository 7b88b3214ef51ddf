/*
 * Packet subtype whose implementers must expose a mutable integer messageId.
 */
package top.dravolio.doctor.protocol.api

interface LoginPlugin : Packet {
    var messageId: Int
}
