/*
 * Registers a channel with the relay's monitor through its watch call.
 */
package app.proxy.qos

import java.nio.channels.SelectableChannel

internal suspend fun forwardHttpCoroutine(handler: ProxyRelay, channel: SelectableChannel) { handler.monitor.watch(channel, 1) }
