/*
 * Manages subscription purchases through the Play Billing client, checks them against a server
 * order API, and mirrors the outcome into a one-row pay-info table, preference flags and LiveData
 * for the UI. The single instance from getInstance owns the BillingClient, and
 * connectBillingClient must reach a ready state before SKU queries, purchase flows or restores can
 * reach the store. New purchases arrive in onPurchasesUpdated and are handled by processPurchase
 * on IO coroutines, while processPurchases and syncPayInfo re-check existing subscriptions by
 * token and fall back to verifying the raw purchase JSON when the lookup answers errno 5. Atomic
 * flags stop overlapping connect, restore and purchase-flow calls, and handledPurchaseKeys plus
 * PayPrefs remember token keys already judged so they are not checked again.
 */
package app.pay

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import app.analysis.AnalysisRepository
import app.analysis.BuryingPoint
import app.analysis.UsageRatingUpload
import app.datasource.PrefsHolder
import app.datasource.ServerPrefs
import app.datasource.ServiceCreator
import app.vpn.BaseApp
import pay.order.api.OrderApi
import app.pay.PayPrefs
import app.slider.InvitationViewModel
import unnamed.AppDatabaseProvider
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.querySkuDetails
import com.miderex.vpnmaster.datasource.db.AppDatabase
import com.miderex.vpnmaster.datasource.db.entity.PayInfoEntity
import com.miderex.vpnmaster.pay.mode.OrderInfo
import com.miderex.vpnmaster.pay.mode.VipInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import java.util.Calendar
import java.util.TimeZone
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Implements PurchasesUpdatedListener so the BillingClient built in the connect methods reports
 * purchase results to onPurchasesUpdated; the private constructor means every caller shares the
 * instance built with the OrderApi from ServiceCreator.
 */
class PayRepository private constructor(private val payApi: OrderApi) : PurchasesUpdatedListener {
    /**
     * Posted with the subscription SKU details once the client is ready, or with null when the
     * query fails.
     */
    @JvmField val skuDetailsLiveData = MutableLiveData<List<SkuDetails>>()
    /**
     * Receives raw billing response codes from onPurchasesUpdated, 0 after processPurchase
     * succeeds, and the fixed codes written in processPurchase and launchBillingFlow.
     */
    @JvmField val errorCodeLiveData = MutableLiveData<Int>()
    val payInfoLiveData = MutableLiveData<PayInfoEntity>()
    /**
     * Receives 1 when the user has VIP access by subscription or invitation, 0 when not, and -1
     * when updateVipStatus runs with force set.
     */
    val vipStateLiveData = MutableLiveData<Int>()
    val subsLiveData = MutableLiveData<List<SkuDetails>>()
    /**
     * Created by the connect methods and null until one of them runs, so every use goes through a
     * safe call or a non-null assertion after creation.
     */
    @JvmField var billingClient: BillingClient? = null
    /**
     * Cached token from the last processed purchase or parsed from the stored record;
     * resolvePurchaseToken returns it before touching the database.
     */
    internal var purchaseToken: String? = null

    @JvmField var billingResult: BillingResult? = null

    /**
     * Set by launchBillingFlow and read by processPurchase for analytics, so it always reflects
     * the most recent flow's request code.
     */
    private var purchaseRequestCode = 0

    /**
     * Keys already judged in this process; PayPrefs holds the same keys with value 1 across
     * restarts.
     */
    internal var handledPurchaseKeys = mutableListOf<String>()

    // Guards against overlapping billing operations
    @JvmField val skuQueryRunning = AtomicBoolean(false)
    @JvmField val checking = AtomicBoolean(false)
    /**
     * Held by connectBillingClient until setup finishes, the service disconnects, or the SKU query
     * completes.
     */
    @JvmField val connecting = AtomicBoolean(false)
    /**
     * Held only while launchBillingFlow starts the store UI, not until the purchase result
     * arrives.
     */
    @JvmField val purchaseFlowRunning = AtomicBoolean(false)
    @JvmField val restoreRunning = AtomicBoolean(false)

    /** Cleared when the user is sent to the Play subscriptions page. */
    @JvmField var fromGPUtil = false

