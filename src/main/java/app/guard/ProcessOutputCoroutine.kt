/*
 * waitFor blocks the calling thread until the process ends. The send then hands over its exit code
 * and, on a rendezvous channel, waits for the receiver.
 */
package app.guard

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.SendChannel
import kotlin.coroutines.Continuation

/** Waits for the reader's process to exit and sends its exit code to the reader's channel. */
class ProcessOutputCoroutine(
    private val reader: ProcessOutputReader,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        @Suppress("UNCHECKED_CAST")
        val channel = reader.channel as SendChannel<Int>
        channel.send(reader.guard.process!!.waitFor())
    }
}
