package app.ads

internal class RetryDelayCoroutine(private val owner: AdsRefreshTask) {

	suspend fun invokeSuspend() {
		// back-off step in seconds, picked by the repository's current index
		val delay = owner.cache.powerBase[owner.cache.current] * 1000L
		// The caller clamps current to the last powerBase index first. Cancelling this job ends
		// the wait early.
		kotlinx.coroutines.delay(delay)
	}
}
