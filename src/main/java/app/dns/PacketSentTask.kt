/*
 * After a 3-second delay, appends a new entry for packetId with status 0, removing the oldest
 * entry first if the list is full.
 */
package app.dns

import kotlinx.coroutines.delay
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

class PacketSentTask(private val qos: ChannelStats, private val packetId: Long) : suspend (CoroutineScope) -> Unit {
    constructor(qos: ChannelStats, packetId: Long, completion: Continuation<*>?) : this(qos, packetId)

    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        delay(3000L)
        synchronized(qos.lock) {
            // For example, with maxLruSize 100 and 100 entries, one head entry is polled, so the
            // size is back to 100 after the offer.
            if (qos.lruEntries.size >= qos.maxLruSize) {
                qos.lruEntries.pollFirst()
            }
            qos.lruEntries.offer(LruEntry(qos, packetId, 0))
        }
    }
}
