@file:JvmName("GameProfileKt")

package top.dravolio.doctor.client.session

import java.util.UUID

@Suppress("unused")
val GameProfile.offlineProfile: GameProfile
    get() {
        // Name-based UUID, so the same name always yields the same offline id.
        val uuid = UUID.nameUUIDFromBytes("OfflinePlayer:$name".toByteArray())
        return GameProfile(uuid, name)
    }
