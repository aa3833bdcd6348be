/*
 * Resolves an install channel and hands it to a ChannelListener as a Bundle. fetchChannel stops
 * early on a cached channel or disabled attribution, then tries a channel read from the package,
 * and otherwise races the configured ChannelManager tasks against a timeout task. notifyListener
 * persists the result to ChannelDataStore and calls the listener.
 */
package attribution

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import com.miderex.attribution.ChannelListener
import com.miderex.attribution.ChannelManager
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.selects.select
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Channel fetcher that races the enabled attribution sources against a timeout task.
 *
 * The resolved channel bundle is stored and delivered to the listener once.
 */
class ChannelFetcher {

    companion object {
        val channelLazy = lazy { ChannelFetcher() }

        val instance: ChannelFetcher
            get() = channelLazy.value
    }

    val fetchStarted = AtomicBoolean(false)
    /**
     * Only the race path checks and sets it; the package-channel shortcut notifies without
     * touching it.
     */
    private val resultDelivered = AtomicBoolean(false)

    /**
     * Run the full attribution pipeline with parallel sources.
     */
    suspend fun fetchChannel(context: Context, listener: ChannelListener) {
        val config = AttributionContext.attributionConfig
        val kochavaAppGuid = config.kochavaId
        val cachedChannel = ChannelDataStore.data.map { it[ChannelDataStore.CHANNEL_KEY] }.first()

        // A cached channel or disabled attribution ends the run with no listener call; only
        // Kochava is still configured when its guid is non-empty.
        if (cachedChannel != null || !AttributionContext.enabled) {
            if (!TextUtils.isEmpty(kochavaAppGuid)) {
                KochavaTracker.instance.configure(context, kochavaAppGuid!!)
            }
            return
        }

        // 1. Channel from the optional channel reader library
        val metaChannel = try {
            // If the reader library is absent at runtime, the missing class counts as no channel.
            com.apkchannel.ChannelReader.getChannel(context)
        } catch (_: NoClassDefFoundError) {
            null
        }

        if (metaChannel != null && metaChannel.trim().isNotEmpty() && metaChannel != "gp"
            && cachedChannel != "google-play"
        ) {
            val installer = ChannelDataStore.data.map { it[ChannelDataStore.SUB_CHANNEL_KEY] }.first()
            if (!TextUtils.isEmpty(kochavaAppGuid)) {
                KochavaTracker.instance.configure(context, kochavaAppGuid!!)
            }
            val bundle = Bundle()
            bundle.putInt("type", 1)
            bundle.putString("channel", metaChannel.trim())
            bundle.putString("sub_channel", installer)
            notifyListener(bundle, listener)
            return
        }

        // 2. Parallel multi-source race
        val jobs = mutableListOf<Deferred<Bundle?>>()
        // The timeout task must stay at index 0, because the select clauses and the others filter
        // identify it by that index.
        jobs.add(ChannelManager.ATTRIBUTION_TASK_TIMEOUT)

        if (config.enableKochava) {
            jobs.add(ChannelManager.ATTRIBUTION_TASK_KOCHAVA)
        }
        if (config.enableInstallReferrer) {
            jobs.add(ChannelManager.ATTRIBUTION_TASK_INSTALL_REFERRER)
        }
        // Only one of the two postback sources can join; lightsail wins when both flags are on.
        if (config.enableVidmatePostbackLightsail) {
            jobs.add(ChannelManager.ATTRIBUTION_TASK_VIDMATE_APK_POSTBACK_LIGHTSAIL)
        } else if (config.enableVidmatePostbackMaster) {
            jobs.add(ChannelManager.ATTRIBUTION_TASK_VIDMATE_APK_POSTBACK_MASTER)
        }
        val timeout = config.timeout

        // The first deferred to complete decides. A source completing with null then waits on the
        // other non-timeout sources. For example, with jobs [timeout, kochava, referrer], a null
        // from kochava waits on referrer.
        val bundle = select<Bundle?> {
            jobs.forEachIndexed { index, deferred ->
                val others = jobs.filterIndexed { i, _ -> i != 0 && i != index }

                when (index) {
                    0 -> { // Timeout task
                        deferred.onAwait { result -> result }
                    }
                    1 -> { // Without a result, wait on the remaining sources
                        deferred.onAwait { result -> result ?: awaitFirstBundle(timeout, others) }
                    }
                    else -> {
                        deferred.onAwait { result -> result ?: awaitFirstBundle(timeout, others) }
                    }
                }
            }
        }

        // A null result, from the timeout task or from every source, falls back to the default
        // bundle.
        val resultBundle = bundle ?: AttributionContext.defaultBundle
        if (resultDelivered.compareAndSet(false, true)) {
            notifyListener(resultBundle, listener)
        }
    }

    /** Resolves the install channel and tells the listener; started once by ChannelManager.init. */
    suspend fun init(context: Context, listener: ChannelListener) {
        ChannelInitCoroutine(this, context, listener).invoke()
    }

    fun notifyListener(bundle: Bundle, listener: ChannelListener) {
        // A missing or null channel becomes "gp", and a missing sub channel becomes an empty
        // string.
        val channel = bundle.getString("channel", "gp")
        val subChannel = bundle.getString("sub_channel", "")

        // The saves are not awaited, so the listener may run before they are stored.
        ChannelDataStore.launch { ChannelDataStore.saveChannel(channel) }
        ChannelDataStore.launch { ChannelDataStore.saveSubChannel(subChannel) }

        listener.onGetChannel(bundle)
    }

    suspend fun awaitFirstBundle(
        timeoutMs: Long,
        channels: List<Deferred<Bundle?>>
    ): Bundle? {
        val start = System.currentTimeMillis()
        for (ch in channels) {
            // This check comes first because withTimeoutOrNull returns null at once for a
            // non-positive budget. Without it, an already finished result would be lost once time
            // ran out.
            if (ch.isCompleted && ch.await() != null) return ch.await()
            // One budget spans the whole list. With timeoutMs 5000 and a first source taking 3000
            // to yield null, the next source gets about 2000.
            val remaining = maxOf(0L, timeoutMs - (System.currentTimeMillis() - start))
            val bundle = withTimeoutOrNull(remaining) { ch.await() }
            if (bundle != null) return bundle
        }
        // Reached for an empty list, or when every source yields null or runs out of time.
        return null
    }
}
