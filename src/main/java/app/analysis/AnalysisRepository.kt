/*
 * Collects app analytics events and sends them off on background coroutines so that callers never
 * wait. Most log methods launch a coroutine on MemoryDataProvider.coroutineContext that runs one
 * task object through runTask. The ad click and show logs use async instead and queue their
 * Deferred in pendingJobs. The disconnect, traffic and proxy QoS builders are created on demand
 * and replaced once their valid flag goes false. isThresholdExceeded loads a probability config
 * once into MemoryDataProvider.logConfig and compares a per-key threshold against
 * MemoryDataProvider.probability(); the single instance comes from getInstance.
 */
package app.analysis

import app.analysis.api.ReportApi
import app.analysis.logging.ConnOverviewBuilder
import app.analysis.logging.DisconnectLogBuilder
import app.analysis.logging.ProxyQosLogBuilder
import app.analysis.logging.TrafficLogHolder
import app.datasource.LogConfigTypeToken
import app.datasource.ServerPrefs as MemoryDataProvider
import app.datasource.Singletons
import app.datasource.net.NetworkRepository
import app.datasource.firebase.FirebaseRepository
import app.datasource.PackageSignatureHelper
import app.vpn.BaseApp
import com.google.gson.reflect.TypeToken
import com.miderex.lightsail.analysis.model.LogConfig
import com.miderex.vpnmaster.home.model.AppInfo
import com.miderex.vpnmaster.location.model.UsageReport
import com.miderex.vpnmaster.datasource.db.AppDatabase
import unnamed.AppDatabaseProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import java.util.concurrent.ConcurrentLinkedQueue

/**
 * The constructor is private, so instances come only from Holder.getInstance, which supplies the
 * ReportApi from Singletons and NetworkRepository.instance.
 */
