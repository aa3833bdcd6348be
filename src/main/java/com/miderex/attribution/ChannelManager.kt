/*
 * Runs several independent attribution lookups as lazy, shared coroutines and packs each success
 * into a Bundle keyed by the constants below. The lookups are Kochava, the install referrer and
 * two click-id postback endpoints, plus a plain timeout task. init stores the context, listener
 * and config in AttributionContext, and every task reads them from there. So init must run before
 * any task is started or awaited. Each task returns null when it finds nothing, and it records how
 * much of the configured timeout was still left when it finished.
 */
package com.miderex.attribution

import android.content.Context
import android.os.Bundle

import androidx.annotation.Keep

import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.gson.Gson
import com.miderex.network.NetworkManager
import com.miderex.network.OkNetworkConfig
import com.miderex.network.ParamFetcher

import attribution.AttributionConstants
import attribution.AttributionContext
import attribution.ChannelFetcher
import attribution.InstallChannelFlowWrapper
import attribution.InstallReferrerTracker
import attribution.KochavaTracker
import attribution.PostBackRepository2
import attribution.PreferencesKeys

import kotlinx.coroutines.Dispatchers

import kotlin.math.min

import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

import unnamed.AttributionConfig

@Keep
object ChannelManager {
    /**
     * Retrofit refuses to build without a base URL, so the network config is given this fixed one.
     */
    private const val PLACE_HOLDER_URL = "https://www.placeholder.example"
    /**
     * 40000 ms, that is 40 seconds.
     */
    const val TIME_OUT = 40000L

    /**
     * Bundle keys shared by all tasks; every non-null result carries type, channel and
     * leftover_time, and only the postback tasks add gaid and click_id.
     */
    const val KEY_CHANNEL_TYPE = "type"
    const val KEY_CHANNEL = "channel"
    const val KEY_SUB_CHANNEL = "sub_channel"
    const val KEY_LEFTOVER_TIME = "leftover_time"

    const val KEY_GAID = "gaid"
    const val KEY_CLICK_ID = "click_id"

    /**
     * Builds the network config (HTTP logging on, public params from ParamFetcherImpl, a Gson
     * converter), hands it to NetworkManager.init, and then asks NetworkManager for the Retrofit;
     * init has to come first for that Retrofit to reflect this config.
     */
    suspend fun getDefaultRetrofit(context: Context): Retrofit {
        val appContext = context.applicationContext
        val net = OkNetworkConfig.Builder().okHttpLogging(true)
            .enablePublicParam(emptyList(), ParamFetcherImpl()).setBaseUrl(PLACE_HOLDER_URL)
        NetworkManager.init(
            appContext,
            net.setConverterFactories(
                listOf(GsonConverterFactory.create(Gson()))
            ).build()
        )
        return NetworkManager.getRetrofit()
    }

    /**
     * Every call overwrites the shared context, listener, enabled flag and config, even after the
     * first, so the lazy tasks see whatever was stored most recently when they run.
     */
    fun init(context: Context, enabled: Boolean, config: AttributionConfig, retrofit: Retrofit? = null, listener: ChannelListener) {
        val appContext = context.applicationContext
        AttributionContext.context = appContext
        AttributionContext.listener = listener
        AttributionContext.enabled = enabled
        AttributionContext.attributionConfig = config

        // Channel fetching is started only once per process
        val fetcher = ChannelFetcher.instance
        // The atomic compare-and-set lets only the first caller launch the background fetch, even
        // when several threads call init at once.
        if (fetcher.fetchStarted.compareAndSet(false, true)) {
            GlobalScope.launch(Dispatchers.IO) {
                fetcher.init(context, listener)
            }
        }
    }

    /**
     * Supplies the install channel and UUID to the network layer as flows read from
     * PreferencesKeys.
     */
    class ParamFetcherImpl : ParamFetcher {
        override fun getInstallChannel(): Flow<String> {
            return InstallChannelFlowWrapper(PreferencesKeys.dataFlow)
        }
        override fun getUUid(): Flow<String> {
            return PreferencesKeys.stringFlow
        }
    }
    /**
     * Lazy: it starts on the first await or start, and later awaits reuse the same result. It
     * polls every 500 ms until timeout + 100 ms have passed, then yields null; with a 3000 ms
     * timeout it exits at the check near 3500 ms.
     */
    val ATTRIBUTION_TASK_TIMEOUT = GlobalScope.async(start = CoroutineStart.LAZY) {
        val startTime = System.currentTimeMillis()
        while (System.currentTimeMillis() - startTime < AttributionContext.attributionConfig.timeout + 100) {
            delay(500)
        }
        null
    }

    val ATTRIBUTION_TASK_KOCHAVA = GlobalScope.async(start = CoroutineStart.LAZY) {
        val startTime = System.currentTimeMillis()
        var channel: String? = null
        var subChannel: String? = null

        // Capacity-1 channel handed to the tracker for its callback result.
        val callHandler = Channel<Pair<String, String>?>(1)
        val kochavaId = AttributionContext.attributionConfig.kochavaId
        if (kochavaId != null) {
            val result =
                KochavaTracker.instance.fetchAttribution(
                    AttributionContext.context,
                    kochavaId,
                    callHandler
                )
            channel = result.first
            subChannel = result.second
        }
        // Leftover time is timeout minus elapsed time, clamped at zero: with a 5000 ms timeout,
        // 1200 ms elapsed gives 3800, and 7000 ms elapsed gives 0.
        val bundle = if (!channel.isNullOrEmpty()) {
            Bundle().apply {
                putInt(KEY_CHANNEL_TYPE, 2)
                putString(KEY_CHANNEL, channel)
                putString(KEY_SUB_CHANNEL, subChannel)
                putLong(
                    KEY_LEFTOVER_TIME,
                    AttributionContext.attributionConfig.timeout - min(
                        AttributionContext.attributionConfig.timeout,
                        System.currentTimeMillis() - startTime
                    )
                )
            }
        } else null

        // Only this task notifies the listener directly; the others just return their bundle.
        if (bundle != null) {
            AttributionContext.listener.onGetKochava(bundle)
        }

        bundle
    }