    companion object {
        private val TAG = PayRepository::class.java.simpleName

        @JvmField var instance: PayRepository? = null

        @JvmField val NONE: PayRepository? = null

        @JvmStatic
        fun getInstance(): PayRepository {
            // The outer check skips locking once the instance exists; the inner check stops two
            // threads that both saw null from each building an instance.
            if (instance == null)
                synchronized(PayRepository::class.java) {
                    if (instance == null) {
                        val innerApi = ServiceCreator.create(OrderApi::class.java)
                        instance = PayRepository(innerApi)
                    }
                }

            return instance!!
        }

        @JvmStatic
        fun monthsForSku(sku: String): Int {
            // Unknown SKUs map to 0 months, and that 0 is then stored as the record's productType
            // and sent to analytics.
            return when (sku) {
                "vpnmaster_vipserver_monthly" -> 1
                "vpnmaster_vipserver_6monthly" -> 6
                "vpnmaster_vipserver_yearly" -> 12
                else -> 0
            }
        }
    }

    /**
     * Resolved on first access, so constructing the repository does not open storage.
     */
    private val databaseLazy: Lazy<AppDatabase> = lazy {
        AppDatabaseProvider.getVariant()
    }

    fun getDatabase(): AppDatabase {
        return databaseLazy.value
    }


    /**
     * Failures are swallowed, so callers cannot tell whether the table was actually emptied.
     */
    suspend fun clearPayInfo(){
        try {
            getDatabase().payInfoDao().deleteAll()
        }catch (e:Exception){
        }
    }

    /**
     * Null signals a read failure, distinct from the empty list returned when nothing is stored.
     */
    suspend fun getAllPayInfo(): List<PayInfoEntity>? {
        return try {
            getDatabase().payInfoDao().getAll()
        }catch (e:Exception){
            null
        }
    }

