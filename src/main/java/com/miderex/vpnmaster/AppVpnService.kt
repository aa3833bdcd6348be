/*
 * Runs the VPN service's foreground status notification, decides which apps bypass the tunnel, and
 * shuts down its background jobs on close. updateNotification fills a collapsed and an expanded
 * custom layout, then posts them through startForeground. The layouts' button, icon and subtitle
 * switch on whether sessionPort equals 2. The button's PendingIntent comes from
 * createPendingIntent and opens HomeActivity. getBypassApps adds a list saved in shared
 * preferences to the repository blacklist. closeResource clears the active and running flags,
 * cancels and joins both jobs, then removes the notification.
 */
package com.miderex.vpnmaster

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.os.Build
import android.widget.RemoteViews

import app.ads.CoroutineUtils
import app.datasource.notification.NotificationColors
import app.vpn.BaseVpnService
import app.vpn.BaseApp
import app.vpn.home.AppsRepository

import com.miderex.core.analyse.Traffic
import com.miderex.vpnmaster.home.ui.activity.HomeActivity

import kotlinx.coroutines.Job

import java.util.concurrent.atomic.AtomicBoolean

import kotlin.random.Random

import androidx.core.app.NotificationCompat

class AppVpnService : BaseVpnService() {
    /**
     * closeResource cancels and joins stopJob, then cleanupJob; a null job is skipped.
     */
    @JvmField
    var stopJob: Job? = null
    @JvmField
    var cleanupJob: Job? = null
    private val appName = "VPN Master"
    private val className = javaClass.simpleName
    var trafficResult: Pair<Traffic, Boolean>? = null
    /**
     * Starts true; in this class only closeResource sets it false.
     */
    val running = AtomicBoolean(true)
    /**
     * Loaded on the first getBypassApps call and kept for later calls.
     */
    private var preferences: SharedPreferences? = null

    var active = true

    /** Set once the notification updates have run their first maxIterations passes. */
    var maxReached = false

    override suspend fun closeResource() {
        active = false
        running.getAndSet(false)
        // The notification is cancelled only after both joins have returned.
        stopJob?.let { CoroutineUtils.cancelAndJoin(it) }
        cleanupJob?.let { CoroutineUtils.cancelAndJoin(it) }
        // The safe cast yields null instead of throwing, and a null manager skips the cancel.
        val manager = getSystemService(NOTIFICATION_SERVICE) as? NotificationManager
        manager?.cancel(notificationId)
    }

    override fun getBypassApps(): List<String> {
        if (preferences == null) {
            preferences = getSharedPreferences(packageName + "_preferences", MODE_PRIVATE)
        }
        // A missing key or a null value both become an empty string.
        val filterApp = preferences?.getString("filterApp", "") ?: ""

        // A stored "[]" has length 2 and is skipped, so the blacklist is returned alone.
        if (filterApp.isNotEmpty() && filterApp.length > 2) {
            // Strip the surrounding brackets of the stored list
            val substring = filterApp.substring(1, filterApp.length - 1)
            val split: List<String>
            // A single entry such as "[pkg]" becomes "pkg" and is appended without trimming.
            if (!substring.contains(",")) {
                return AppsRepository.blacklistedPackages.plus(substring)
            }
            // The list is saved in its toString form, "[a, b]", so each name is trimmed.
            split = substring.split(",").map { it.trim() }
            if (split.isNotEmpty()) {
                return AppsRepository.blacklistedPackages.plus(split)
            }
        }
        return AppsRepository.blacklistedPackages
    }

    override fun updateNotification(pendingIntent: PendingIntent?, content: String, disableNotification: Boolean) {
        var builder: NotificationCompat.Builder
        // On API 26 and later a registered channel is required, so createChannel registers it
        // first; older builds pass the same id string.
        if (Build.VERSION.SDK_INT >= 26) {
            val NOTIFICATION_CHANNEL_ID = createChannel(false)
            builder = NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID)
        } else {
            builder = NotificationCompat.Builder(this, "sailing service")
        }

