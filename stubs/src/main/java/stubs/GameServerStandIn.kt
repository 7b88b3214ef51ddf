/*
 * Stand-in for a Minecraft game server (a host, not rebuilt): status, an offline login and a fixed
 * play script in the layouts of protocol 5, 340 or 756, then a keep-alive every second. Each
 * packet the client sends is printed and kept in `lines`.
 */
package stubs

import io.netty.buffer.ByteBuf
import io.netty.buffer.ByteBufOutputStream
import io.netty.buffer.Unpooled
import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.IOException
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.concurrent.thread
import kotlin.random.Random
import top.dravolio.doctor.network.ClientConnection
import top.dravolio.doctor.protocol.definition.login.client.LoginStartDecoder
import top.dravolio.doctor.protocol.definition.login.server.LoginSuccessEncoder
import top.dravolio.doctor.protocol.definition.login.server.LoginSuccessPacket
import top.dravolio.doctor.protocol.definition.login.server.SetCompressionEncoder
import top.dravolio.doctor.protocol.definition.login.server.SetCompressionPacket
import top.dravolio.doctor.protocol.definition.status.client.PingDecoder
import top.dravolio.doctor.protocol.definition.status.client.RequestDecoder
import top.dravolio.doctor.protocol.definition.status.server.PongEncoder
import top.dravolio.doctor.protocol.definition.status.server.PongPacket
import top.dravolio.doctor.protocol.definition.status.server.ResponseEncoder
import top.dravolio.doctor.protocol.definition.status.server.ResponsePacket
import top.dravolio.doctor.protocol.extension.readString
import top.dravolio.doctor.protocol.extension.readVarInt
import top.dravolio.doctor.protocol.extension.writeString
import top.dravolio.doctor.protocol.extension.writeVarInt

class GameServerStandIn(port: Int, private val protocol: Int) : AutoCloseable {
    private val server = ServerSocket(port, 50, InetAddress.getLoopbackAddress())
    val port: Int get() = server.localPort
    val lines = CopyOnWriteArrayList<String>()
    val commands = listOf("/help", "/hello", "/home", "/list", "/me")
    val entityId = 42

    private val s2c = when (protocol) {
        5 -> mapOf("keep-alive" to 0x00, "join" to 0x01, "status" to 0x1A, "tab" to 0x3A)
        340 -> mapOf(
            "block" to 0x0B, "tab" to 0x0E, "plugin" to 0x18, "status" to 0x1B, "keep-alive" to 0x1F, "chunk" to 0x20,
            "join" to 0x23, "combat" to 0x2D, "list" to 0x2E, "look" to 0x2F, "velocity" to 0x3E, "health" to 0x41, "properties" to 0x4E
        )
        else -> mapOf(
            "chat" to 0x0F, "tab" to 0x11, "plugin" to 0x18, "status" to 0x1B, "keep-alive" to 0x21, "join" to 0x26,
            "death" to 0x35, "list" to 0x36, "look" to 0x38, "velocity" to 0x4F, "health" to 0x52, "properties" to 0x63
        )
    }
    private val c2s = when (protocol) {
        5 -> mapOf(0x00 to "keep-alive", 0x14 to "tab-complete")
        340 -> mapOf(
            0x00 to "teleport-confirm", 0x01 to "tab-complete", 0x03 to "client-status", 0x04 to "client-settings",
            0x09 to "plugin-message", 0x0B to "keep-alive", 0x0D to "position"
        )
        else -> mapOf(
            0x00 to "teleport-confirm", 0x04 to "client-status", 0x05 to "client-settings", 0x06 to "tab-complete",
            0x0A to "plugin-message", 0x0F to "keep-alive", 0x11 to "position"
        )
    }

    fun start() = apply {
        thread(isDaemon = true) {
            while (true) {
                val socket = try { server.accept() } catch (e: IOException) { break }
                thread(isDaemon = true) { socket.use { Session(it).run() } }
            }
        }
    }

    override fun close() = server.close()

    private fun record(line: String) {
        println(line)
        lines += line
    }

