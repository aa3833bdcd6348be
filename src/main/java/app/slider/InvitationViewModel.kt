/*
 * Keeps the invitation state for sharing as one lazily built instance per process, which
 * getInstance creates on first use. Every loader sends requestBody, or "{}" when it is unset,
 * through fetchInvitation and stores any body in invitationInfo. On success it posts that body to
 * invitationLiveData, syncs the ads-free flags in ServerPrefs, PrefsHolder and PayRepository
 * through applyAdsFreeState, and may raise invitationEvents through updateInviteCount. Atomic
 * flags stop loadInvitationSafely and startAutoRefresh from running alongside themselves, but
 * loadInvitation has no such guard.
 */
package app.slider

import android.content.Context
import android.content.SharedPreferences
import android.net.Uri
import android.provider.Telephony
import android.text.TextUtils
import app.datasource.PrefsHolder
import app.datasource.ServerPrefs
import app.datasource.Singletons
import app.datasource.net.NetworkRepository
import app.location.LocationRepository
import app.pay.PayRepository
import app.remote.api.InviteApi
import app.vpn.BaseApp
import app.vpn.home.AppsRepository
import com.miderex.vpnmaster.home.model.AppInfo
import com.miderex.vpnmaster.slider.model.InvitationInfo
import java.net.UnknownHostException
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import retrofit2.Response

class InvitationViewModel(appsRepository: AppsRepository, @JvmField val emailApp: AppInfo, @JvmField val copyLinkApp: AppInfo, @JvmField val moreApp: AppInfo, @JvmField val networkMonitor: NetworkRepository, val api: InviteApi) {
    @JvmField val appsLiveData: androidx.lifecycle.MediatorLiveData<List<AppInfo>> = androidx.lifecycle.MediatorLiveData<List<AppInfo>>()
    @JvmField val uriLiveData: androidx.lifecycle.MediatorLiveData<Uri> = androidx.lifecycle.MediatorLiveData<Uri>()
    val invitationLiveData: androidx.lifecycle.MutableLiveData<InvitationInfo> = androidx.lifecycle.MutableLiveData<InvitationInfo>()
    /**
     * Within this class only updateInviteCount posts here, and it posts at most once per distinct
     * InvitationInfo object.
     */
    @JvmField val invitationEvents: androidx.lifecycle.MutableLiveData<InvitationInfo> = androidx.lifecycle.MutableLiveData<InvitationInfo>()
    var requestBody: String? = null
    @JvmField var referralLink: String? = null
    var inviteUri: Uri? = null
    var fallbackUri: Uri? = null

    var requestCount = 0
    var invitationInfo: InvitationInfo? = null
    var adConfig: com.google.firebase.dynamiclinks.DynamicLink.Builder? = null
    var loading: AtomicBoolean = AtomicBoolean(false)
    var initialized: AtomicBoolean = AtomicBoolean(false)
    val retryDelays: ArrayList<Int> = arrayListOf(2, 4, 8, 16, 32, 64, 128)
    var fetchRunning: AtomicBoolean = AtomicBoolean(false)
    var refreshRunning: AtomicBoolean = AtomicBoolean(false)
    /**
     * This sleep comes before every refresh fetch, including the first, so nothing is fetched
     * until 12 hours after startAutoRefresh begins.
     */
    val refreshIntervalMs: Long = 43200000 // 12h
    /**
     * This holds the identity of the last object counted by updateInviteCount. It is compared with
     * ===, so an equal but newly parsed body is counted again.
     */
    private var countedInfo: InvitationInfo? = null

    init {
        // GlobalScope ties this startup work to no lifecycle, so it runs to the end even if no
        // screen is left.
        GlobalScope.launch(Dispatchers.Main, block = ShareRepositoryInitAction(this, appsRepository, null) as suspend CoroutineScope.() -> Unit)
    }

    fun getInvitationApi(): InviteApi = api

    /** Keeps uriLiveData observed, so the share link and the device's requestBody are fetched without the share page. */
    fun preload() {
        GlobalScope.launch(Dispatchers.Main, block = PreloadShareRepositoryAction(this, null) as suspend CoroutineScope.() -> Unit)
    }

