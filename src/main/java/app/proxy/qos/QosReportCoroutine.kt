package app.proxy.qos

import kotlinx.coroutines.delay

internal suspend fun qosReportCoroutine(monitor: UdpLatencyProbe) {
    // Values are read only after 3000 ms; cancellation before then sends no report.
    delay(3000)
    // Both callbacks are captured once, after the delay.
    val onSuccess = monitor.onSuccess; val onFailure = monitor.onFailure
    val isReachable = monitor.latencyTracker.reachableRate(); val isMetered = monitor.latencyTracker.meteredRate()
    val isNew = monitor.bufferPool.newRate(monitor.latencyQueue); val enabled = monitor.successFlag.element
    // The report callback receives the result callback first, followed by the measured values.
    onSuccess(onFailure, isReachable, isMetered, isNew, enabled)
}
