/*
 * Closes every channel registered with the monitor's selector, then the selector itself, while
 * holding the monitor's mutex; an IOException from any close is ignored.
 */
package app.dns

import java.io.IOException

class CloseTask(private val monitor: ChannelMonitor) {
    suspend fun run() {
        monitor.mutex.lock()
        try {
            for (key in monitor.selector.keys()) {
                try {
                    key.channel().close()
                } catch (e: IOException) {
                }
            }
            try {
                monitor.selector.close()
            } catch (e: IOException) {
            }
        } finally {
            monitor.mutex.unlock()
        }
    }
}