    /**
     * Returns the cached token when present; otherwise it parses the token from the first stored
     * record's JSON, but only if that record's expiryTime is positive and later than the current
     * UTC millis. Every path that yields nothing, such as no rows, an expiryTime of 0, a missing
     * key or bad JSON, ends as "1" through the final takeIf.
     */
    suspend fun resolvePurchaseToken(): String {
        return purchaseToken.takeIf { !it.isNullOrEmpty() } ?: run {
            try {
                val allPayInfo = getAllPayInfo()
                if (allPayInfo.isNullOrEmpty()) {
                    "1"
                } else {
                    val payInfo = allPayInfo.get(0)
                    val expiryTime = payInfo?.expiryTime ?: 0L
                    if (expiryTime <= 0L) {
                        "1"
                    } else {
                        val nowUtc = Calendar.getInstance(TimeZone.getTimeZone("UTC")).timeInMillis
                        if (expiryTime <= nowUtc) {
                            "1"
                        } else {
                            try {
                                val obj = JSONObject(payInfo.dataInfo)
                                if (obj.has("purchaseToken")) {
                                    // Parsing caches the token, so later calls return it directly
                                    // without re-checking the stored expiry.
                                    purchaseToken = obj.optString("purchaseToken")
                                }
                            } catch (_: Exception) {
                            }
                            purchaseToken
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                purchaseToken
            }
        }.takeIf { !it.isNullOrEmpty() } ?: "1"
    }

    suspend fun fetchVipInfo(token: String): VipInfo? {
        return try {
            payApi.fetchVipInfo(token)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Non-purchased states post 6 and stop, and acknowledged purchases are skipped; otherwise VIP
     * is granted, the record is rewritten and the server fills in the subscription period.
     */
    suspend fun processPurchase(billingClient: BillingClient, purchase: Purchase) {
        if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED) {
            errorCodeLiveData.postValue(6)
            return
        }

        if (purchase.isAcknowledged) {
            return
        }

        // VIP is granted before verification, so a failed verify still leaves the user marked VIP
        // with a record whose start and expiry stay 0.
        updateVipStatus(true)

        if (ServerPrefs.purchaseVipState != purchase.isAutoRenewing) {
            ServerPrefs.purchaseVipState = purchase.isAutoRenewing
        }

        if (ServerPrefs.vipServerSku != purchase.sku) {
            ServerPrefs.vipServerSku = purchase.sku
        }

        val sku: String = purchase.sku
        val duration: Int = monthsForSku(sku)

        // Initial record: months as productType, valid 1, acknowledged 0, autoRenewing true,
        // cancelReason 0, and start and expiry 0; originalJson is kept so later syncs can read the
        // purchaseToken from it.
        val payInfoEntity = PayInfoEntity(
            sku,
            duration,
            1,
            0,
            true,
            0,
            purchase.purchaseTime,
            0L,
            0L,
            purchase.originalJson
        )

        try {
            //reset database
            val allPayInfo = getDatabase().payInfoDao().getAll()

            // The table is kept to a single row by deleting before inserting, which is why other
            // methods read only element 0.
            if (allPayInfo.isNotEmpty()) {
                getDatabase().payInfoDao().deleteAll()
            }

            // insert new record
            getDatabase().payInfoDao().insert(payInfoEntity)
        } catch (e: Exception) {}

        var orderInfo: OrderInfo? = null
        try {
            orderInfo = verifyPurchaseOrder(purchase.originalJson)
        } catch (_: Exception) {
        }
        // Only errno 0 copies server fields; the entity is changed in place and written with
        // update, relying on the row inserted just above.
        if (orderInfo != null && orderInfo.errno == 0) {
            payInfoEntity.acknowledged = orderInfo.acknowledgementState
            payInfoEntity.autoRenewing = orderInfo.autoRenewing
            payInfoEntity.cancelReason = orderInfo.cancelReason
            payInfoEntity.startTime = orderInfo.startTime?.toLong()
            payInfoEntity.expiryTime = orderInfo.expiryTime?.toLong()
            replacePayInfo(payInfoEntity)
        }

        errorCodeLiveData.postValue(0)
        BuryingPoint.logEvent(purchase.sku)
        UsageRatingUpload.postPayEvent()
        AnalysisRepository.logPurchaseSuccess(duration, purchaseRequestCode)
        // Wiping PayPrefs and the in-memory keys lets processPurchases examine every token again
        // after a new purchase.
        PayPrefs.preferences?.edit()?.clear()?.commit()

        // empty hashes of old purchases.
        if (handledPurchaseKeys.size > 0) {
            handledPurchaseKeys.clear()
        }

        // Cached for resolvePurchaseToken.
        purchaseToken = purchase.purchaseToken
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        val responseCode = billingResult.responseCode
        // OK with a null list goes to the else branch and posts 0. Each purchase gets its own IO
        // coroutine, so several are processed concurrently, and a purchase is dropped if
        // billingClient is null.
        if (responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            purchases.forEach { purchase ->
                GlobalScope.launch(Dispatchers.IO) {
                    billingClient?.let { client -> processPurchase(client, purchase) }
                }
            }
        } else {
            errorCodeLiveData.postValue(responseCode)
        }
    }

    fun restorePurchases() {
        // Shares skuQueryRunning as its guard, so a restore is ignored while another restore is
        // running.
        if (!skuQueryRunning.compareAndSet(false, true))
            return

        GlobalScope.launch {
            // With no client the list is null, nothing is processed, and the flag is still reset
            // below.
            val purchases = billingClient?.queryPurchases(BillingClient.SkuType.SUBS)?.purchasesList
            if (!purchases.isNullOrEmpty()) {
                processPurchases(purchases)
            }
            skuQueryRunning.set(false)
        }
    }

    /**
     * Queries the three subscription SKUs on IO; returns null when the client is missing, the
     * response is not OK, or the list is null.
     */
    suspend fun querySkuDetails(useSnapshot: Boolean): List<SkuDetails>? {
        val skuList: MutableList<String> = ArrayList()
        skuList.add("vpnmaster_vipserver_monthly")
        skuList.add("vpnmaster_vipserver_6monthly")
        skuList.add("vpnmaster_vipserver_yearly")
        val params = SkuDetailsParams.newBuilder()
            .setSkusList(skuList)
            .setType(BillingClient.SkuType.SUBS)
            .build()
        val resp = withContext(Dispatchers.IO) {
            billingClient?.querySkuDetails(params)
        }
        if (resp != null && resp.billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            resp.skuDetailsList?.let {
                return it
            }
        }
        return null
    }


    fun connectBillingClient() {
        // Works in two passes: when the client is not ready, it connects and, on OK setup, calls
        // itself again, and that call takes the ready branch and posts SKU details.
        if (!connecting.compareAndSet(false, true))
            return

        if (billingClient == null) {
            billingClient = BillingClient.newBuilder(BaseApp.context!!)
                .enablePendingPurchases()
                .setListener(this)
                .build()
        }

        if (!billingClient!!.isReady) {
            billingClient?.isFeatureSupported(BillingClient.FeatureType.SUBSCRIPTIONS)

            // observar conexion a servidor
            billingClient?.startConnection(object : BillingClientStateListener {
                override fun onBillingSetupFinished(result: BillingResult) {
                    // Released before the recursive call, otherwise that call's compareAndSet
                    // would fail and return without querying.
                    connecting.set(false)
                    if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                        connectBillingClient()
                    }
                }

                override fun onBillingServiceDisconnected() {
                    connecting.set(false)
                }
            })
        } else {
            // The flag stays held until the query finishes, so a second call made during the query
            // returns at once.
            GlobalScope.launch {
                val skuDetails = querySkuDetails(true)
                skuDetailsLiveData.postValue(skuDetails)
                connecting.set(false)
            }
        }
    }


    /**
     * Uses the same connect-then-recall pattern without the connecting guard; once ready it runs
     * QueryPurchaseCoroutine on IO instead of querying SKUs.
     */
    fun connectBillingClientIo() {
        if (billingClient == null) {
            billingClient = BillingClient.newBuilder(BaseApp.context!!)
                .enablePendingPurchases()
                .setListener(this)
                .build()
        }

        if (!billingClient!!.isReady) {
            billingClient?.isFeatureSupported(BillingClient.FeatureType.SUBSCRIPTIONS)

            // observar conexion a servidor
            billingClient?.startConnection(object : BillingClientStateListener {
                override fun onBillingSetupFinished(result: BillingResult) {
                    if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                        connectBillingClientIo()
                    }
                }

                override fun onBillingServiceDisconnected() {
                }
            })
        } else {
            GlobalScope.launch(Dispatchers.IO, block = QueryPurchaseCoroutine(this, null) as suspend CoroutineScope.() -> Unit)
        }
    }

    /**
     * Insert with errors swallowed; processPurchases calls it only when no record exists.
     */
    suspend fun savePayInfo(payInfoEntity: PayInfoEntity) {

        try {
            getDatabase().payInfoDao().insert(payInfoEntity)
        } catch (_: Exception) {}
    }

    /** Sets the VIP state from whether an active subscription was found. */
    fun syncVipState(active: Boolean) = updateVipStatus(active)

    // "vu": 1 = subscribed, 2 = no-ads granted by invitation, 0 = neither
    fun updateVipStatus(autoRenew: Boolean, force: Boolean = false) {

        // With an active subscription, vu, lastPingCount and premiumSynced become 1, 1 and true,
        // and 1 is posted; each write is skipped when the value already matches.
        if (autoRenew) {
            if ((PrefsHolder.prefs?.getInt("vu", 0) ?: 0) != 1) {
                PrefsHolder.prefs?.edit()?.putInt("vu", 1)?.apply()
            }

            if (ServerPrefs.lastPingCount != 1) {
                ServerPrefs.lastPingCount = 1
            }

            if (!ServerPrefs.premiumSynced) {
                ServerPrefs.premiumSynced = true
            }

            vipStateLiveData.postValue(1)
        } else {
            // A lastPingCount of 2 means invitation no-ads is already in effect, so only vu is
            // brought to 2 and nothing is posted. Otherwise an invitation whose showNoAds() is
            // true switches to state 2 and still posts 1. Failing both, everything resets; for
            // example, lastPingCount 1, no invitation and force true gives vu 0, lastPingCount 0,
            // premiumSynced false and a posted -1.
            val status = ServerPrefs.lastPingCount
            if (status != 2) {
                val invitationInfo = InvitationViewModel.getInstance().invitationInfo
                if (invitationInfo != null) {
                    if (invitationInfo.showNoAds()) {
                        if (ServerPrefs.lastPingCount != 2) {
                            ServerPrefs.lastPingCount = 2
                        }

                        if (!ServerPrefs.premiumSynced) {
                            ServerPrefs.premiumSynced = true
                        }

                        vipStateLiveData.postValue(1)

                        if ((PrefsHolder.prefs?.getInt("vu", 0) ?: 0) != 2) {
                            PrefsHolder.prefs?.edit()?.putInt("vu", 2)?.apply()
                        }

                        return
                    }
                }

                if ((PrefsHolder.prefs?.getInt("vu", 0) ?: 0) > 0) {
                    PrefsHolder.prefs?.edit()?.putInt("vu", 0)?.apply()
                }

                if (ServerPrefs.lastPingCount > 0) {
                    ServerPrefs.lastPingCount = 0
                }

                if (ServerPrefs.premiumSynced) {
                    ServerPrefs.premiumSynced = false
                }

                vipStateLiveData.postValue(if (force) -1 else 0)
            } else {
                if ((PrefsHolder.prefs?.getInt("vu", 0) ?: 0) != 2) {
                    PrefsHolder.prefs?.edit()?.putInt("vu", 2)?.apply()
                }
            }
        }
    }

    /**
     * Sends the raw purchase JSON as the body; exceptions propagate, which is why every caller
     * wraps it in try.
     */
    suspend fun verifyPurchaseOrder(json: String): OrderInfo? {
        val request = json.toRequestBody("application/json;charset=utf-8".toMediaType())
        return payApi.verifyPurchaseOrder(request)
    }

    /**
     * Ignores calls while a flow is starting. The value 100 is set with setValue, so this must run
     * on the main thread, and the result arrives later through onPurchasesUpdated.
     */
    fun launchBillingFlow(activity: Activity, product: SkuDetails, requestCode: Int) {
        if (!purchaseFlowRunning.compareAndSet(false, true))
            return

        errorCodeLiveData.value = 100
        purchaseRequestCode = requestCode
        UsageRatingUpload.postPayEvent()
        AnalysisRepository.logSource(product.sku, requestCode)
        GlobalScope.launch {
            withContext(Dispatchers.Main) {
                val flowParams = BillingFlowParams.newBuilder().setSkuDetails(product).build()
                billingClient?.launchBillingFlow(activity, flowParams)
            }
            purchaseFlowRunning.set(false)
        }
    }

    /**
     * Re-checks the stored record by its token; a missing record, missing JSON or empty token
     * returns without any change.
     */
    suspend fun syncPayInfo(payInfo: PayInfoEntity?, subscriptionActive: Boolean) {
        if (payInfo?.dataInfo == null) return
        val body = JSONObject(payInfo.dataInfo).optString("purchaseToken")

        if (body.isNullOrEmpty()) return

        val exitWrong = fetchVipInfo(token = body)

        val nowUtc = Calendar.getInstance(TimeZone.getTimeZone("UTC")).timeInMillis

        var valid = 0
        // On errno 0 the period is valid when expiry is positive and in the future, and the row is
        // rewritten only if expiry or autoRenewing changed. For example, stored expiry 1000,
        // server expiry 2000 and now 1500 give valid 1 and an update.
        if (exitWrong != null && exitWrong.errno == 0) {
            val start = (exitWrong.startTime ?: "0").toLong()
            val exp = (exitWrong.expiryTime ?: "0").toLong()

            valid = if (exp > 0L && nowUtc < exp) 1 else 0

            if (valid == 1) {
                if (exp != (payInfo.expiryTime ?: 0L) || exitWrong.autoRenewing != payInfo.autoRenewing) {
                    replacePayInfo(
                        PayInfoEntity(
                            payInfo.productId,
                            payInfo.productType,
                            valid,
                            exitWrong.acknowledgementState,
                            exitWrong.autoRenewing,
                            exitWrong.cancelReason,
                            payInfo.purchaseTime,
                            start,
                            exp,
                            payInfo.dataInfo
                        )
                    )
                }
            }
        } else if (exitWrong != null && exitWrong.errno == 5) {
            // Errno 5 from the lookup falls back to verifying the stored purchase JSON, with the
            // same validity and change rules.
            var allPayInfo: OrderInfo? = null
            try {
                allPayInfo = verifyPurchaseOrder(payInfo.dataInfo!!)
            } catch (_: Exception) {
            }
            if (allPayInfo != null && allPayInfo.errno == 0) {
                val start = (allPayInfo.startTime ?: "0").toLong()
                val exp = (allPayInfo.expiryTime ?: "0").toLong()

                if (exp > 0L && nowUtc < exp) {
                    valid = 1
                }

                if (valid == 1) {
                    if (exp != (payInfo.expiryTime ?: 0L) || allPayInfo.autoRenewing != payInfo.autoRenewing) {
                        replacePayInfo(
                            PayInfoEntity(
                                payInfo.productId,
                                payInfo.productType,
                                valid,
                                allPayInfo.acknowledgementState,
                                allPayInfo.autoRenewing,
                                allPayInfo.cancelReason,
                                payInfo.purchaseTime,
                                start,
                                exp,
                                payInfo.dataInfo
                            )
                        )
                    }
                }
            }
        }

        // VIP and the record are cleared only after a definite server answer (errno 0 or 5) with
        // no valid period while the caller reports no active subscription; a null answer or any
        // other errno leaves everything as it is.
        if (valid == 0 && (exitWrong?.errno == 0 || exitWrong?.errno == 5) && !subscriptionActive) {
            updateVipStatus(false)
            clearPayInfo()
        }
    }

    /**
     * Only the first purchase is examined, so the list must not be empty; restorePurchases checks
     * this before calling.
     */
    suspend fun processPurchases(purchases: List<Purchase>) {
        if (ServerPrefs.purchaseVipState != purchases[0].isAutoRenewing) {
            ServerPrefs.purchaseVipState = purchases[0].isAutoRenewing
        }

        if (ServerPrefs.vipServerSku != purchases[0].sku) {
            ServerPrefs.vipServerSku = purchases[0].sku
        }

        val purchase = purchases[0]

        // The token's hashCode as a decimal string keys both handledPurchaseKeys and the PayPrefs
        // flag.
        val cacheKey = purchase.purchaseToken.hashCode().toString()

        if (handledPurchaseKeys.contains(cacheKey)) {
            return
        }

        // A key persisted from an earlier run is copied into memory so later calls skip the
        // preferences read.
        val handled = (PayPrefs.preferences?.getInt(cacheKey, 0) ?: 0) == 1
        if (handled) {
            handledPurchaseKeys.add(cacheKey)
            return
        }

        val duration = monthsForSku(purchase.sku)

        val vipInfo = fetchVipInfo(token = purchase.purchaseToken)

        val allPayInfo = getAllPayInfo()

        // Acknowledged locally or by the server, with a usable lookup: an active period grants VIP
        // and saves or replaces the row only when expiry or autoRenewing differs, while an ended
        // period revokes VIP and marks the token handled.
        if ((purchase.isAcknowledged || vipInfo?.acknowledgementState == 1)
            && vipInfo != null && vipInfo.errno == 0
        ) {
            val startTime = (vipInfo.startTime ?: "0").toLong()
            val expiryTime = (vipInfo.expiryTime ?: "0").toLong()

            if (expiryTime > 0L &&
                Calendar.getInstance(TimeZone.getTimeZone("UTC")).timeInMillis < expiryTime
            ) {
                updateVipStatus(true)

                val payInfoEntity = PayInfoEntity(
                    purchase.sku,
                    duration,
                    1,
                    vipInfo.acknowledgementState,
                    vipInfo.autoRenewing,
                    vipInfo.cancelReason,
                    purchase.purchaseTime,
                    startTime,
                    expiryTime,
                    purchase.originalJson
                )

                if (allPayInfo.isNullOrEmpty()) {
                    savePayInfo(payInfoEntity)
                    return
                }

                if (expiryTime == (allPayInfo[0].expiryTime ?: 0L)
                    && vipInfo.autoRenewing == allPayInfo[0].autoRenewing
                ) {
                    return
                }

                replacePayInfo(payInfoEntity)
                return
            }

            updateVipStatus(false)
            if ((PayPrefs.preferences?.getInt(cacheKey, 0) ?: 0) == 0) {
                PayPrefs.preferences?.edit()?.putInt(cacheKey, 1)?.apply()
            }
            if (!handledPurchaseKeys.contains(cacheKey)) {
                handledPurchaseKeys.add(cacheKey)
            }
            return
        }

        // Acknowledged but without a usable lookup, unless the server reports acknowledgementState
        // 0, so it stops here with nothing changed.
        if (purchase.isAcknowledged && (vipInfo == null || vipInfo.acknowledgementState != 0)) {
            return
        }

        val now = Calendar.getInstance(TimeZone.getTimeZone("UTC")).timeInMillis

        // Purchase made more than three days ago
        if (now >= purchase.purchaseTime + 259_200_000) {
            // At the boundary, purchaseTime T and now exactly T plus 259_200_000 already take this
            // branch because of >=. Revoking with force posts -1, but only when vu is 1.
            if ((PrefsHolder.prefs?.getInt("vu", 0) ?: 0) == 1) {
                updateVipStatus(false, true)
            }
            if ((PayPrefs.preferences?.getInt(cacheKey, 0) ?: 0) == 0) {
                PayPrefs.preferences?.edit()?.putInt(cacheKey, 1)?.apply()
            }
            if (!handledPurchaseKeys.contains(cacheKey)) {
                handledPurchaseKeys.add(cacheKey)
            }
            return
        }

        // Within the window VIP is granted first; raw-JSON verification runs only when the lookup
        // returned null or errno 5.
        updateVipStatus(true)

        if (vipInfo != null && vipInfo.errno != 5) {
            return
        }

        var orderInfo: OrderInfo? = null
        try {
            orderInfo = verifyPurchaseOrder(purchase.originalJson)
        } catch (_: Exception) {
        }

        // A verified active period saves or replaces the row, and a verified ended period marks
        // the token handled; a failed verify marks nothing, so the next call tries again.
        if (orderInfo != null && orderInfo.errno == 0) {
            val startTime = (orderInfo.startTime ?: "0").toLong()
            val expiryTime = (orderInfo.expiryTime ?: "0").toLong()

            if (expiryTime > 0L &&
                Calendar.getInstance(TimeZone.getTimeZone("UTC")).timeInMillis < expiryTime
            ) {
                val payInfoEntity = PayInfoEntity(
                    purchase.sku,
                    duration,
                    1,
                    orderInfo.acknowledgementState,
                    orderInfo.autoRenewing,
                    orderInfo.cancelReason,
                    purchase.purchaseTime,
                    startTime,
                    expiryTime,
                    purchase.originalJson
                )

                if (allPayInfo.isNullOrEmpty()) {
                    savePayInfo(payInfoEntity)
                } else if (expiryTime != (allPayInfo[0].expiryTime ?: 0L)
                    || orderInfo.autoRenewing != allPayInfo[0].autoRenewing
                ) {
                    replacePayInfo(payInfoEntity)
                }
            } else {
                if ((PayPrefs.preferences?.getInt(cacheKey, 0) ?: 0) == 0) {
                    PayPrefs.preferences?.edit()?.putInt(cacheKey, 1)?.apply()
                }
                if (!handledPurchaseKeys.contains(cacheKey)) {
                    handledPurchaseKeys.add(cacheKey)
                }
            }
        }
    }

    /**
     * Uses the DAO's update instead of insert, so it relies on the row already existing; errors
     * are swallowed.
     */
    suspend fun replacePayInfo(payInfo: PayInfoEntity) {
        try {
            getDatabase().payInfoDao().update(payInfo)
        } catch (_: Exception) {
        }
    }
}
