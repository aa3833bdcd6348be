/*
 * Fetches upgrade info through UpgradeApi and publishes non-null results in upgradeLiveData. A
 * single instance is built on the first getInstance call, and its constructor starts watching
 * network state. Each time the network comes back, onRegainNet launches a background fetch unless
 * one is loading or has already succeeded. fetchUpgradeInfo sets the loading and succeeded flags
 * that decide those retries.
 */
package app.vpn.home

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ProcessLifecycleOwner
import app.datasource.Singletons
import app.datasource.net.NetworkRepository
import app.api.UpgradeApi
import com.miderex.vpnmaster.home.model.UpgradeInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class UpgradeRepository private constructor(
    private val api: UpgradeApi,
    networkRepository: NetworkRepository
) {

    private val flagValues = arrayListOf(1, 2, 4, 8, 16)

    @JvmField val upgradeLiveData = MediatorLiveData<UpgradeInfo?>()
    private var attemptCount = 0

    init {
        // LiveData.observe must be called on the main thread, and the process lifecycle owner
        // keeps the observer for the life of the app.
        GlobalScope.launch(Dispatchers.Main) {
            networkRepository.isNetOk().observe(ProcessLifecycleOwner.get()) {
                if (!it)
                    return@observe

                onRegainNet()
            }
        }
    }

    private fun onRegainNet() {
        if (loading || succeeded)
            return

        // Each flag is ORed into attemptCount, and a fetch starts once the result equals a single
        // flag; from 0, the first flag gives 1, so a fetch launches and the loop returns.
        for (flag: Int in flagValues) {
            attemptCount = attemptCount or flag // bitwise
            if (attemptCount == 31) { // 2^0 + 2^1 + .. + 2^4 = 31
                // already had attempt by all the flags values
                return
            }

            if (flagValues.contains(attemptCount)) {
                GlobalScope.launch(Dispatchers.IO) {
                    val result = fetchUpgradeInfo()

                    if (result != null) {
                        // the value is set on the UI thread
                        withContext(Dispatchers.Main) {
                            upgradeLiveData.value = result
                        }
                    }
                }
                return
            }
        }
    }


    var loading = false
    var succeeded = false

    /** Index into [powerBase] of the wait before the next retry of a poll. */
    var current = 0

    /** Waits between the retries of a poll, in seconds. */
    val powerBase = listOf(1, 2, 4, 8, 16, 32)

    /** The repository the preload fetches through. */
    @JvmField
    val upgradeSource: UpgradeRepository = this

    /**
     * Same as fetchUpgradeInfo, including its flag updates.
     */
    suspend fun getUpgradeInfo(): UpgradeInfo? = fetchUpgradeInfo()

    suspend fun fetchUpgradeInfo(): UpgradeInfo? {
        return try {
            loading = true

            api.getUpgradeInfo().also {
                succeeded = true
                loading = false
            }
        } catch (ex: Exception) {
            succeeded = false
            loading = false
            null
        }
    }

    companion object {
        private val TAG = UpgradeRepository::class.java.simpleName

        private var instance: UpgradeRepository? = null

        val EMPTY: UpgradeRepository? = null

        @JvmStatic
        fun getInstance(): UpgradeRepository {
            // The second check inside the class lock stops a thread that waited on the lock from
            // building another instance.
            if (instance == null) {
                synchronized(UpgradeRepository::class.java) {
                    if (instance == null) {
                        instance = UpgradeRepository(
                            Singletons.get(UpgradeApi::class.java),
                            NetworkRepository.getInstance()
                        )
                    }
                }
            }
            return instance!!
        }
    }
}
