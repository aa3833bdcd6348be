/*
 * Reads the Play install referrer, pulls its utm parameters, saves a normalized referrer string
 * and hands a source/campaign pair through a one-slot channel. fetchReferrerPair starts a client
 * connection with an InstallReferrerListener and suspends until a value arrives on that channel.
 * processReferrer offers one value on each path and ends the connection afterwards.
 */
package attribution

import android.content.Context
import android.text.TextUtils
import com.android.installreferrer.api.InstallReferrerClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.HashMap

object InstallReferrerTracker {
    // Lazily provided shared instance
    val instance: InstallReferrerTracker by lazy { this }

    /**
     * Process install referrer response and persist to storage
     */
    suspend fun processReferrer(
        responseCode: Int,
        referrerClient: InstallReferrerClient,
        resultChannel: kotlinx.coroutines.channels.Channel<Pair<String, String?>?>
    ){
        // Only an OK (0) response carries a referrer
        if (responseCode != 0) {
            resultChannel.offer(null)
            referrerClient.endConnection()
            return
        }

        val referrer = withContext(Dispatchers.IO) {
            InstallReferrerFetchAction(referrerClient, null).invokeSuspend(Unit) as String?
        }

        var utmSource: String? = null
        var utmCampaign: String? = null
        if (!TextUtils.isEmpty(referrer)) {
            val d = HashMap<String, String>()

            // Pieces without exactly one '=' or with an empty side are dropped; for example
            // 'utm_source=fb&x=&y' keeps only utm_source=fb.
            referrer?.split("&")?.forEach {
                val p = it.split("=")
                if (p.size == 2 && p[0].isNotEmpty() && p[1].isNotEmpty()) {
                    d[p[0]] = p[1]
                }
            }

            val source = d["utm_source"] ?: "unknown"
            val medium = d["utm_medium"] ?: "unknown"
            val campaign = d["utm_campaign"] ?: "unknown"
            // Missing keys become 'unknown', so 'utm_source=fb' is stored as
            // 'utm_source=fb&utm_medium=unknown&utm_campaign=unknown'.
            val nextReferrer = "utm_source=$source&utm_medium=$medium&utm_campaign=$campaign"

            // The save is launched on its own, so the result below is offered without waiting for
            // it.
            PreferencesKeys.INSTANCE.launch {
                SetInstallReferrerCoroutine(nextReferrer).invoke()
            }
            // The raw values are used, not the 'unknown' defaults, so a referrer without
            // utm_source yields null.
            utmSource = d["utm_source"]
            utmCampaign = d["utm_campaign"]
        }

        // These sources count as no attribution; 'google-play' is matched case-sensitively, while
        // the others ignore case.
        if (utmSource == null || utmSource == "google-play" || utmSource.equals("direct", true) || utmSource.equals("not set", true) || utmSource.equals("not%20set", true)) {
            resultChannel.offer(null)
        } else {
            resultChannel.offer(Pair(utmSource, utmCampaign))
        }

        referrerClient.endConnection()
    }

    suspend fun fetchReferrerPair(context: Context): Pair<String, String?>? {
        val channel = Channel<Pair<String, String?>?>(1)
        return try {
            val referrerClient = InstallReferrerClient.newBuilder(context).build()
            referrerClient.startConnection(InstallReferrerListener(this, referrerClient, channel))
            channel.receive()
        } catch (_: NoClassDefFoundError) {
            null
        }
    }
}
