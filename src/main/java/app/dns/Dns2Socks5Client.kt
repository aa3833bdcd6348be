/*
 * Subclasses supply forwardPacket, the single-path transport. selectForward2 races two calls with
 * tcp false inside coroutineScope. Whether it returns or throws, no query is left running
 * afterwards.
 */
package app.dns

import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.selects.select
import java.net.InetSocketAddress
import java.nio.ByteBuffer

/**
 * DNS forwarding through local SOCKS5 listeners. forwardPacket sends one query through one
 * listener; selectForward2 sends it through two at once and takes the first good reply.
 */
abstract class Dns2Socks5Client {
    abstract suspend fun forwardPacket(packet: ByteBuffer, target: InetSocketAddress, tcp: Boolean): ByteBuffer

    /**
     * Both queries carry [packet]'s bytes (the second on a copy). The first successful reply is
     * returned; only when both fail does the second failure reach the caller.
     */
    suspend fun selectForward2(packet: ByteBuffer, first: InetSocketAddress, second: InetSocketAddress): ByteBuffer =
        coroutineScope {
            // The copy gives the second query its own position and limit, so the two forwards
            // never move each other's buffer indices.
            val copy = ByteBuffer.allocate(packet.capacity())
            // duplicate shares the bytes but not the indices. position(0) copies from the start up
            // to packet's limit, and flip makes the copy readable from 0. A 40-byte query with
            // limit 40 in a 512-byte buffer gives a copy of bytes 0 to 39 with limit 40.
            copy.put(packet.duplicate().apply { position(0) }).flip()
            // runCatching turns each failure into a Result, so one failing query does not cancel
            // the scope and its sibling with it.
            val pending = mutableListOf(
                async { runCatching { forwardPacket(packet, first, false) } },
                async { runCatching { forwardPacket(copy, second, false) } },
            )
            var failure: Throwable? = null
            while (pending.isNotEmpty()) {
                // select resumes with whichever pending query finishes first, paired with its
                // Deferred so that entry can be taken out of the list.
                val (done, result) = select<Pair<Any, Result<ByteBuffer>>> {
                    pending.forEach { job -> job.onAwait { job to it } }
                }
                // With the finished query removed, the next select waits only on the other one.
                pending.remove(done)
                if (result.isSuccess) {
                    // On the first success the other query is cancelled; coroutineScope still
                    // waits for it to end before returning.
                    pending.forEach { it.cancel() }
                    return@coroutineScope result.getOrThrow()
                }
                // Each failure overwrites the last, so when both fail, the failure of the query
                // that finished second is thrown; the loop runs at most twice.
                failure = result.exceptionOrNull()
            }
            // failure is always set by now, because the loop ends without returning only after
            // both results have failed.
            throw failure!!
        }
}
