/*
 * After a 3-second delay, sets status 1 on the stats entry whose timestamp equals packetId,
 * holding the stats lock.
 */
package app.dns

import kotlinx.coroutines.delay
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

class PacketFailTask(private val qos: ChannelStats, private val packetId: Long) : suspend (CoroutineScope) -> Unit {
    constructor(qos: ChannelStats, packetId: Long, completion: Continuation<*>?) : this(qos, packetId)

    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        delay(3000L)
        synchronized(qos.lock) {
            // find stops at the first match, so duplicates past it stay unchanged; if no entry
            // matches, nothing is updated.
            qos.lruEntries.find { it.timestamp == packetId }?.status = 1
        }
    }
}
