/*
 * Passes the newest VPN event to one waiter through a conflated channel: a later post replaces an
 * unread earlier one, so values never queue up.
 */
package app.vpn.home

import kotlinx.coroutines.channels.Channel

/**
 * One-value event box between the VPN client and its waiters: [post] (or [publish]) keeps the
 * latest value, [receive] suspends until one is there and takes it, [reset] drops a pending one.
 */
class VpnSignal<E> {

    private val channel = Channel<E>(Channel.CONFLATED)

    fun post(value: E): Boolean = channel.trySend(value).isSuccess

    fun publish(value: E): Boolean = post(value)

    fun reset() {
        // Drains whatever value is pending, so the next receive waits for a fresh post instead of
        // taking a stale one.
        while (channel.tryReceive().isSuccess) {
            // drop the pending value
        }
    }

    suspend fun receive(): E = channel.receive()
}
