package app.dns

import kotlinx.coroutines.delay

class PacketSentTask(private val qos: ChannelStats, private val packetId: Long) {
    suspend fun run() {
        delay(3000L)
        synchronized(qos.lock) {
            // Evicts the oldest entry first, so size never exceeds maxLruSize.
            if (qos.lruEntries.size >= qos.maxLruSize) {
                qos.lruEntries.pollFirst()
            }
            qos.lruEntries.offer(LruEntry(qos, packetId, 0))
        }
    }
}
