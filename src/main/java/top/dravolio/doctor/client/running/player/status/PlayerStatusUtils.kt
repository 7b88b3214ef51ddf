/*
 * Keeps a PlayerStatus current by listening for client packets. Health updates set food and
 * health, join-game stores the player's entity id, and entity-property packets set max health and
 * armor only when they target that id. Handlers are registered in the constructor; until join-game
 * arrives the id is zero, so properties for entity zero are accepted.
 */
package top.dravolio.doctor.client.running.player.status

import top.dravolio.doctor.client.MinecraftClient
import top.dravolio.doctor.network.handler.WrappedPacketEvent
import top.dravolio.doctor.protocol.definition.play.client.EntityPropertiesPacket
import top.dravolio.doctor.protocol.definition.play.client.JoinGamePacket
import top.dravolio.doctor.protocol.definition.play.client.PropertyKey
import top.dravolio.doctor.protocol.definition.play.client.UpdateHealthPacket

class PlayerStatusUtils(client: MinecraftClient) {
    private val playerStatus: PlayerStatus = PlayerStatus()
    private var entityId: Int = 0

    /**
     * Hands out the same live instance, so holders see later packet updates.
     */
    val status: PlayerStatus
        get() {
            return playerStatus
        }

    init {
        client.on(WrappedPacketEvent(UpdateHealthPacket::class)) { args ->
            playerStatus.food = (args.packet as UpdateHealthPacket).food.toDouble()
            playerStatus.heal = args.packet.health
        }.on(WrappedPacketEvent(JoinGamePacket::class)) { args ->
            // Remember the own entity id so that property updates of other entities are ignored
            val packet = args.packet as JoinGamePacket
            entityId = packet.entityId
        }.on(WrappedPacketEvent(EntityPropertiesPacket::class)) { args ->
            if ((args.packet as EntityPropertiesPacket).entityId == entityId)
            {
                // A packet lacking MaxHealth resets it to 20.0, and one lacking Armor resets armor
                // to 0.0.
                playerStatus.maxHealth = args.packet.property.find { it.key == PropertyKey.MaxHealth }?.value ?: 20.0
                playerStatus.armor = args.packet.property.find { it.key == PropertyKey.Armor }?.value ?: 0.0
            }
        }
    }
}
