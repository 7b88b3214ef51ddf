/*
 * Owns one TCP connection on a single-thread Netty loop. Incoming bytes are split into frames,
 * inflated once compression is on, decoded by packet id for the current state, and emitted on that
 * loop thread. handle() also applies protocol side effects itself: the threshold, the switch to
 * PLAY, plugin-channel decoding and login plugin replies. sendPacket() runs the reverse path with
 * the same state and threshold. Callers and the loop both write the state, hence volatile.
 */
package top.dravolio.doctor.network

import io.netty.bootstrap.Bootstrap
import io.netty.buffer.ByteBuf
import io.netty.buffer.ByteBufInputStream
import io.netty.buffer.Unpooled
import io.netty.channel.Channel
import io.netty.channel.ChannelHandlerContext
import io.netty.channel.nio.NioEventLoopGroup
import io.netty.channel.socket.nio.NioSocketChannel
import io.netty.handler.codec.ByteToMessageDecoder
import java.io.ByteArrayOutputStream
import java.io.Closeable
import java.util.concurrent.TimeUnit
import java.util.zip.DeflaterOutputStream
import java.util.zip.InflaterInputStream
import org.slf4j.LoggerFactory
import top.dravolio.doctor.core.api.event.EventEmitter
import top.dravolio.doctor.network.handler.WrappedPacketEventArgs
import top.dravolio.doctor.protocol.api.ChannelPacket
import top.dravolio.doctor.protocol.api.Packet
import top.dravolio.doctor.protocol.api.ProtocolState
import top.dravolio.doctor.protocol.core.PacketDirection
import top.dravolio.doctor.protocol.definition.login.client.LoginPluginResponsePacket
import top.dravolio.doctor.protocol.definition.login.server.LoginPluginRequestPacket
import top.dravolio.doctor.protocol.definition.login.server.LoginSuccessPacket
import top.dravolio.doctor.protocol.definition.login.server.SetCompressionPacket
import top.dravolio.doctor.protocol.definition.play.client.CustomPayloadPacket
import top.dravolio.doctor.protocol.extension.readVarInt
import top.dravolio.doctor.protocol.extension.writeVarInt
import top.dravolio.doctor.protocol.registry.IChannelPacketRegistry
import top.dravolio.doctor.protocol.registry.IPacketRegistry

/**
 * A Netty connection to a server: VarInt length frames, zlib after Set Compression, and packets
 * coded by the registry for the current state. Each decoded packet is emitted on emitter.
 */
