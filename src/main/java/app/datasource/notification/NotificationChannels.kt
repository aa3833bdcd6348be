/*
 * Callers create their channel through createChannel just before posting, then post under
 * NOTIFICATION_ID. The Java-facing createChannel$default fills in defaults from a bit mask and
 * forwards the call.
 */
package app.datasource.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.os.Build
import app.vpn.BaseApp

/**
 * The app's own notifications (not the VPN service's): their channels and the one id they are
 * posted under, so a newer one replaces the last.
 */
object NotificationChannels {
    const val NOTIFICATION_ID = 10086

    /**
     * The same id as a Java field, for callers that read a field rather than the constant.
     */
    @JvmField
    val notificationId = NOTIFICATION_ID

    /**
     * Creates the channel (API 26 and above; below there are no channels) and returns its id.
     * Creating an existing channel again only updates its name.
     */
    fun createChannel(channelId: String, channelName: String, importance: Int, lockscreenVisibility: Int): String {
        // From API 26, a notification needs an existing channel or the system does not show it, so
        // channel creation comes before posting.
        if (Build.VERSION.SDK_INT >= 26) {
            val channel = NotificationChannel(channelId, channelName, importance)
            channel.lockscreenVisibility = lockscreenVisibility
            // When there is no NotificationManager, no channel is created, yet the id is still
            // returned.
            BaseApp.notificationManager?.createNotificationChannel(channel)
        }
        // The id is returned on every API level, so callers can pass it to
        // NotificationCompat.Builder unchanged; below 26 NotificationCompat ignores it.
        return channelId
    }

    /**
     * The Java callers' form with defaults: bit 4 of mask takes the default importance, bit 8
     * the default lock-screen visibility.
     */
    @JvmStatic
    @JvmName("createChannel\$default")
    fun createChannelDefault(
        channels: NotificationChannels, channelId: String, channelName: String,
        importance: Int, lockscreenVisibility: Int, mask: Int
    ): String = channels.createChannel(
        channelId, channelName,
        if (mask and 4 != 0) NotificationManager.IMPORTANCE_DEFAULT else importance,
        if (mask and 8 != 0) NotificationManager.VISIBILITY_NO_OVERRIDE else lockscreenVisibility
    )
}