    /**
     * Each pass gives api.fetchInvitation 10 s under withTimeout and returns any response at once,
     * whether it is an error or not. A thrown exception, including the timeout, is kept in
     * lastError and leaves response unchanged. The loop ends when attempt passes 1 or 10 s have
     * gone by, then returns the last response, which is null if every call threw.
     */
    suspend fun fetchInvitation(requestBody: String): Response<InvitationInfo>? {
        var attempt = 1
        val startTime = System.currentTimeMillis()
        var now = System.currentTimeMillis()
        var lastError: Exception? = null
        var response: Response<InvitationInfo>? = null
        while (attempt <= 1 && now <= startTime + 10000) {
            // Пауза перед повтором зависит от типа последней ошибки
            if (lastError is UnknownHostException) {
                delay(attempt * 1000L)
            } else if (lastError is Exception) {
                delay(1000L)
            }
            try {
                response = withTimeout(10000L) { api.fetchInvitation(requestBody) }
                // A null response is read as code 0 here.
                val code: Int = response?.raw()?.code ?: 0
                if (code > 400 || response?.body() == null) {
                    return response
                }
                if (response?.body() != null) {
                    return response
                }
            } catch (e: Exception) {
                lastError = e
            }
            attempt++
            now = System.currentTimeMillis()
        }
        return response
    }

    suspend fun loadInvitation(): Response<InvitationInfo>? {
        val response = fetchInvitation(requestBody ?: "{}")
        if (response != null) {
            val body = response.body()
            if (body != null) {
                invitationInfo = body
            }
            val code: Int = response.raw().code
            // Returning here skips all publishing, and invitationInfo keeps whatever it held
            // before.
            if (code >= 400 || body == null) {
                return response
            }
        }

        // This is also reached when every fetch threw and response is null. In that case the
        // invitationInfo from an earlier load is published again.
        if (invitationInfo != null) {
            if (!invitationInfo!!.isSuccess) {
                // A body with isSuccess false becomes a synthetic 404 with an empty body, so
                // callers handle it like an HTTP failure.
                return Response.error(404, okhttp3.internal.EMPTY_RESPONSE)
            }

            invitationLiveData.postValue(invitationInfo)
            applyAdsFreeState(invitationInfo!!.showNoAds())
            // The sync job is started without waiting for it. updateInviteCount then runs on the
            // same object that was just posted and may rewrite its invitees.
            GlobalScope.launch(Dispatchers.IO, block = SyncRepositoryContinuation(null, this))
            updateInviteCount(invitationInfo!!)
        }
        return response
    }

    /**
     * Периодически обновляет приглашение, пока сервер не ответит ошибкой.
     */
    suspend fun startAutoRefresh() {
        // Защитимся от множественных запусков
        if (!refreshRunning.compareAndSet(false, true)) return
        // Only a response code of 400 or more ends this loop. A null response just republishes the
        // stored info.
        while (true) {
            delay(refreshIntervalMs)
            val response = fetchInvitation(requestBody ?: "{}")
            if (response != null) {
                val body = response.body()
                if (body != null) {
                    invitationInfo = body
                }
                val code: Int = response.raw().code
                if (code >= 400) {
                    // Стоп авто-обновления при явной ошибке
                    refreshRunning.set(false)
                    return
                }
            }
            invitationInfo?.let {
                invitationLiveData.postValue(it)
                applyAdsFreeState(it.showNoAds())
                updateInviteCount(it)
            }
        }
    }

    /** Загрузка с защитой от параллельных вызовов; если загрузка уже идёт или произошла ошибка, возвращает null. */
    suspend fun loadInvitationSafely(): Response<InvitationInfo>? {
        // If a load is already running, this returns null at once. The finally block clears the
        // flag on every exit, early returns included.
        if (!fetchRunning.compareAndSet(false, true)) return null
        try {
            val response = fetchInvitation(requestBody ?: "{}")
            if (response != null) {
                val body = response.body()
                if (body != null) {
                    invitationInfo = body
                }
                val code: Int = response.raw().code
                if (code >= 400 || body == null) {
                    return response
                }
            }

            if (invitationInfo != null) {
                if (!invitationInfo!!.isSuccess) {
                    return Response.error(404, okhttp3.internal.EMPTY_RESPONSE)
                }

                if (TextUtils.isEmpty(invitationInfo!!.invitationCode)) {
                    invitationInfo!!.invitationCode = invitationInfo!!.invitationCode
                }

                invitationLiveData.postValue(invitationInfo)
                applyAdsFreeState(invitationInfo!!.showNoAds())
                GlobalScope.launch(Dispatchers.IO, block = SyncRepositorySafeContinuation(null, this))
                updateInviteCount(invitationInfo!!)
            }
            return response
        } catch (e: Exception) {
            return null
        } finally {
            fetchRunning.set(false)
        }
    }

