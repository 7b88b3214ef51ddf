/*
 * Serializable player profile, with a UUID serializer for its nullable id and an extension
 * deriving an offline profile.
 */
package top.dravolio.doctor.client.session

import java.util.UUID
import kotlinx.serialization.Serializable

@Serializable
class GameProfile(
    @Serializable(with = UUIDSerializer::class)
    val id: UUID?,
    val name: String
) {
    /**
     * Complete means only that the id is set; the name is not checked.
     */
    fun isComplete(): Boolean {
        return this.id != null
    }
}

@Suppress("unused")
val GameProfile.offlineProfile: GameProfile
    get() {
        // Name-based MD5 UUID, so the same name always yields the same id.
        val uuid = UUID.nameUUIDFromBytes("OfflinePlayer:$name".toByteArray())
        return GameProfile(uuid, name)
    }
