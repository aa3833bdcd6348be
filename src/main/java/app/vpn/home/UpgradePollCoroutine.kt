/*
 * Polls for upgrade info in a loop, posting each non-null result to the repository's live data and
 * backing off after each miss. It ends when disabled or once the repository reports success or a
 * load in progress. The back-off index lives in the repository, so it carries over between polls.
 */
package app.vpn.home

import app.ads.CoroutineUtils
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class UpgradePollCoroutine(
    private val owner: BooleanObserver<*>,
    private val enabled: Boolean?
) : suspend (CoroutineScope) -> Unit {

    /**
     * The continuation argument is accepted but not used.
     */
    constructor(owner: BooleanObserver<*>, enabled: Boolean?, completion: Continuation<*>?) : this(owner, enabled)

    override suspend fun invoke(scope: CoroutineScope) = poll()

    suspend fun poll() {
        while (true) {
            // A null or false flag ends the poll before any fetch.
            if (enabled != true) return
            val repository: UpgradeRepository = owner.owner.repository
            if (repository.succeeded || repository.loading)
                return

            val upgradeInfo = repository.fetchUpgradeInfo()
            if (upgradeInfo != null) {
                owner.owner.repository.upgradeLiveData.postValue(upgradeInfo)
            } else {
                // Step up the back-off index, capped at the last entry
                when {
                    repository.current >= repository.powerBase.size - 1 ->
                        repository.current = owner.owner.repository.powerBase.size - 1
                    else ->
                        repository.current = owner.owner.repository.current + 1
                }
                // Entries are seconds. With powerBase [1,2,4] and current 0, a miss moves current
                // to 1 and waits 2000 ms. At index 2 it stays at 2 and waits 4000 ms.
                val delayMs = repository.powerBase[repository.current].toLong() * 1000L
                CoroutineUtils.delay(delayMs)
            }
        }
    }
}
