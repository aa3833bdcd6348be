/*
 * post creates or refreshes the rewarded-video channel, builds a tap intent back to HomeActivity,
 * posts the notification under the shared id, and then logs the post with its content type.
 * Because the id is shared, this notification replaces any other app notification that is showing.
 */
package app.datasource.notification

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import app.analysis.AnalysisRepository
import app.vpn.BaseApp
import com.miderex.vpnmaster.R
import com.miderex.vpnmaster.home.ui.activity.HomeActivity
import kotlin.random.Random

/**
 * The notification that a rewarded video is ready, posted while the app is in the background; a
 * tap brings HomeActivity back (onNewIntent) with `rewardedReady` and the content type.
 */
object RewardedReadyNotification {
    /** The notification has one content. */
    const val CONTENT_TYPE = 0

    fun post(context: Context) {
        val channelId = NotificationChannels.createChannel(
            "sailing service rewarded", "VPN rewarded video",
            NotificationManager.IMPORTANCE_DEFAULT, NotificationManager.VISIBILITY_NO_OVERRIDE
        )
        val intent = Intent(context, HomeActivity::class.java)
            .putExtra("rewardedReady", true)
            .putExtra("contentType", CONTENT_TYPE)
        // CLEAR_TOP with SINGLE_TOP reuses a HomeActivity already in the task. Activities above it
        // are finished, and the extras arrive through onNewIntent instead of a new instance.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        // A random request code keeps each PendingIntent separate from earlier ones, and
        // FLAG_UPDATE_CURRENT puts these extras on any match.
        val pendingIntent = PendingIntent.getActivity(context, Random.nextInt(), intent, PendingIntent.FLAG_UPDATE_CURRENT)
        val notification = NotificationCompat.Builder(context, channelId)
            .setSmallIcon(R.drawable.notify_status_icon)
            .setContentTitle(context.getString(R.string.video_ad_ready))
            .setContentIntent(pendingIntent)
            .build()
        // AUTO_CANCEL removes the notification when it is tapped.
        notification.flags = notification.flags or Notification.FLAG_AUTO_CANCEL
        // With a null manager nothing is posted and nothing is thrown; the log call below still
        // runs.
        BaseApp.notificationManager?.notify(NotificationChannels.notificationId, notification)
        AnalysisRepository.getInstance().logRewardedNotification(CONTENT_TYPE)
    }
}
