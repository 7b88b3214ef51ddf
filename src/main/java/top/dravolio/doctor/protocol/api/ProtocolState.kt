package top.dravolio.doctor.protocol.api

/**
 * The connection's state; packet ids are scoped by state and direction.
 */
enum class ProtocolState {
    /**
     * Ordinals match the handshake's nextState: STATUS is 1 and LOGIN is 2.
     */
    HANDSHAKE, STATUS, LOGIN, PLAY
}