    /**
     * Example: the stored lastInvitationCount is 3, info.invitees is 5, premiumSynced is true and
     * "count" is 2. The method stores 5, sets invitees to 2 and posts the event. On the first run
     * the stored value is -1, so the total is saved and posted unchanged. With no prefs,
     * lastInvCount stays -1 and nothing is stored.
     */
    fun updateInviteCount(info: InvitationInfo) {
        // The same object was already counted; its invitees may now hold a delta.
        if (info === countedInfo) return
        countedInfo = info
        val prefs: SharedPreferences? = PrefsHolder.prefs
        val lastInvCount: Int = (if ((prefs != null)) prefs.getInt("lastInvitationCount", -1) else -1)
        if (lastInvCount != info.invitees) {
            // The total is saved before the delta rewrite below, so the pref always holds the raw
            // count.
            PrefsHolder.prefs?.edit()?.putInt("lastInvitationCount", info.invitees)?.apply()
        }
        val invites: Int = info.invitees
        if (lastInvCount != invites && invites >= 0 && ServerPrefs.premiumSynced) {
            val count: Int = (PrefsHolder.prefs?.getInt("count", 0) ?: 0)
            // The event is posted only while the stored "count" is 5 or less. It is skipped when
            // premiumSynced is false or the count is negative.
            if (count <= 5) {
                if (lastInvCount > 0) {
                    info.invitees = (info.invitees - lastInvCount)
                }
                invitationEvents.postValue(info)
            }
        }
    }

    /**
     * A null leftOverAdsFreeDays is stored under "v" as 0. lastPingCount gates the posts to
     * vipStateLiveData, so repeated calls with the same flag post only on a transition: 1 when it
     * moves from 0 to 2, and 0 when it drops back to 0.
     */
    fun applyAdsFreeState(adsRemoved: Boolean) {
        if (invitationInfo != null) {
            val leftOver: Long = (invitationInfo!!.leftOverAdsFreeDays ?: 0).toLong()
            PrefsHolder.prefs?.edit()?.putLong("v", leftOver)?.apply()
        }
        if (adsRemoved) {
            if (!ServerPrefs.premiumSynced) {
                ServerPrefs.premiumSynced = true
            }
            if (ServerPrefs.lastPingCount == 0) {
                ServerPrefs.lastPingCount = 2
                PayRepository.getInstance().vipStateLiveData.postValue(1)
                // When "vu" is already 1 it is never overwritten, and the else branch below then
                // leaves every flag untouched.
                if (PrefsHolder.prefs?.getInt("vu", 0) != 1) {
                    PrefsHolder.prefs?.edit()?.putInt("vu", 2)?.apply()
                }
            }
        } else {
            val vu: Int = (PrefsHolder.prefs?.getInt("vu", 0) ?: 0)
            if (vu != 1) {
                if (ServerPrefs.premiumSynced) {
                    ServerPrefs.premiumSynced = false
                }
                if (ServerPrefs.lastPingCount > 0) {
                    ServerPrefs.lastPingCount = 0
                    PayRepository.getInstance().vipStateLiveData.postValue(0)
                    if ((PrefsHolder.prefs?.getInt("vu", 0) ?: 0) != 0) {
                        PrefsHolder.prefs?.edit()?.putInt("vu", 0)?.apply()
                    }
                }
            }
        }
    }

    companion object {
        @JvmField var instance: InvitationViewModel? = null

        @JvmStatic fun getInstance(): InvitationViewModel {
            if (instance == null) {
                // This is double-checked locking on the LocationRepository class object, so the
                // lock is shared with any code that synchronizes on that class.
                synchronized(LocationRepository::class.java) {
                    if (instance == null) {
                        // BaseApp.context must be set before the first call, or this !! throws.
                        val context: Context = BaseApp.context!!
                        val defaultSmsApp = Telephony.Sms.getDefaultSmsPackage(context)
                        val emailApp = AppInfo(-2020, null, "Email", null, false, 0)
                        val copyLinkApp = AppInfo(-2021, null, "Copy Link", null, false, 0)
                        val moreApp = AppInfo(-2022, null, "More", null, false, 0)
                        instance = InvitationViewModel(AppsRepository.getInstance(), emailApp, copyLinkApp, moreApp, NetworkRepository.getInstance(), Singletons.get(InviteApi::class.java))
                        // The default SMS package is appended only once, when the instance is
                        // first built.
                        sharePackages.add(defaultSmsApp)
                    }
                }
            }
            return instance!!
        }

        /**
         * This list is public and mutable, and getInstance adds to it after construction.
         */
        @JvmField var sharePackages: ArrayList<String> = arrayListOf("com.facebook.katana", "com.whatsapp", "com.facebook.messenger", "jp.naver.line.android", "com.imo.android.imous", "org.telegram.messenger", "com.Shareitapplication.shareit", "com.twitter.android")
    }
}
