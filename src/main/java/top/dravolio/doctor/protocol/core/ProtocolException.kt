/*
 * Unchecked exception carrying only a message string, passed straight to RuntimeException.
 */
package top.dravolio.doctor.protocol.core

class ProtocolException(msg: String) : RuntimeException(msg)
