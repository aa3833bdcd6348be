package app.proxy.qos

import app.pool.AppUtils
import app.dns.SmallBufferPool
import java.nio.channels.SelectableChannel

/** Closes [channel], ignoring an IOException; [source] names the caller. */
internal fun closeQuietly(channel: SelectableChannel, source: String) = with(AppUtils) { channel.closeQuietly(source) }

internal fun SelectableChannel.closeQuietly(source: String) = closeQuietly(this, source)

/** The prober's packet buffer pool (UdpLatencyProbe's name for it). */
internal fun getQos(prober: QosProber): SmallBufferPool? = prober.qosPool()
