/*
 * A suspend function object run once per list change that edits DnsCache's shared entries and
 * flags.
 */
package app.dns

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Runs on DnsCache's dispatcher after the bypass or pass list changed. Remove mode 1 drops every
 * entry that no list holds (states 0 and 3); remove mode 0 drops only the expired ones (state 3).
 * With freshDns the relays also forget their pooled packet buffers and the IPs learned from
 * answers, so the next lookups go out again.
 */
class RestartTask(
    private val freshDns: Boolean,
    private val removeMode: Int,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The pending job becomes the active one before any work starts.
        DnsCache.activeJob = DnsCache.pendingJob
        DnsCache.primaryFlag.set(true)
        try {
            DnsCache.domains.removeAll { it.state == 3 || (removeMode == 1 && it.state == 0) }
            DnsCache.secondaryFlag.set(freshDns)
            if (freshDns) {
                HostIpCache.getInstance().hostMap.clear()
                DnsRelay.restartAll()
            }
        } finally {
            // In finally, so primaryFlag is held true only during the removal, and tertiaryFlag is
            // set when the pass ends, even if it throws.
            DnsCache.primaryFlag.set(false)
            DnsCache.tertiaryFlag.set(true)
        }
    }
}
