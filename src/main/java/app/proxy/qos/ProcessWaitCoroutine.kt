/*
 * Waits for the guard's process to exit and sends its exit code on the reader's channel.
 * ProcessWaitCoroutine wraps this as a launchable block.
 */
package app.proxy.qos

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.SendChannel
import kotlin.coroutines.Continuation

suspend fun ProcessOutputReader.processWaitCoroutine() {
    val process = guard.process!!
    // waitFor blocks the running thread, not only the coroutine.
    @Suppress("UNCHECKED_CAST") (channel as SendChannel<Int>).send(process.waitFor())
}

/** The block ProcessOutputReader runs after the output ends: processWaitCoroutine. */
class ProcessWaitCoroutine(private val reader: ProcessOutputReader, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = reader.processWaitCoroutine()
}
