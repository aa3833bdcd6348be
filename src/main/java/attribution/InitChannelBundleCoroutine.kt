/*
 * Returns the supplied cached bundle at once; only without a cache does it wait through the
 * repository for the first channel bundle within timeoutMs.
 */
package attribution

import android.os.Bundle
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.sync.Mutex

class InitChannelBundleCoroutine(
	private val channels: List<Deferred<Bundle?>>,
	private val mutex: Mutex,
	private val repository: ChannelFetcher,
	private val bundleList: ArrayList<Bundle>,
	private val timeoutMs: Long,
	private val cachedBundle: Bundle?
) {
	suspend operator fun invoke(): Bundle? {
		if (cachedBundle != null) return cachedBundle
		// A null from awaitFirstBundle, such as when no channel delivers in time, is passed back
		// as is.
		return repository.awaitFirstBundle(timeoutMs, channels)
	}
}
