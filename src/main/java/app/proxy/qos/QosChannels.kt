/*
 * Helpers for closing QoS channels without letting an IOException escape, and for reaching a
 * prober's buffer pool.
 */
package app.proxy.qos

import app.dns.SmallBufferPool
import java.io.IOException
import java.nio.channels.SelectableChannel

/** Closes [channel], ignoring an IOException; [source] names the caller. */
internal fun closeQuietly(channel: SelectableChannel, source: String) {
    try {
        channel.close()
    } catch (e: IOException) {
    }
}

/**
 * On the JVM the receiver becomes the first parameter, so without its own name this extension
 * would clash with closeQuietly(channel, source).
 */
@JvmName("closeChannelQuietly")
internal fun SelectableChannel.closeQuietly(source: String) = closeQuietly(this, source)

/** The prober's packet buffer pool (UdpLatencyProbe's name for it). */
internal fun getQos(prober: QosProber): SmallBufferPool? = prober.qosPool()