class ClientConnection(
    host: String,
    port: Int,
    private val registry: IPacketRegistry,
    private val emitter: EventEmitter,
    private val channelRegistry: IChannelPacketRegistry? = null
) : Closeable {
    private val logger = LoggerFactory.getLogger(ClientConnection::class.java)
    /**
     * One thread, so all decoding and every handler run serially on it.
     */
    private val group = NioEventLoopGroup(1)

    @Volatile
    var state = ProtocolState.HANDSHAKE

    /**
     * Below 0 until Set Compression.
     */
    @Volatile
    private var threshold = -1

    /**
     * Connecting happens here and blocks until the socket opens. On failure the group is shut down
     * before rethrowing, so its thread doesn't linger.
     */
    private val channel: Channel = try {
        Bootstrap().group(group).channel(NioSocketChannel::class.java).handler(object : ByteToMessageDecoder() {
            override fun decode(ctx: ChannelHandlerContext, buf: ByteBuf, out: MutableList<Any>) {
                // Drains every whole frame. readFrame takes the threshold per frame, so a Set
                // Compression handled in one frame already applies to the next frame in the same
                // batch.
                while (true) {
                    val frame = readFrame(buf, threshold) ?: return
                    // Failures are logged per frame, so one bad packet doesn't drop the frames
                    // after it.
                    try {
                        handle(frame)
                    } catch (e: Exception) {
                        logger.warn("数据包处理失败", e)
                    }
                }
            }
        }).connect(host, port).sync().channel()
    } catch (e: Exception) {
        group.shutdownGracefully(0, 1, TimeUnit.SECONDS)
        throw e
    }

    private fun emit(packet: Packet) = emitter.emit(WrappedPacketEventArgs(packet, this))

    private fun handle(frame: ByteBuf) {
        // Ids with no decoder for this state and direction are dropped without emitting.
        val decoder = registry.getDecoder(PacketDirection.S2C, state, frame.readVarInt()) ?: return
        val packet = decoder.decoder(frame)
        // Side effects come before emitting, so LoginSuccess listeners already see PLAY. A
        // decodable plugin message is emitted first as its channel packet, then as the raw
        // payload; duplicate() leaves the payload's reader index intact for the later listeners.
        when (packet) {
            is SetCompressionPacket -> threshold = packet.threshold
            is LoginSuccessPacket -> state = ProtocolState.PLAY
            is CustomPayloadPacket -> channelRegistry?.packetMap(PacketDirection.S2C)?.decoder(packet.channel)
                ?.let { emit(it.decoder(packet.data.duplicate())) }
        }
        emit(packet)
        // Answered as not understood, after listeners have seen the request; use closes the
        // request afterwards.
        if (packet is LoginPluginRequestPacket) packet.use {
            sendPacket(LoginPluginResponsePacket(it.messageId, false, Unpooled.EMPTY_BUFFER))
        }
    }

    /**
     * A packet the current version cannot encode is logged and not sent; a ChannelPacket goes in
     * a plugin message.
     */
    fun sendPacket(packet: Packet) {
        // Encoded by the channel registry, wrapped in a CustomPayloadPacket and sent again through
        // the normal path below; use closes the wrapper afterwards.
        if (packet is ChannelPacket) {
            val (channelName, encoder) = channelRegistry?.packetMap(PacketDirection.C2S)?.encoder(packet)
                ?: return logger.info("当前版本无法发送 {}", packet)
            return CustomPayloadPacket(channelName, encoder.encode(Unpooled.buffer(), packet)).use { sendPacket(it) }
        }
        // Encoders are chosen by the current state, so a packet sent before a state switch uses
        // the earlier state's ids.
        val (id, encoder) = registry.getEncoder(PacketDirection.C2S, state, packet)
            ?: return logger.info("当前版本无法发送 {}", packet)
        val body = encoder.encode(Unpooled.buffer().writeVarInt(id), packet)
        // Framed with the threshold in force at this moment; the id VarInt leads the body.
        channel.writeAndFlush(writeFrame(ByteArray(body.readableBytes()).also { body.readBytes(it) }, threshold))
    }

    override fun close() {
        // The group shuts down with no quiet period and at most a one-second wait.
        channel.close()
        group.shutdownGracefully(0, 1, TimeUnit.SECONDS)
    }

    companion object {
        /**
         * A length prefix, then with compression on the uncompressed length (0 below threshold)
         * and the zlib body.
         */
        fun writeFrame(packet: ByteArray, threshold: Int): ByteBuf {
            val payload = Unpooled.buffer()
            when {
                threshold < 0 -> payload.writeBytes(packet)
                // With threshold 256, a 10-byte packet becomes 00 plus the 10 bytes, framed as 0B
                // then those 11 bytes. A 300-byte packet gets data length AC 02 and its deflated
                // bytes. Threshold 0 compresses every packet.
                packet.size < threshold -> payload.writeVarInt(0).writeBytes(packet)
                else -> payload.writeVarInt(packet.size).writeBytes(
                    ByteArrayOutputStream().also { DeflaterOutputStream(it).use { out -> out.write(packet) } }.toByteArray()
                )
            }
            // The outer VarInt counts the data-length field and the possibly compressed body.
            return Unpooled.buffer().writeVarInt(payload.readableBytes()).writeBytes(payload)
        }

        /**
         * The next whole frame's packet (id and body), or null until it has all arrived.
         */
        fun readFrame(buf: ByteBuf, threshold: Int): ByteBuf? {
            buf.markReaderIndex()
            // An incomplete length prefix throws IndexOutOfBoundsException and is treated as not
            // yet arrived.
            val length = try {
                buf.readVarInt()
            } catch (e: IndexOutOfBoundsException) {
                -1
            }
            if (length < 0 || buf.readableBytes() < length) {
                // Rewinds so the partial frame stays in the buffer for the next call.
                buf.resetReaderIndex()
                return null
            }
            // A slice, not a copy, of the received bytes.
            val frame = buf.readSlice(length)
            // With compression on, the frame 00 01 02 is returned positioned at 01, the packet id.
            if (threshold < 0 || frame.readVarInt() == 0) return frame
            // The inflated bytes land in a new heap buffer.
            return Unpooled.wrappedBuffer(InflaterInputStream(ByteBufInputStream(frame)).readBytes())
        }
    }
}
