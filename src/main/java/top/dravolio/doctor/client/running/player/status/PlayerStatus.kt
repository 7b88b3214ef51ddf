/*
 * Mutable, serializable snapshot of the player's max health, current health, food and armor, each
 * starting at zero.
 */
package top.dravolio.doctor.client.running.player.status

import kotlinx.serialization.Serializable

@Serializable
data class PlayerStatus(
    var maxHealth: Double = 0.0,
    var heal: Double = 0.0,
    var food: Double = 0.0,
    var armor:Double = 0.0,
)
