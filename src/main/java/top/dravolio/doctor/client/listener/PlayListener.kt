/*
 * Keeps a play session going by answering server packets: each handler registered on the emitter
 * casts the wrapped packet to the type it was registered for and sends replies on the same
 * connection. The only mutable state is the entity id from the join packet, which the death checks
 * compare against. Respawn requests come from several triggers: the first keep-alive, death
 * events, a matching entity status and every position packet. `initListen` must run before packets
 * arrive, or nothing is answered.
 */
package top.dravolio.doctor.client.listener

import top.dravolio.doctor.core.api.event.EventEmitter
import top.dravolio.doctor.core.api.event.EventHandler
import top.dravolio.doctor.core.api.event.EventListener
import top.dravolio.doctor.network.handler.WrappedPacketEvent
import top.dravolio.doctor.protocol.definition.channel.RegisterPacket
import top.dravolio.doctor.protocol.definition.play.client.ClientSettingPacket
import top.dravolio.doctor.protocol.definition.play.client.ClientStatusEnum
import top.dravolio.doctor.protocol.definition.play.client.ClientStatusPacket
import top.dravolio.doctor.protocol.definition.play.client.CombatEvent
import top.dravolio.doctor.protocol.definition.play.client.CombatEventPacket
import top.dravolio.doctor.protocol.definition.play.client.CustomPayloadPacket
import top.dravolio.doctor.protocol.definition.play.client.DeathCombatEventPacket
import top.dravolio.doctor.protocol.definition.play.client.EntityStatusPacket
import top.dravolio.doctor.protocol.definition.play.client.JoinGamePacket
import top.dravolio.doctor.protocol.definition.play.client.PlayerPositionAndLookPacket
import top.dravolio.doctor.protocol.definition.play.client.SKeepAlivePacket
import top.dravolio.doctor.protocol.definition.play.client.CKeepAlivePacket
import top.dravolio.doctor.protocol.definition.play.client.TeleportConfirmPacket
import top.dravolio.doctor.protocol.definition.play.server.CPlayerPositionPacket

class PlayListener(private val protocolNumber: Int) : EventListener {

    /**
     * Stays 0 until a join packet arrives, and 0 also means "unknown", so the death checks below
     * cannot match any real entity before then.
     */
    private var entityId: Int = 0

    override fun initListen(emitter: EventEmitter) {

        // echo the channel registration back to the server
        emitter.on(WrappedPacketEvent(RegisterPacket::class), EventHandler {
            it.connection.sendPacket(it.packet as RegisterPacket)
        })
        emitter.on(WrappedPacketEvent(JoinGamePacket::class), EventHandler {
            val packet = (it.packet as JoinGamePacket)
            this.entityId = packet.entityId
            // Protocol 756 gets `hidesHand = true`; every other protocol number sends the default
            // settings.
            it.connection.sendPacket(if (this.protocolNumber == 756) {
                ClientSettingPacket(hidesHand = true)
            } else {
                ClientSettingPacket()
            })
        })
        // Registered with `once`, so it is meant for the first keep-alive only. If that keep-alive
        // comes before the join packet, `entityId` is still 0 and no respawn is sent. The regular
        // keep-alive reply below is registered separately and still answers.
        emitter.once(WrappedPacketEvent(SKeepAlivePacket::class), EventHandler {
            if (this.entityId != 0) it.connection.sendPacket(ClientStatusPacket(ClientStatusEnum.PerformRespawn))
        })
        emitter.on(WrappedPacketEvent(DeathCombatEventPacket::class), EventHandler {
            // Only a death whose id matches our own entity triggers a respawn. Deaths of other
            // entities produce no reply.
            val reply = (it.packet as DeathCombatEventPacket).let { x ->
                if (x.entityID == entityId) ClientStatusPacket(ClientStatusEnum.PerformRespawn) else null
            }
            if (reply != null) it.connection.sendPacket(reply)
        })
        emitter.on(WrappedPacketEvent(SKeepAlivePacket::class), EventHandler {
            val packet = (it.packet as SKeepAlivePacket)
            it.connection.sendPacket(CKeepAlivePacket(packet.keepAliveId))
        })
        emitter.on(WrappedPacketEvent(CombatEventPacket::class), EventHandler {
            // Unlike the death and status checks, this one ignores entity ids: any `ENTITY_DEAD`
            // event requests a respawn.
            val reply = (it.packet as CombatEventPacket).let { x ->
                if (x.event == CombatEvent.ENTITY_DEAD) ClientStatusPacket(ClientStatusEnum.PerformRespawn) else null
            }
            if (reply != null) it.connection.sendPacket(reply)
        })
        emitter.on(WrappedPacketEvent(EntityStatusPacket::class), EventHandler {
            // Both the id and the status byte must match. The literal is converted with `toByte()`
            // because `entityStatus` is compared as a `Byte`.
            val reply = (it.packet as EntityStatusPacket).let { x ->
                if (x.entityID == entityId && x.entityStatus == 2.toByte()) ClientStatusPacket(ClientStatusEnum.PerformRespawn) else null
            }
            if (reply != null) it.connection.sendPacket(reply)
        })
        emitter.on(WrappedPacketEvent(PlayerPositionAndLookPacket::class), EventHandler {
            val packet = it.packet as PlayerPositionAndLookPacket
            // Replies go out in a fixed order: the teleport confirmation, then a respawn request,
            // then the received x, y, z echoed back with `false` as the last argument.
            it.connection.sendPacket(TeleportConfirmPacket(packet.teleportId))
            it.connection.sendPacket(ClientStatusPacket(ClientStatusEnum.PerformRespawn))
            it.connection.sendPacket(CPlayerPositionPacket(packet.x, packet.y, packet.z, false))
        })
        // Payload packets are closed and get no reply.
        emitter.on(WrappedPacketEvent(CustomPayloadPacket::class), EventHandler {
            (it.packet as CustomPayloadPacket).close()
        })
    }
}
