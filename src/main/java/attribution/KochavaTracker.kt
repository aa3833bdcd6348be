/*
 * Sets up the Kochava tracker. fetchAttribution configures it with an attribution listener bound
 * to the given channel, then suspends until a pair is received. configure only sets the app id and
 * log level. A NoClassDefFoundError, raised when the SDK classes cannot be loaded, becomes a
 * (null, null) result in fetchAttribution and a silent no-op in configure.
 */
package attribution

import android.content.Context
import com.kochava.base.Tracker
import kotlinx.coroutines.channels.Channel

object KochavaTracker {
    // Lazily provided shared instance
    private val trackerLazy by lazy { this }
    
    fun getInstance(): KochavaTracker = trackerLazy

    val instance: KochavaTracker
        /**
         * JvmName makes Java callers see this getter as instance().
         */
        @JvmName("instance") get() = trackerLazy

    suspend fun fetchAttribution(context: Context, appId: String?, channel: Channel<Pair<String, String>?>) : Pair<String?, String?>{
        try{
            Tracker.configure(Tracker.Configuration(context)
                .setAppGuid(appId)
                .setLogLevel(AttributionContext.getConfig().kochavaLogLevel)
                .setAttributionUpdateListener(KochavaAttributionListener(this, channel)))
        }catch (_: NoClassDefFoundError){
            return Pair(null, null)
        }

        val data = try {
            // This suspends until something sends on the channel; a null received here also ends
            // as (null, null).
            channel.receive()
        } catch (_: NoClassDefFoundError) {
            null
        }
        if(data != null){
            return data
        }

        return Pair(null, null)
    }

    fun configure(context: Context, kochavaID: String){
        try {
            Tracker.configure(
                Tracker.Configuration(context)
                    .setLogLevel(AttributionContext.getConfig().kochavaLogLevel)
                    .setAppGuid(kochavaID)
            )
        } catch (_: NoClassDefFoundError) {
            // SDK not available
        }
    }
}
