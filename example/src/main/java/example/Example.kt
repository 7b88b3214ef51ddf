/*
 * Command-line demo that joins a server and prints what the plugins gather. It signs in or builds
 * an offline profile, loads two language tables and prints a status ping. It then connects with
 * four plugins and waits. Finally it prints the player list, its own status, four world lookups
 * and one tab completion, and closes.
 */
package example

import top.dravolio.doctor.client.MinecraftClient
import top.dravolio.doctor.client.running.player.list.PlayerListPlugin
import top.dravolio.doctor.client.running.player.status.PlayerStatusPlugin
import top.dravolio.doctor.client.running.player.status.playerStatus
import top.dravolio.doctor.client.running.player.world.PlayerWorldPlugin
import top.dravolio.doctor.client.running.player.world.getWorld
import top.dravolio.doctor.client.running.tabcomplete.TabCompletePlugin
import top.dravolio.doctor.client.session.GameProfile
import top.dravolio.doctor.client.session.YggdrasilMinecraftSessionService
import top.dravolio.doctor.client.session.offlineProfile
import top.dravolio.doctor.network.handler.WrappedPacketEvent
import top.dravolio.doctor.protocol.definition.play.client.ChatPacket
import top.dravolio.doctor.protocol.entity.text.ChatSerializer
import top.dravolio.doctor.translation.mc112.Mc112ModLang
import top.dravolio.doctor.translation.mc116.Mc116VanillaLang

/**
 * Arguments: host port name [sign-in-address password] [prefix]. Joins with the four plugins and
 * prints what they gather.
 */
fun main(args: Array<String>) {
    // Fewer than three arguments throws here.
    val (host, port, name) = args
    val signIn = args.size >= 5
    // With five or more arguments, args[3] is the sign-in service's base URL and args[4] the
    // password.
    val profile = if (signIn) YggdrasilMinecraftSessionService(args[3]).authenticate(name, args[4]).profile
    else GameProfile(null, name).offlineProfile
    Mc116VanillaLang().load()
    Mc112ModLang().load()
    val client = MinecraftClient(host, port.toInt(), profile)
    println(client.ping())
    val playerList = PlayerListPlugin()
    val tabComplete = TabCompletePlugin()
    // Plugins must be registered before connect(), which enables them.
    listOf(playerList, PlayerStatusPlugin(), PlayerWorldPlugin(), tabComplete).forEach(client.pluginManager::register)
    client.on(WrappedPacketEvent(ChatPacket::class)) { println(ChatSerializer.jsonToChat((it.packet as ChatPacket).json).formattedText) }
    client.connect()
    // connect() returns before login finishes, so this gives login and the first play packets two
    // seconds to arrive.
    Thread.sleep(2000)
    println(playerList.playerListUtils.getPlayers())
    println(client.playerStatus)
    println((0..3).map { x -> client.getWorld().getOrSet(x, 0, x) })
    // The prefix is args[5] after sign-in and args[3] otherwise, so a four-argument call uses
    // args[3] as the prefix; it defaults to "/".
    println(tabComplete.tabCompleteTool.complete(args.getOrElse(if (signIn) 5 else 3) { "/" }))
    client.close()
}
