package app.proxy.qos

class TrafficMonitorStarter(
    private val monitor: TrafficMonitor
) {
    /**
     * Any exception from the monitor is swallowed, so run always returns normally.
     */
    suspend fun run() {
        try {
            // Read traffic stats until the monitor stops
            monitor.readTrafficStats()
        } catch (e: Exception) {

        }
    }
}
