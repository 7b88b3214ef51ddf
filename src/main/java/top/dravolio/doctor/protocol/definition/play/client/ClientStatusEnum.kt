/*
 * Client status actions with the id each one sends: 0 for a respawn and 1 for a stats request.
 */
package top.dravolio.doctor.protocol.definition.play.client

enum class ClientStatusEnum(val id: Int) {
    PerformRespawn(0),
    RequestStats(1)
}
