package app.proxy.qos

import kotlinx.coroutines.delay

internal suspend fun qosGuardStartCoroutine(guard: QosProber, block: (Float, Float, Float, Boolean) -> Unit) {
    // Waits 10000 ms first; cancellation during the wait skips measuring entirely.
    try { delay(10000) } catch (e: Exception) { return }
    try { guard.measureLoop(block) } catch (e: Exception) { return }
}
