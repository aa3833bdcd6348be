/*
 * Construction opens the selector and pipe, registers the pipe's read end, and starts the thread.
 * Coroutines may then call register or wait, and start shuts everything down. A registration is
 * queued on pending, then one byte on the pipe wakes the selector. The pipe key's listener runs on
 * the selector thread, and register awaits the key delivered through the registration's deferred.
 * Listeners run inline in the loop, so a blocking listener stalls every other channel.
 */
package app.dns

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext
import kotlinx.coroutines.yield
import java.io.IOException
import java.nio.ByteBuffer
import java.nio.channels.CancelledKeyException
import java.nio.channels.Pipe
import java.nio.channels.SelectableChannel
import java.nio.channels.SelectionKey
import java.nio.channels.Selector
import java.nio.channels.WritableByteChannel
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext

/**
 * One selector thread for non-blocking channels. A channel is registered with a listener that runs
 * on that thread whenever the channel is ready; wait/awaitReady suspend until it is ready once.
 * Registrations are handed to the thread through [pending] and a wake-up byte on a pipe, because
 * Selector.register blocks while the selector is selecting.
 */
class ChannelMonitor(private val context: CoroutineContext) {
    @JvmField
    val selector: Selector = Selector.open()

    /**
     * UNLIMITED capacity means the send in register never suspends waiting for the selector
     * thread.
     */
    @JvmField
    val pending = Channel<Registration>(Channel.UNLIMITED)

    @JvmField
    val mutex = Mutex()

    private val registrationPipe = Pipe.open()

    /**
     * Volatile because start clears it from another thread, and both loop and register must see
     * the change.
     */
    @Volatile
    private var running = true

    private val thread = Thread({ loop() }, "ChannelMonitor")

    init {
        // The pipe's read end must be non-blocking to register with a selector; its key's listener
        // is RegisterChannelAction.
        registrationPipe.source().apply {
            configureBlocking(false)
            register(selector, SelectionKey.OP_READ, RegisterChannelAction(this, this@ChannelMonitor))
        }
        // The thread starts last, after the pipe is registered, so the first select already
        // watches for wake-up bytes.
        thread.start()
    }

    private fun loop() {
        while (running) {
            val num = try {
                // select blocks until a key is ready or wakeup is called. start calls wakeup, so a
                // cleared running flag ends the loop.
                selector.select()
            } catch (e: IOException) {
                continue
            } catch (e: Exception) {
                // A closed selector ends the thread.
                break
            }
            // 0 comes back after a wakeup with nothing ready; the loop just checks running again.
            if (num <= 0) continue
            val iterator = selector.selectedKeys().iterator()
            while (iterator.hasNext()) {
                val key = iterator.next()
                // The selector never removes keys from the selected set itself, so a key left
                // there would reach its listener again on later rounds.
                iterator.remove()
                // Every key, the pipe key included, must carry a (SelectionKey) -> Unit as its
                // attachment; it runs here on the selector thread.
                @Suppress("UNCHECKED_CAST")
                (key.attachment() as (SelectionKey) -> Unit)(key)
            }
        }
    }

    /** Registers [channel] for [ops] with [block] as its listener and returns its key. */
    suspend fun register(channel: SelectableChannel, ops: Int, block: (SelectionKey) -> Unit): SelectionKey {
        val registration = Registration(channel, ops, block)
        // The registration is queued first and the wake-up byte written second, so the selector
        // thread finds the registration already waiting when select returns.
        pending.send(registration)
        // Only the arrival of one byte matters, not its value.
        val junk = ByteBuffer.allocateDirect(1)
        while (running) {
            // A write of 0 means the pipe cannot take the byte yet, so the coroutine yields and
            // retries; a write of 1 means the wake-up was sent.
            when (registrationPipe.sink().write(junk)) {
                0 -> yield()
                1 -> break
                else -> throw IOException("Failed to register in the channel")
            }
        }
        // If start ran in the meantime, the caller gets CancellationException instead of waiting
        // for a key.
        if (!running) throw CancellationException()
        // Suspends until the selector thread completes this registration's deferred with the key.
        return registration.deferred.await()
    }

    /** Suspends until [channel] is ready for [ops], then clears its interest set. */
    suspend fun wait(channel: SelectableChannel, ops: Int): SelectionKey {
        val ready = CompletableDeferred<SelectionKey>()
        // The listener runs on the selector thread. interestOps(0) stops further readiness
        // reports, so the wait completes once while the key stays registered. A key cancelled
        // between isValid and interestOps still completes the wait.
        register(channel, ops) {
            if (it.isValid) try {
                it.interestOps(0)
            } catch (_: CancelledKeyException) {
            }
            ready.complete(it)
        }
        // Cancelling the caller here ends only the wait; the channel's registration stays in
        // place.
        return ready.await()
    }

    suspend fun awaitReady(channel: SelectableChannel, ops: Int): SelectionKey = wait(channel, ops)

    /** One write of [buffer] to [channel], done off the caller's thread; returns the bytes written. */
    suspend fun writeCompat(channel: WritableByteChannel, buffer: ByteBuffer): Int =
        withContext(context) { channel.write(buffer) }

    /**
     * Stops the selector thread and returns the job that, on [scope], waits for it and closes every
     * registered channel and the selector.
     */
    fun start(scope: CoroutineContext = context): Job {
        // running is cleared before wakeup, so the woken loop sees false and exits.
        running = false
        selector.wakeup()
        // thread.join blocks, so it runs in a coroutine on the given context instead of on the
        // caller. CloseTask starts only after the selector thread has ended, so no listener runs
        // during the closing.
        return GlobalScope.launch(scope) {
            thread.join()
            CloseTask(this@ChannelMonitor).run()
        }
    }

    /** wait under the names the QoS probes use. */
    suspend fun watch(channel: SelectableChannel, ops: Int): SelectionKey = wait(channel, ops)

    /**
     * watch and send are both wait: neither writes anything to the channel.
     */
    suspend fun send(channel: SelectableChannel, ops: Int): SelectionKey = wait(channel, ops)
}