        val notificationLayout = RemoteViews(packageName, R.layout.notify_app_bar)
        val notificationLayoutExpanded = RemoteViews(packageName, R.layout.notify_app)
        val notificationColors = NotificationColors.of(this)
        val textColor = notificationColors.textColor
        val textColorSecondary = notificationColors.textColorSecondary
        notificationLayout.setTextColor(R.id.notificationTitle, textColor)
        notificationLayout.setTextColor(R.id.notificationSubTitle, textColorSecondary)
        notificationLayout.setTextColor(R.id.notificationText, textColorSecondary)
        notificationLayoutExpanded.setTextColor(R.id.notificationTitle, textColor)
        notificationLayoutExpanded.setTextColor(R.id.notificationSubTitle, textColorSecondary)

        // When sessionPort is 2 the layouts show tip_desc_v4_4 and the stop icon, and the button's
        // intent carries close = true; any other value gives tip_desc_v4_3, the play icon and
        // close = false.
        notificationLayout.setTextViewText(R.id.notificationSubTitle, getString(if (sessionPort == 2) R.string.tip_desc_v4_4 else R.string.tip_desc_v4_3))
        notificationLayout.setTextViewText(R.id.notificationText, content)
        notificationLayoutExpanded.setTextViewText(R.id.notificationSubTitle, content)

        notificationLayout.setImageViewResource(R.id.notificationButton, if (sessionPort == 2) R.drawable.stop_icon else R.drawable.play_icon)
        notificationLayoutExpanded.setImageViewResource(R.id.notificationButton, if (sessionPort == 2) R.drawable.stop_icon else R.drawable.play_icon)

        // Each call builds a separate PendingIntent with its own random request code.
        notificationLayout.setOnClickPendingIntent(R.id.notificationButton, createPendingIntent(sessionPort == 2))
        notificationLayoutExpanded.setOnClickPendingIntent(R.id.notificationButton, createPendingIntent(if (sessionPort == 2) true else false))

        builder.setSmallIcon(R.drawable.notify_status_icon)
        builder.setContentIntent(pendingIntent)
        builder.setCustomContentView(notificationLayout)
        builder.setCustomBigContentView(notificationLayoutExpanded)

        val notification = builder.build()
        // The assignment replaces every flag the builder set, leaving only FLAG_ONGOING_EVENT.
        notification?.flags = Notification.FLAG_ONGOING_EVENT
        // The service always goes to the foreground first. When either flag disables the
        // notification, stopForeground(true) and cancel then remove it again.
        startForeground(notificationId, notification)
        if (disableNotification || !enableNotification) {
            stopForeground(true)
            (getSystemService(NOTIFICATION_SERVICE) as NotificationManager).cancel(notificationId)
        }
    }

    /**
     * Registers the low-importance status channel and returns its id. Registering an existing id
     * again updates the channel rather than adding a second one.
     */
    fun createChannel(showBadge: Boolean): String {
        val channel = NotificationChannel("sailing service", "VPN STATUS", NotificationManager.IMPORTANCE_LOW)
        channel.description = "VPN STATUS"
        channel.setShowBadge(showBadge)
        channel.lightColor = Color.BLUE
        channel.lockscreenVisibility = Notification.VISIBILITY_PRIVATE
        (getSystemService(NOTIFICATION_SERVICE) as NotificationManager).createNotificationChannel(channel)
        return "sailing service"
    }

    /** The status channel, under the name NotificationSetupTask calls. */
    fun createNotificationChannel(showBadge: Boolean): String = createChannel(showBadge)

    fun createPendingIntent(close: Boolean): PendingIntent {
        val resultIntent = Intent(BaseApp.context, HomeActivity::class.java)
        resultIntent.putExtra("source", 10010)
        resultIntent.putExtra("close", close)
        // With CLEAR_TOP and SINGLE_TOP, an existing HomeActivity at the top of the task receives
        // the intent instead of a new instance being created.
        resultIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        // Random request code, never zero
        val requestCode = Random.nextInt()
        return PendingIntent.getActivity(this, if (requestCode == 0) 1 else requestCode, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT)
    }
}
