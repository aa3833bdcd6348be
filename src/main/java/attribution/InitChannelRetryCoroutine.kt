/*
 * Waits through the repository for the first channel bundle; when a cached bundle exists, the wait
 * is shortened to its stored time and the cache becomes the fallback result.
 */
package attribution

import android.os.Bundle
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.sync.Mutex

class InitChannelRetryCoroutine(
	private val channels: List<Deferred<Bundle?>>,
	private val mutex: Mutex,
	private val repository: ChannelFetcher,
	private val bundleList: ArrayList<Bundle>,
	private val timeoutMs: Long,
	private val cachedBundle: Bundle?
) {
	suspend operator fun invoke(): Bundle? {
		if (cachedBundle == null) {
			return repository.awaitFirstBundle(timeoutMs, channels)
		} else {
			// With a cached bundle, retry using its leftover time and fall back to it
			val retryTimeout = cachedBundle.getLong("leftover_time", timeoutMs)
			val result = repository.awaitFirstBundle(retryTimeout, channels)
			return result ?: cachedBundle
		}
	}
}