    private inner class Session(private val socket: Socket) {
        private val input = DataInputStream(socket.getInputStream())
        private var threshold = -1
        private var keepAliveId = 0L

        private fun readPacket(): ByteBuf {
            var length = 0
            var shift = 0
            do {
                val b = input.readUnsignedByte()
                length = length or ((b and 0x7F) shl shift)
                shift += 7
            } while (b and 0x80 != 0)
            val buf = Unpooled.buffer().writeVarInt(length).writeBytes(ByteArray(length).also { input.readFully(it) })
            return ClientConnection.readFrame(buf, threshold)!!
        }

        private fun send(id: Int, body: ByteBuf.() -> Unit) {
            val packet = Unpooled.buffer().writeVarInt(id).apply(body)
            val frame = ClientConnection.writeFrame(ByteArray(packet.readableBytes()).also { packet.readBytes(it) }, threshold)
            synchronized(this) { socket.getOutputStream().write(ByteArray(frame.readableBytes()).also { frame.readBytes(it) }) }
        }

        /** Sends only where this version has the packet. */
        private fun send(name: String, body: ByteBuf.() -> Unit) = s2c[name]?.let { send(it, body) }

        fun run() {
            val handshake = readPacket().apply { readVarInt() }
            handshake.readVarInt(); handshake.readString(255); handshake.readUnsignedShort()
            // Any next state other than 1 is taken as login here, while a vanilla server accepts
            // only 2 for login and rejects other values.
            if (handshake.readVarInt() == 1) status() else try { login() } catch (e: IOException) { }
        }

        private fun status() {
            RequestDecoder().decoder(readPacket().apply { readVarInt() })
            val name = mapOf(5 to "1.7.10", 340 to "1.12.2").getOrDefault(protocol, "1.17.1")
            val forge = when (protocol) {
                340 -> ""","modinfo":{"type":"FML","modList":[{"modid":"forge","version":"14.23.5.2859"},{"modid":"jei","version":"4.16.1"}]}"""
                756 -> ""","forgeData":{"mods":[{"modId":"forge","modmarker":"37.1.1"}],"fmlNetworkVersion":2}"""
                else -> ""
            }
            // Online and max counts, the player sample and the description are fixed, where a real
            // server reports the players actually connected.
            val json = """{"version":{"name":"$name","protocol":$protocol},"players":{"max":20,"online":2,""" +
                """"sample":[{"name":"Alex"},{"name":"Notch"}]},""" +
                """"description":{"text":"Stand-in ","color":"gold","extra":[{"text":"server","bold":true}]}$forge}"""
            send(0x00) { ResponseEncoder().encode(this, ResponsePacket(json)) }
            val ping = PingDecoder().decoder(readPacket().apply { readVarInt() })
            send(0x01) { PongEncoder().encode(this, PongPacket(ping.payload)) }
        }

        private fun login() {
            // No encryption request follows, so this matches only an offline-mode server; an
            // online-mode server would first ask for encryption and check the player's session.
            val name = LoginStartDecoder().decoder(readPacket().apply { readVarInt() }).name
            record("login-start name=$name")
            if (protocol == 756) {
                send(0x04) { writeVarInt(1).writeString("stand_in:hello").writeBytes(byteArrayOf(1, 2, 3)) }
                val answer = readPacket().apply { readVarInt() }
                record("login-plugin-response id=${answer.readVarInt()} successful=${answer.readBoolean()}")
            }
            if (protocol != 5) {
                // The threshold is fixed at 64, where a vanilla server takes it from its settings,
                // 256 by default.
                send(0x03) { SetCompressionEncoder().encode(this, SetCompressionPacket(64)) }
                threshold = 64
            }
            val uuid = UUID.nameUUIDFromBytes("OfflinePlayer:$name".toByteArray())
            send(0x02) {
                if (protocol == 756) writeLong(uuid.mostSignificantBits).writeLong(uuid.leastSignificantBits).writeString(name)
                else LoginSuccessEncoder().encode(this, LoginSuccessPacket(uuid, name))
            }
            thread(isDaemon = true) { try { while (true) readClientPacket(readPacket()) } catch (e: IOException) { socket.close() } }
            play(uuid, name)
            while (true) {
                // Replies are only recorded with whether the id matched, and the session is never
                // dropped, unlike a vanilla server, which disconnects a client that stops
                // answering keep-alives.
                keepAliveId = Random.nextLong(1, Int.MAX_VALUE.toLong())
                send("keep-alive") { if (protocol == 5) writeInt(keepAliveId.toInt()) else writeLong(keepAliveId) }
                Thread.sleep(1000)
            }
        }

        private fun ByteBuf.writeUUID(uuid: UUID) = writeLong(uuid.mostSignificantBits).writeLong(uuid.leastSignificantBits)

        private fun play(uuid: UUID, name: String) {
            send("join") {
                writeInt(entityId)
                when (protocol) {
                    5 -> writeByte(0).writeByte(0).writeByte(1).writeByte(20).writeString("default")
                    340 -> writeByte(0).writeInt(0).writeByte(1).writeByte(20).writeString("default").writeBoolean(false)
                    // 756: the fields up to the game mode, all the client reads
                    else -> writeBoolean(false).writeByte(0)
                }
            }
            val alex = UUID(0, 1)
            val notch = UUID(0, 2)
            send("list") {
                writeVarInt(0).writeVarInt(3)
                writeUUID(uuid).writeString(name).writeVarInt(0).writeVarInt(0).writeVarInt(10).writeBoolean(false)
                writeUUID(alex).writeString("Alex").writeVarInt(1).writeString("textures").writeString("e30=").writeBoolean(false)
                    .writeVarInt(1).writeVarInt(50).writeBoolean(false)
                writeUUID(notch).writeString("Notch").writeVarInt(0).writeVarInt(0).writeVarInt(80).writeBoolean(false)
            }
            send("list") { writeVarInt(2).writeVarInt(1).writeUUID(alex).writeVarInt(120) }
            send("list") { writeVarInt(1).writeVarInt(1).writeUUID(notch).writeVarInt(3) }
            send("list") { writeVarInt(3).writeVarInt(1).writeUUID(alex).writeBoolean(true).writeString("""{"text":"Alex","color":"red"}""") }
            send("list") { writeVarInt(4).writeVarInt(1).writeUUID(notch) }
            send("health") { writeFloat(15f).writeVarInt(18).writeFloat(5f) }
            for ((entity, properties) in listOf(entityId to listOf("max_health" to 40.0, "armor" to 8.0), 7 to listOf("max_health" to 10.0, "armor" to 2.0))) {
                send("properties") {
                    writeVarInt(entity)
                    if (protocol == 756) writeVarInt(properties.size) else writeInt(properties.size)
                    properties.forEach { (key, value) ->
                        writeString(if (protocol == 756) "minecraft:generic.$key" else if (key == "armor") "generic.armor" else "generic.maxHealth")
                        writeDouble(value).writeVarInt(0)
                    }
                }
            }
            // Only chunk 0, 0 is sent, once, rather than the chunks around the player.
            send("chunk") { chunk() }
            send("block") { writeLong((2L shl 38) or (3L shl 26) or 4L).writeVarInt(5 shl 4 or 1) }
            send("plugin") { writeString("REGISTER").writeBytes("stand_in:a\u0000stand_in:b".toByteArray()) }
            send("combat") { writeVarInt(2).writeVarInt(entityId).writeInt(-1).writeString("""{"text":"died"}""") }
            send("chat") { writeString("""{"translate":"chat.type.text","with":["Alex","hi"]}""").writeByte(0).writeUUID(alex) }
            send("death") { writeVarInt(entityId).writeInt(-1).writeString("""{"text":"died"}""") }
            send("status") { writeInt(entityId).writeByte(2) }
            send("velocity") { writeVarInt(entityId).writeShort(100).writeShort(-200).writeShort(300) }
            send("look") {
                writeDouble(1.5).writeDouble(64.0).writeDouble(-2.5).writeFloat(90f).writeFloat(0f).writeByte(0).writeVarInt(7)
                if (protocol == 756) writeBoolean(false)
            }
        }

        /** Chunk 0, 0: section 0 in a 4-bit section palette, section 1 in 13-bit global ids. */
        private fun ByteBuf.chunk() {
            val data = Unpooled.buffer()
            val paletted = IntArray(4096) { if (it < 256) 1 else 0 }
            data.writeByte(4).writeVarInt(2).writeVarInt(0).writeVarInt(2 shl 4)
            packLongs(paletted, 4).let { longs -> data.writeVarInt(longs.size); longs.forEach { data.writeLong(it) } }
            data.writeZero(4096)
            val global = IntArray(4096) { if (it == 1) 17 shl 4 or 2 else 0 }
            data.writeByte(13).writeVarInt(0)
            packLongs(global, 13).let { longs -> data.writeVarInt(longs.size); longs.forEach { data.writeLong(it) } }
            data.writeZero(4096).writeBytes(ByteArray(256) { 1 })
            writeInt(0).writeInt(0).writeBoolean(true).writeVarInt(0b11).writeVarInt(data.readableBytes()).writeBytes(data)
            writeVarInt(1)
            DataOutputStream(ByteBufOutputStream(this)).apply {
                writeByte(10); writeUTF("")
                writeByte(8); writeUTF("id"); writeUTF("minecraft:chest")
                writeByte(3); writeUTF("x"); writeInt(1)
                writeByte(3); writeUTF("y"); writeInt(0)
                writeByte(3); writeUTF("z"); writeInt(1)
                writeByte(0)
            }
        }

        private fun readClientPacket(packet: ByteBuf) {
            val id = packet.readVarInt()
            val name = c2s[id] ?: return record("packet id=0x${id.toString(16)}")
            record(name + " " + when (name) {
                "keep-alive" -> (if (protocol == 5) packet.readInt().toLong() else packet.readLong()).let { "id=$it matches=${it == keepAliveId}" }
                "teleport-confirm" -> "id=${packet.readVarInt()}"
                "client-status" -> "action=${packet.readVarInt()}"
                "client-settings" -> "locale=${packet.readString(16)} view=${packet.readByte()} chat=${packet.readVarInt()} colors=${packet.readBoolean()} " +
                    "skin=${packet.readUnsignedByte()} hand=${packet.readVarInt()}" + if (protocol == 756) " hidesHand=${packet.readBoolean()}" else ""
                "position" -> "x=${packet.readDouble()} y=${packet.readDouble()} z=${packet.readDouble()} onGround=${packet.readBoolean()}"
                "plugin-message" -> "channel=${packet.readString()} names=${packet.toString(Charsets.UTF_8).split('\u0000').dropLast(1)}"
                else -> {
                    if (protocol == 756) packet.readVarInt()
                    val text = packet.readString()
                    // Suggestions are the fixed commands list filtered by prefix, not drawn from
                    // registered commands or permissions as on a vanilla server.
                    val matches = commands.filter { it.startsWith(text) }
                    send("tab") {
                        if (protocol == 756) writeVarInt(1).writeVarInt(0).writeVarInt(text.length)
                        writeVarInt(matches.size)
                        matches.forEach { writeString(it); if (protocol == 756) writeBoolean(false) }
                    }
                    "text=$text"
                }
            })
        }
    }

    companion object {
        @JvmStatic
        fun main(args: Array<String>) {
            val server = GameServerStandIn(args[0].toInt(), args[1].toInt()).start()
            println("game server stand-in: protocol ${args[1]} on 127.0.0.1:${server.port}")
            Thread.currentThread().join()
        }
    }
}

/**
 * Packs entries of `bits` bits contiguously into longs, an entry spanning two where it must.
 */
internal fun packLongs(values: IntArray, bits: Int) = LongArray(4096 * bits / 64).also { data ->
    values.forEachIndexed { i, value ->
        val bit = i * bits
        data[bit / 64] = data[bit / 64] or (value.toLong() shl (bit % 64))
        if (bit % 64 + bits > 64) data[bit / 64 + 1] = data[bit / 64 + 1] or (value.toLong() ushr (64 - bit % 64))
    }
}