class AnalysisRepository private constructor(
    private val analysisApi: ReportApi,
    private val configRepo: NetworkRepository?
) {

    private val levelBuckets = arrayListOf(1, 2, 4, 8, 16, 32, 64)
    @JvmField var connectionOverview: ConnOverviewBuilder? = null
    @JvmField var proxyQosLog: ProxyQosLogBuilder? = null
    private var trafficLog: TrafficLogHolder? = null
    @JvmField var disconnectLog: DisconnectLogBuilder? = null
    private var counter = 0
    /**
     * Holds the Deferred of each logClick and logShow call; it is a concurrent queue because those
     * methods may be called from any thread while log tasks read it.
     */
    @JvmField val pendingJobs = ConcurrentLinkedQueue<Deferred<*>>()
    /**
     * Resolved on first access by casting the provider's result; database() and both companion
     * accessors return this same object.
     */
    private val database: AppDatabase by lazy { AppDatabaseProvider.SECOND.invoke() as AppDatabase }

    /**
     * Returns the cached builder unless its valid flag is false, in which case a new one is built
     * around LogDisconnectRef bound to this repository.
     */
    fun getDisconnectLog(): DisconnectLogBuilder {
        if (disconnectLog != null && !disconnectLog!!.valid) {
            disconnectLog = null
        }
        if (disconnectLog == null) {
            disconnectLog = DisconnectLogBuilder(LogDisconnectRef(this) as (String) -> Unit)
        }
        return disconnectLog!!
    }

    fun getTrafficLog(): TrafficLogHolder {
        if (trafficLog != null && !trafficLog!!.valid) {
            trafficLog = null
        }
        if (trafficLog == null) {
            // The callback reads the trafficLog field when it fires, so it marks whichever holder
            // is current at that moment as invalid, and the next getTrafficLog call builds a new
            // one.
            trafficLog = TrafficLogHolder { trafficLog?.valid = false }
        }
        return trafficLog!!
    }

    fun getProxyQosLog(): ProxyQosLogBuilder {
        if (proxyQosLog != null && !proxyQosLog!!.valid) {
            proxyQosLog = null
        }
        if (proxyQosLog == null) {
            // Same reuse rule as the disconnect builder, with LogSingleConnectReference as the
            // callback taking the list of lines.
            proxyQosLog = ProxyQosLogBuilder(LogSingleConnectReference(this) as (List<String>) -> Unit)
        }
        return proxyQosLog!!
    }

    /**
     * Rebuilt once its overview has been logged (LogConnectionOverviewRef clears the field).
     */
    fun getConnectionOverview(): ConnOverviewBuilder {
        // Unlike the other getters there is no valid check here; only a null field leads to a new
        // builder.
        if (connectionOverview == null) {
            connectionOverview = ConnOverviewBuilder(LogConnectionOverviewRef(this) as (String) -> Unit)
        }
        return connectionOverview!!
    }

    init {
        // Started once per instance; NonCancellable on Dispatchers.Default keeps the loader
        // running even if the surrounding job is cancelled.
        GlobalScope.launch(Dispatchers.Default + NonCancellable) {
            AnalysisLoader(this@AnalysisRepository).invoke()
        }
    }

    fun logEvent(eventName: String) {
        // Like the other log methods, this returns at once; the task runs later and nothing is
        // awaited, so its failures never reach the caller.
        GlobalScope.launch(MemoryDataProvider.coroutineContext) {
            runTask(EventNameClickLogger(eventName, null))
        }
    }

    fun logEventCount(eventName: String, id: Int) {
        GlobalScope.launch(MemoryDataProvider.coroutineContext) {
            runTask(FirebaseLogEventSource(eventName, id, null))
        }
    }

    fun logItemOpen(crt: Int?) {
        GlobalScope.launch(MemoryDataProvider.coroutineContext) {
            runTask(RewardedShowLogger(crt, null))
        }
    }

    fun logItemClose(crt: Int?) {
        GlobalScope.launch(MemoryDataProvider.coroutineContext) {
            runTask(RewardedEarnedLogger(crt, null))
        }
    }

    fun logFlags(enabled: Boolean, enableCaptive: Boolean) {
        GlobalScope.launch(MemoryDataProvider.coroutineContext) {
            // The task object is invoked directly rather than through runTask.
            ClickVpnLogTask(enabled, enableCaptive).invoke()
        }
    }

    fun logSource(source: String) {
        GlobalScope.launch(MemoryDataProvider.coroutineContext) {
            runTask(FirebaseClickLogger(source, null))
        }
    }

    fun logRegionStats(type: Int, time: Long, param2: Int, region: String) {
        GlobalScope.launch(MemoryDataProvider.coroutineContext) {
            runTask(FirebaseLoadingAdsEvent(type, region, time, param2, null))
        }
    }

    /**
     * Gives true only for a non-null, successful response; a null response or any thrown Exception
     * gives false, so callers can treat false as "retry later".
     */
    suspend fun apiUploadLog(source: String, time: Long, nimeId: String): Boolean {
        return try {
            val response = analysisApi.reportTraffic(source, time, nimeId)
            response?.isSuccessful ?: false
        } catch (err: Exception) {
            false
        }
    }

    fun logSubmit(submitStr: String, value: Int?) {
        GlobalScope.launch(MemoryDataProvider.coroutineContext) {
            runTask(RewardCodeLogCoroutine(submitStr, value, null))
        }
    }

    fun logDetails(crt: Int, uid: Int, key: String?, value: Int) {
        GlobalScope.launch(MemoryDataProvider.coroutineContext) {
            runTask(ShowAdsEventLogger(crt, uid, key, value, null))
        }
    }

    fun logClick(aid: Int?, sid: String?, uid: Int?, crt: Int?) {
        // GlobalScope.async with no context runs on Dispatchers.Default, not the logging context;
        // the Deferred is kept in pendingJobs so it can be awaited later.
        val p = GlobalScope.async<Unit> {
            runTask(HarbourAdsClickLogCoroutine(this@AnalysisRepository, aid, sid, uid, crt, null))
        }
        println("MyAnalysis click aid:$aid ,sid:$sid ,uid:$uid ,crt:$crt")
        pendingJobs.add(p)
    }

    fun logShow(aid: Int?, sid: String?, uid: Int?, crt: Int?) {
        val p = GlobalScope.async<Unit> {
            runTask(HarbourAdsShowLogCoroutine(this@AnalysisRepository, aid, sid, uid, crt, null))
        }
        println("MyAnalysis show aid:$aid ,sid:$sid ,uid:$uid ,crt:$crt")
        pendingJobs.add(p)
    }

    fun logEnabled(enabled: Boolean) {
        GlobalScope.launch(MemoryDataProvider.coroutineContext) {
            FlagLogger(enabled).invoke()
        }
    }

    fun logState(enabled: Boolean, code: Int) {
        GlobalScope.launch(MemoryDataProvider.coroutineContext) {
            StateLogTask(enabled, code).invoke()
        }
    }


    /**
     * Loads the config on the first call only; each later call reuses
     * MemoryDataProvider.logConfig. Returns true when the probability value is below the key's
     * threshold, for example threshold 30 with a value of 12 gives true and with 45 gives false;
     * unknown keys get threshold 0.
     */
    fun isThresholdExceeded(key: String): Boolean {
        if (MemoryDataProvider.logConfig == null) {
            val firebase = FirebaseRepository.getInstance()
            // Uses the remote config string and falls back to the bundled fallback map when
            // remoteConfig is null.
            val jsonTxt = firebase.remoteConfig?.getString("probability_config") ?: firebase.fallbackConfig["probability_config"]
            val decoded = MemoryDataProvider.gson.fromJson<LogConfig>(jsonTxt, LogConfigTypeToken().type)
            // A null decode result is replaced by a default LogConfig so the field is non-null and
            // the decode is not repeated.
            MemoryDataProvider.logConfig = decoded ?: LogConfig()
        }
        val config = MemoryDataProvider.logConfig
        if (config != null) {
            val prob = MemoryDataProvider.probability()
            val result: Int = when (key) {
                "admobClick" -> config.adclk // AdMob 点击
                "admobShow" -> config.addsp // AdMob 展示
                "harbourAdsClick" -> config.adClick // 广告点击
                "showHarbourAds" -> config.adDisplay // 广告展示
                "quickLaunch" -> config.quickLaunch // 快速启动
                "userViews" -> config.view // 用户浏览
                "allApps" -> config.installed // 所有应用
                "serversPing" -> config.delay // 服务器延迟
                "speedTest" -> config.speedTest // 速度测试
                "realtimeTraffic" -> config.traffic // 实时流量
                "upgrade" -> config.upgrade // 升级
                "singleConnection" -> config.singleConnection // 单连接
                "globalProxyList" -> config.proxyList // 全局代理列表
                "globalProxyChange" -> config.proxyChange // 全局代理变化
                "connOverview" -> config.connection // 连接概览
                "apiCall" -> config.api // API 调用
                "usageRating" -> config.rate // 使用评分
                "uploadChannel" -> config.attr // 上传渠道
                "checkConnection" -> config.checkConnection // 检查连接
                "disconnect" -> config.disconnect // 断开连接
                "uploadKochava" -> config.koch // 上传 Kochava
                "admobPurchase" -> config.pruc // AdMob 购买
                "hosts" -> config.accessHosts // 主机
                else -> 0
            }
            if (prob < result) return true
        }
        return false
    }

    /**
     * Swaps "+" for "-" and "/" for "_" and drops "=", which turns standard Base64 text into the
     * URL-safe unpadded form, for example "ab+/==" becomes "ab-_".
     */
    suspend fun encodeLog(key: String): String {
        val str = PackageSignatureHelper.instance.fetchSuspend(BaseApp.context, key, "nimeid", true)
        return str.replace("+", "-").replace("/", "_").replace("=", "")
    }

    fun database(): AppDatabase {
        return database
    }

    /**
     * The HashMap<String, Any> type token tells Gson how to write the values, whatever the
     * declared map type.
     */
    fun toJson(params: HashMap<*, *>): String {
        val gson = MemoryDataProvider.gson
        val type = object : TypeToken<HashMap<String, Any>>() {}.type
        return gson.toJson(params, type)
    }

    /** The queued log writes, under the names the log tasks use. */
    @JvmField val jobs = pendingJobs
    @JvmField val deferredList = pendingJobs

    /** While false, the threshold-gated logs are not written; a non-premium connection turns it off. */
    var enabled = true

    /** Runs one of the log tasks (a suspend lambda over CoroutineScope) in the calling coroutine. */
    @Suppress("UNCHECKED_CAST")
    private suspend fun CoroutineScope.runTask(task: Any): Any? = (task as suspend CoroutineScope.() -> Any?).invoke(this)

    fun getConnOverview(): ConnOverviewBuilder = getConnectionOverview()

    /**
     * Both the repository switch and the probability threshold must pass.
     */
    fun isLogEnabled(key: String): Boolean = enabled && isThresholdExceeded(key)

    fun logAdShow(scene: Int?) = logItemOpen(scene)

    fun logAdClose(scene: Int?) = logItemClose(scene)

    /** The app was opened from the VPN notification. */
    fun appearedAds() {
        GlobalScope.launch(MemoryDataProvider.coroutineContext) {
            // The launched coroutine's own scope is handed to the logger.
            NotificationClickLogger(this).run()
        }
    }

    /** The rewarded-ad notification was tapped. */
    fun appearedReward(contentType: Int?) {
        GlobalScope.launch(MemoryDataProvider.coroutineContext) {
            runTask(RewardedNotificationClickLogCoroutine(contentType, null))
        }
    }

    /** The rewarded-ready notification was posted. */
    fun logRewardedNotification(contentType: Int?) {
        GlobalScope.launch(MemoryDataProvider.coroutineContext) {
            runTask(RewardedNotificationShowLog(contentType, null))
        }
    }

    /** The rewarded ad opened from the notification was watched to the reward. */
    fun rewardedShown(contentType: Int?) {
        GlobalScope.launch(MemoryDataProvider.coroutineContext) {
            runTask(RewardedClickConnectLog(contentType, null))
        }
    }

    /** How the invitation offer on the app start or usage report page was left. */
    fun reportAdState(openApp: Boolean, tryNow: Boolean) {
        GlobalScope.launch(MemoryDataProvider.coroutineContext) {
            runTask(LogInvitationShowTask(openApp, tryNow, null))
        }
    }

    fun logVipClick(isAccount: Boolean, source: Int) {
        GlobalScope.launch(MemoryDataProvider.coroutineContext) {
            runTask(FirebaseLogClickVipCoroutine(isAccount, source, null))
        }
    }

    /**
     * The static entry points here all go through getInstance, so calling any of them creates the
     * repository and starts its loader if needed.
     */
    companion object Holder {

        @JvmField val TAG: String = AnalysisRepository::class.java.simpleName
        @JvmField
        var instance: AnalysisRepository? = null

        /** Names the decompiled callers read for the companion; they hold no instance. */
        @JvmField val NO_INSTANCE: AnalysisRepository? = null
        @JvmField val NULL_INSTANCE: AnalysisRepository? = null
        @JvmField val INSTANCE: AnalysisRepository? = null
        @JvmField val Companion: AnalysisRepository? = null

        @JvmStatic
        fun getDatabase(repository: AnalysisRepository): AppDatabase = repository.database()

        @JvmStatic
        @JvmName("access\$getDatabase\$p")
        fun accessDatabase(repository: AnalysisRepository): AppDatabase = repository.database()

        /**
         * Copies the map into a HashMap because the instance method takes that type.
         */
        @JvmStatic
        fun toJson(repository: AnalysisRepository, params: Map<*, *>): String = repository.toJson(HashMap(params))

        /** A purchase of a plan of the given months went through. */
        @JvmStatic
        fun logPurchaseSuccess(months: Int, source: Int) {
            GlobalScope.launch(MemoryDataProvider.coroutineContext) {
                // with(getInstance()) supplies the repository as dispatch receiver so the private
                // runTask extension resolves on the launched scope.
                with(getInstance()) { runTask(PurchaseSuccessTask(months, source, null)) }
            }
        }

        /** The buy button of a product was tapped on the page opened from source. */
        @JvmStatic
        fun logSource(sku: String, source: Int) {
            GlobalScope.launch(MemoryDataProvider.coroutineContext) {
                with(getInstance()) { runTask(VipBuyLogger(sku, source, null)) }
            }
        }

        @JvmStatic
        fun logShareClick() {
            // Reuses the instance logSource with the fixed source "share".
            getInstance().logSource("share")
        }

        @JvmStatic
        fun logShareTarget(app: AppInfo) {
            GlobalScope.launch(MemoryDataProvider.coroutineContext) {
                with(getInstance()) { runTask(ShareWhatLog(app, null)) }
            }
        }

        @JvmStatic
        fun logUsageReport(usageReport: UsageReport, pageType: Int) {
            BuryingPoint.INSTANCE.logUsageReport(usageReport, pageType)
        }

        /** logVipClick with its defaults, in the form the Java callers use. */
        @JvmStatic
        @JvmName("logVipClick\$default")
        fun logVipClickDefault(repository: AnalysisRepository, isAccount: Boolean, source: Int, mask: Int, marker: Any?) {
            repository.logVipClick(isAccount, source)
        }

        @JvmStatic
        fun dispatchFlag(repository: AnalysisRepository, isAccount: Boolean, source: Int, mask: Int, marker: Any?) {
            repository.logVipClick(isAccount, source)
        }

        @JvmStatic
        @JvmName("dispatchFlag\$default")
        fun dispatchFlagDefault(repository: AnalysisRepository, isAccount: Boolean, source: Int, mask: Int, marker: Any?) {
            repository.logVipClick(isAccount, source)
        }

        /**
         * Double-checked locking on the class object: the outer check skips the lock once created,
         * and the inner one stops two threads that both saw null from each building an instance.
         */
        @JvmStatic fun getInstance(): AnalysisRepository {
            if (instance == null) {
                synchronized(AnalysisRepository::class.java) {
                    if (instance == null) {
                        val analysisApi = Singletons.get(ReportApi::class.java)
                        instance = AnalysisRepository(analysisApi, NetworkRepository.instance)
                    }
                }
            }
            return instance!!
        }

    }
}
