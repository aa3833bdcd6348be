/*
 * Runs one DNS lookup over the given Network and updates a shared success flag. A matching address
 * sets the flag true; a mismatch or an error adds to a shared failure count, which clears the flag
 * once it reaches maxFailures. The call then waits out the rest of the timeout window.
 */
package app.proxy.qos

import android.net.Network
import app.ads.CoroutineUtils
import app.vpn.DomainNameGenerator
import java.util.concurrent.atomic.AtomicInteger
import kotlin.jvm.internal.Ref

class DnsReachabilityCheck(private val network: Network,
    private val onResult: Ref.ObjectRef<*>,
    private val successFlag: Ref.BooleanRef,
    private val maxFailures: Int,
    private val failureCount: AtomicInteger,
    private val timeoutMs: Int,
) {
    /**
     * The flag is cleared only at the limit, so with maxFailures 3 the first two misses leave a
     * previous true in place.
     */
    suspend fun check() {
        val startTime = System.currentTimeMillis()
        try {
            // the name must resolve to the expected in-tunnel DNS address
            if (network.getByName(DomainNameGenerator.generate("VB2LIGHT")).hostAddress == "172.19.0.3") {
                successFlag.element = true
            } else
                failureCount.incrementAndGet().also {
                    if (it >= maxFailures) {
                        successFlag.element = false
                    }
                }
        } catch (e: Exception) {
            failureCount.incrementAndGet().also {
                if (it >= maxFailures) {
                    successFlag.element = false
                }
            }
        }
        // Waits for whatever is left of timeoutMs. For example, a 1000 ms budget with 300 ms
        // already spent waits 700 ms, and a slow lookup waits 0 rather than a negative delay.
        val timeout = (timeoutMs - (System.currentTimeMillis() - startTime)).coerceAtLeast(0L)
        CoroutineUtils.delay(timeout)
    }
}
