/*
 * Runs an endless ad preload loop for the repository passed in. While at least one scene can show
 * ads and release ads are enabled, each pass launches at most one interstitial, one native and one
 * banner preload on the main dispatcher, each taken from its own ID group. It may also start a
 * permission job, then waits one second. Otherwise it waits one back-off step from powerBase,
 * picked by the index current. That wait runs as a separate job kept in statusListener, and
 * cancelling that job makes the back-off start over from the first step.
 */
package app.ads

import app.datasource.ServerPrefs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.util.concurrent.ArrayBlockingQueue
import java.util.concurrent.atomic.AtomicInteger

internal class AdsRefreshTask(val cache: AdsRepository) {

	suspend fun invokeSuspend(scope: CoroutineScope) {
		// Every scene gets a fresh one-permit semaphore, a two-slot queue and a zero counter,
		// replacing any earlier entry.
		AdsRepository.sceneIds.forEach {
			// Queues are installed before the loop starts, because the reset step further down
			// reads their counters.
			cache.adQueues[it] = Triple(kotlinx.coroutines.sync.Semaphore(1), ArrayBlockingQueue(2), AtomicInteger(0))
		}
		if (cache.priorityList.isEmpty()) {
			cache.priorityList.addAll(listOf(11))
		}
		if (cache.normalList.isEmpty()) {
			cache.normalList.addAll(listOf(13, 14, 17))
		}
		if (cache.backupList.isEmpty()) {
			cache.backupList.addAll(listOf(16))
		}
		while (true) {
			val currentCapacity = AdsRepository.sceneIds.map(cache::canShow).any { it }
			if (currentCapacity && cache.isReleaseAdsEnabled()) {
				// 203 and 202 are added only to these per-pass copies and are never stored in the
				// lists.
				val priorityIds = (cache.priorityList + 203).filter(cache::canShow)
				val normalIds = (cache.normalList.toList() + 202).filter(cache::canShow)
				val backupIds = cache.backupList.filter(cache::canShow)
				// remember which groups have nothing left to load
				cache.priorityListEmpty.getAndSet(priorityIds.isEmpty())
				cache.normalListEmpty.getAndSet(normalIds.isEmpty())
				cache.backupListEmpty.getAndSet(backupIds.isEmpty())
				val priorityIt = priorityIds.iterator()
				while (priorityIt.hasNext()) {
					val id = priorityIt.next()
					// Only the first ID whose tryConsume succeeds is launched, and the break
					// leaves the rest of the group for a later pass.
					if (AdsRepository.tryConsume(cache)) {
						val adId = cache.getAdUnitId(id)
						scope.launch(Dispatchers.Main) {
							PreloadInterstitialTask(cache, id, adId, false, null, null).invokeSuspend(this)
						}
						break
					}
				}
				val normalIt = normalIds.iterator()
				while (normalIt.hasNext()) {
					val id = normalIt.next()
					if (AdsRepository.tryConsume(cache)) {
						val adId = cache.getAdUnitId(id)
						scope.launch(Dispatchers.Main) {
							PreloadNativeTask(cache, id, adId, null, null).invokeSuspend(this)
						}
						break
					}
				}
				val backupIt = backupIds.iterator()
				while (backupIt.hasNext()) {
					val id = backupIt.next()
					if (AdsRepository.tryConsume(cache)) {
						val adId = cache.getAdUnitId(id)
						scope.launch(Dispatchers.Main) {
							PreloadBannerAdsContinuation(cache, id, adId, null, null).invokeSuspend(this)
						}
						break
					}
				}
				if (cache.retryCount.get() < 2) {
					// A new permission job starts only when none exists or the previous one has
					// completed.
					if (cache.job == null || cache.job!!.isCompleted) {
						cache.job = GlobalScope.launch(Dispatchers.Default) {
							AdsRepositoryPermissionJob(cache).invokeSuspend(this)
						}
					}
				}
				cache.current = 0
				kotlinx.coroutines.delay(1000L)
			} else {
				// Clamps the index to powerBase's last slot so RetryDelayCoroutine reads in range;
				// with four steps, a current of 7 becomes 3.
				cache.current = if (cache.current < (cache.powerBase.size - 1)) cache.current else cache.powerBase.size - 1
				// Failures while launching or waiting, other than cancellation, are swallowed, so the loop keeps running.
				runCatching {
					val job = GlobalScope.launch(ServerPrefs.instance.scope) { RetryDelayCoroutine(this@AdsRefreshTask).invokeSuspend() }
					// An existing holder has its job replaced; otherwise a new holder of type -1
					// is created.
					cache.statusListener?.also { it.job = job } ?: kotlin.run { cache.statusListener = JobHolder(-1, job) }
					cache.statusListener?.job?.join()
				}.onFailure { if (it is kotlinx.coroutines.CancellationException) throw it }
				// A cancelled wait restarts the back-off, and the increment below then makes
				// current 1.
				if (cache.statusListener?.job?.isCancelled == true) {
					cache.current = 0
					if (cache.statusListener?.type == -1) {
						// Only counters below 20 are reset to zero; counters of 20 or more keep
						// their value.
						AdsRepository.sceneIds.filter { id -> cache.adQueues[id]?.third?.get()?.takeIf { it < 20 } != null }.forEach { id ->
							cache.adQueues[id]?.third?.getAndSet(0)
						}
					}
				}
				cache.current++
			}
		}
	}

}