    /**
     * Same shape as the Kochava task, but it always queries the referrer and marks its result with
     * type 3.
     */
    val ATTRIBUTION_TASK_INSTALL_REFERRER = GlobalScope.async(start = CoroutineStart.LAZY) {
        val startTime = System.currentTimeMillis()

        val result =
            InstallReferrerTracker.instance.fetchReferrerPair(
                AttributionContext.context
            )
        val installReferrer = result?.first
        val installReferrerSub = result?.second

        val bundle = if (!installReferrer.isNullOrEmpty()) {
            Bundle().apply {
                putInt(KEY_CHANNEL_TYPE, 3)
                putString(KEY_CHANNEL, installReferrer)
                putString(KEY_SUB_CHANNEL, installReferrerSub)
                putLong(
                    KEY_LEFTOVER_TIME,
                    AttributionContext.attributionConfig.timeout - min(
                        AttributionContext.attributionConfig.timeout,
                        System.currentTimeMillis() - startTime
                    )
                )
            }
        } else null

        bundle
    }

    val ATTRIBUTION_TASK_VIDMATE_APK_POSTBACK_LIGHTSAIL = GlobalScope.async(start = CoroutineStart.LAZY) {
        val startTime = System.currentTimeMillis()
        val context = AttributionContext.context
        // The advertising ID is cached in channelName, so both postback tasks share one lookup.
        // NoClassDefFoundError is caught in case the identifier library is absent at runtime; any
        // failure leaves the value null.
        if (AttributionConstants.channelName == null) {
            try {
                val adInfo: AdvertisingIdClient.Info =
                    AdvertisingIdClient.getAdvertisingIdInfo(context)
                AttributionConstants.channelName = adInfo.id
            } catch (ignore: NoClassDefFoundError) {
            } catch (ignore: Exception) {
            }
        }
        val gaid = AttributionConstants.channelName
        // Without an advertising ID no postback request is made and the task yields null.
        var afterGaid = gaid ?: return@async null
        // In debug mode the configured suffix is appended to the ID that is sent and stored in the
        // bundle.
        if (AttributionContext.attributionConfig.debug) {
            afterGaid += AttributionContext.attributionConfig.postbackSuffix
        }
        val clickId = PostBackRepository2.instance.fetchClickId(
            AttributionContext.context,
            "https://clickid-lightsail.example/promote/get/clickid",
            afterGaid
        )
        val bundle = if (!clickId.isNullOrEmpty()) {
            Bundle().apply {
                putInt(KEY_CHANNEL_TYPE, 4)
                putString(KEY_GAID, afterGaid)
                putString(KEY_CLICK_ID, clickId)
                putString(KEY_CHANNEL, "vdm_not_gp")
                putLong(
                    KEY_LEFTOVER_TIME,
                    AttributionContext.attributionConfig.timeout - min(
                        AttributionContext.attributionConfig.timeout,
                        System.currentTimeMillis() - startTime
                    )
                )
            }
        } else null

        bundle
    }


    /**
     * Identical to the lightsail task except for the endpoint; its bundle has the same type and
     * channel values, so nothing in it tells the two results apart.
     */
    val ATTRIBUTION_TASK_VIDMATE_APK_POSTBACK_MASTER = GlobalScope.async(start = CoroutineStart.LAZY) {
        val startTime = System.currentTimeMillis()
        val context = AttributionContext.context
        if (AttributionConstants.channelName == null) {
            try {
                val adInfo: AdvertisingIdClient.Info =
                    AdvertisingIdClient.getAdvertisingIdInfo(context)
                AttributionConstants.channelName = adInfo.id
            } catch (ignore: NoClassDefFoundError) {
            } catch (ignore: Exception) {
            }
        }
        val gaid = AttributionConstants.channelName
        var afterGaid = gaid ?: return@async null
        if (AttributionContext.attributionConfig.debug) {
            afterGaid += AttributionContext.attributionConfig.postbackSuffix
        }
        val clickId = PostBackRepository2.instance.fetchClickId(
            AttributionContext.context,
            "https://clickid-master.example/get/clickid",
            afterGaid
        )
        val bundle = if (!clickId.isNullOrEmpty()) {
            Bundle().apply {
                putInt(KEY_CHANNEL_TYPE, 4)
                putString(KEY_GAID, afterGaid)
                putString(KEY_CLICK_ID, clickId)
                putString(KEY_CHANNEL, "vdm_not_gp")
                putLong(
                    KEY_LEFTOVER_TIME,
                    AttributionContext.attributionConfig.timeout - min(
                        AttributionContext.attributionConfig.timeout,
                        System.currentTimeMillis() - startTime
                    )
                )
            }
        } else null

        bundle
    }

}
