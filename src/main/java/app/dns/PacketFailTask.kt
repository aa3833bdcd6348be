package app.dns

import kotlinx.coroutines.delay

class PacketFailTask(private val qos: ChannelStats, private val packetId: Long) {
    suspend fun run() {
        delay(3000L)
        synchronized(qos.lock) {
            // After three seconds, marks the matching entry failed (1); an evicted entry is
            // ignored.
            qos.lruEntries.find { it.timestamp == packetId }?.status = 1
        }
    }
}
