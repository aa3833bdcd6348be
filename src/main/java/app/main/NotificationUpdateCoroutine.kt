/*
 * Drives the VPN service's ongoing notification from a suspend loop in which two kinds of tick
 * alternate. A bookkeeping tick launches a traffic-update job and waits one second. A refresh tick
 * redraws the custom small and expanded RemoteViews and reposts the notification. The builder,
 * both view sets and the built Notification live in Ref holders shared with the caller, so a
 * rebuild on one tick is what later ticks edit. NotificationUpdateCoroutine is the suspend lambda
 * that starts this loop, which runs until the service's active flag is found cleared.
 */
package app.main

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import android.os.Build
import android.view.View
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import app.datasource.notification.NotificationColors
import app.vpn.BaseApp
import app.vpn.BaseVpnService
import app.vpn.TrafficUpdateCoroutine
import app.pool.AppUtils as TrafficFormatter
import com.miderex.vpnmaster.AppVpnService
import com.miderex.vpnmaster.R
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

// Refreshes the foreground notification once a second while the service is active.
private suspend fun AppVpnService.runNotificationUpdates(
    maxIterations: Int,
    builderRef: Ref.ObjectRef<NotificationCompat.Builder?>,
    notificationUpdateInterval: Int,
    remoteViewsRef: Ref.ObjectRef<RemoteViews?>,
    remoteViewsExpandedRef: Ref.ObjectRef<RemoteViews?>,
    mainPendingIntent: PendingIntent,
    notificationRef: Ref.ObjectRef<Notification?>
) {
    // Set here so the loop runs; the loop exits only if something else clears active before a
    // bookkeeping tick checks it.
    active = true
    var iteration = 0
    var fastPathIteration = 0
    var fullRebuildCounter = 0
    // False means the next pass is a bookkeeping tick and true means a refresh tick; only the
    // enabled-notification branch sets it true.
    var needFullBuild = false
    while (true) {
        if (!needFullBuild) {
            if (!active) break
            // Once maxReached is set, iteration is reset to 0 on every tick. Before that it counts
            // up: with maxIterations 3 it goes 1, 2, 3, then at 3 it sets maxReached and becomes
            // 4, and is 0 from then on.
            if (maxReached) {
                iteration = 0
            } else {
                if (iteration >= maxIterations) {
                    maxReached = true
                }
                iteration++
            }
            // These snapshots are taken before the delay, so the launched job gets the traffic
            // result stored by the previous refresh tick.
            val trafficRate = trafficResult?.first
            val proxySnapshot = currentProxy
            val uptimeMs = getUptime()
            // The job is launched under GlobalScope with ioScope as its context and is not
            // awaited, so it is not a child of this loop's coroutine.
            GlobalScope.launch(
                ioScope,
                block = TrafficUpdateCoroutine(this, trafficRate, proxySnapshot, uptimeMs, null)
            )
            if (enableNotification) {
                delay(1000L)
                needFullBuild = true
            } else {
                // With notifications disabled, each tick leaves the foreground and removes the
                // posted notification; needFullBuild stays false, so no refresh tick runs.
                stopForeground(true)
                getSystemService(Context.NOTIFICATION_SERVICE).run {
                    (this as NotificationManager).cancel(BaseVpnService.mId)
                }
                // Clearing the builder forces the rebuild branch, and with it startForeground, on
                // the first refresh tick after notifications are turned back on.
                builderRef.element = null
                delay(1000L)
            }
            continue
        }
        // With notificationUpdateInterval 60 and a builder present, the counter runs 1 to 59
        // without rebuilding and rebuilds when it reaches 60, so a rebuild happens every 60th
        // refresh. An interval of 0 or less rebuilds on every refresh.
        if (fullRebuildCounter >= notificationUpdateInterval || builderRef.element == null) {
            val packageName = packageName
            remoteViewsRef.element = RemoteViews(packageName, R.layout.small_notification)
            remoteViewsExpandedRef.element = RemoteViews(packageName, R.layout.big_notification)
            builderRef.element = if (Build.VERSION.SDK_INT >= 26) {
                // On API 26 and later the channel is created on each rebuild before the builder
                // for that channel id is made.
                createChannel(true)
                NotificationCompat.Builder(this, "sailing service")
            } else {
                NotificationCompat.Builder(this, "sailing service")
            }

            builderRef.element?.run {
                setSmallIcon(R.drawable.ic_action_sailing_small)
                setContentIntent(mainPendingIntent)
                setContentTitle(getString(R.string.sailing_title))
                setContentText(getString(R.string.app_name_label))
                setPriority(NotificationCompat.PRIORITY_HIGH)
                setCustomContentView(remoteViewsRef.element)
                setCustomBigContentView(remoteViewsExpandedRef.element)
            }

            notificationRef.element = builderRef.element?.build()
            // Plain assignment replaces any flags the builder set, leaving only
            // FLAG_ONGOING_EVENT.
            notificationRef.element?.flags = Notification.FLAG_ONGOING_EVENT
            // Later refresh ticks repost this Notification through notify rather than calling
            // startForeground again.
            startForeground(BaseVpnService.mId, notificationRef.element)
            fullRebuildCounter = 0
        }
        fullRebuildCounter++
        fastPathIteration++
        // Colours are re-applied on demand and at least every 120 ticks
        if (running.compareAndSet(true, false)) {
            // compareAndSet tests and clears the flag in one step, so colours are applied once per
            // request. views[0] is the small layout and views[1] the expanded one.
            val views = arrayOf(remoteViewsRef.element, remoteViewsExpandedRef.element)
            val colors = NotificationColors.of(this)
            views[0]?.setTextColor(R.id.title, colors.titleColor)
            views[0]?.setTextColor(R.id.titan, colors.titleColor)
            for (viewId in intArrayOf(R.id.bytes_in, R.id.bytes_out, R.id.time)) {
                views[0]?.setTextColor(viewId, colors.textColor)
            }
            views[1]?.setTextColor(R.id.title, colors.titleColor)
            for (viewId in intArrayOf(R.id.bytes_in, R.id.bytes_out, R.id.time)) {
                views[1]?.setTextColor(viewId, colors.textColor)
            }
            for (viewId in intArrayOf(R.id.download_arrow, R.id.upload_arrow)) {
                // A drawable is loaded for each arrow, tinted to the text colour and drawn into a
                // bitmap at its intrinsic size. The resulting bitmaps are set only on the expanded
                // layout.
                val drawable: Drawable = (BaseApp.context ?: this).resources.getDrawable(R.drawable.ic_traffic_arrow)
                drawable.setTint(colors.textColor)
                val width = drawable.intrinsicWidth
                val height = drawable.intrinsicHeight
                // ARGB_8888 keeps transparency for a non-opaque drawable; RGB_565 is used only
                // when the drawable reports OPAQUE.
                val bitmap = Bitmap.createBitmap(
                    width,
                    height,
                    if (drawable.opacity != PixelFormat.OPAQUE) Bitmap.Config.ARGB_8888 else Bitmap.Config.RGB_565
                )
                val canvas = Canvas(bitmap)
                drawable.setBounds(0, 0, width, height)
                drawable.draw(canvas)
                views[1]?.setImageViewBitmap(viewId, bitmap)
            }
        } else if (fastPathIteration % 120 == 0) {
            // Requests a recolour on the next refresh tick. fastPathIteration counts refresh
            // ticks, so this request is made on every 120th one.
            running.getAndSet(true)
        }
        val uptime = getUptime()
        // Minutes and seconds are the remainders after whole hours and minutes. For example,
        // 3725000 ms gives 1 h, 62 − 60 = 2 min and 3725 − 3720 = 5 s.
        val hours = TimeUnit.MILLISECONDS.toHours(uptime)
        val minutes = TimeUnit.MILLISECONDS.toMinutes(uptime) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(uptime))
        val seconds = TimeUnit.MILLISECONDS.toSeconds(uptime) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(uptime))
        // The three cases give "1h 2min 5s", "1min 5s" for 65000 ms, and "4s" for 4000 ms. When
        // hours are non-zero, a zero minute count is still printed.
        val timeString = when {
            hours == 0L && minutes != 0L -> String.format(Locale.ENGLISH, "%dmin %ds", minutes, seconds)
            hours == 0L && minutes == 0L -> String.format(Locale.ENGLISH, "%ds", seconds)
            else -> String.format(Locale.ENGLISH, "%dh %dmin %ds", hours, minutes, seconds)
        }
        remoteViewsRef.element?.setTextViewText(R.id.time, timeString)
        remoteViewsExpandedRef.element?.setTextViewText(R.id.time, timeString)
        val titleView = remoteViewsRef.element
        // Falls back to "?" when there is no current proxy; the uppercased name is set only on the
        // small layout.
        var titName = currentProxy?.abbreviation ?: "?"
        titleView?.setTextViewText(R.id.titan, String.format("Connected to %s", titName.uppercase(Locale.ENGLISH)))
        val trafficInfo = connectionMonitor?.computeTrafficRate()
        trafficResult = trafficInfo
        // Speed texts are rewritten only when computeTrafficRate returns a pair whose second
        // element is true; otherwise the previous text stays. The small layout gets "Download: "
        // and "Upload: " labels, while the expanded layout gets bare values.
        if (trafficInfo != null && trafficInfo.second == true) {
            val downloadView = remoteViewsRef.element
            downloadView?.setTextViewText(
                R.id.bytes_in,
                StringBuilder("Download: ").append(trafficResult?.first?.let { TrafficFormatter.formatSpeed(it.rxRate) }).toString()
            )
            val uploadView = remoteViewsRef.element
            uploadView?.setTextViewText(
                R.id.bytes_out,
                StringBuilder("Upload: ").append(TrafficFormatter.formatSpeed(trafficResult?.first?.txRate)).toString()
            )
            val expandedDownloadView = remoteViewsExpandedRef.element
            expandedDownloadView?.setTextViewText(
                R.id.bytes_in,
                StringBuilder("").apply { append(trafficResult?.first?.let { TrafficFormatter.formatSpeed(it.rxRate) }) }.toString()
            )
            val expandedUploadView = remoteViewsExpandedRef.element
            expandedUploadView?.setTextViewText(
                R.id.bytes_out,
                StringBuilder("").apply { append(trafficResult?.first?.let { TrafficFormatter.formatSpeed(it.txRate) }) }.toString()
            )
        }
        // A sessionPort of 2 selects the TCP icon and any other value the UDP icon; the click
        // intents below use the same test.
        remoteViewsRef.element?.setImageViewResource(
            R.id.vsLogoImg,
            if (sessionPort == 2) R.drawable.argo_port_tcp_1x
            else R.drawable.argo_port_udp_1x
        )
        remoteViewsExpandedRef.element?.setImageViewResource(
            R.id.vsLogoImg,
            if (sessionPort == 2) R.drawable.argo_port_tcp_1x
            else R.drawable.argo_port_udp_1x
        )
        remoteViewsRef.element?.setOnClickPendingIntent(R.id.vsLogoImg, createPendingIntent(sessionPort == 2))
        remoteViewsExpandedRef.element?.setOnClickPendingIntent(R.id.vsLogoImg, createPendingIntent(sessionPort == 2))

        // A null proxy counts as not premium. INVISIBLE hides the badge but keeps its space in the
        // layout.
        remoteViewsRef.element?.setViewVisibility(R.id.isPremium,
            if (currentProxy?.isPremium == true) View.VISIBLE else View.INVISIBLE)
        remoteViewsExpandedRef.element?.setViewVisibility(R.id.isPremium,
            if (currentProxy?.isPremium == true) View.VISIBLE else View.INVISIBLE)

        // If the cast yields null, the repost is skipped for this tick without forcing a rebuild.
        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
        if (notificationManager != null) {
            try {
                notificationManager.notify(BaseVpnService.mId, notificationRef.element)
            } catch (e: RuntimeException) {
                // Force a full rebuild of the notification on the next tick
                fullRebuildCounter = notificationUpdateInterval
            }
        }
        // Returns the next pass to a bookkeeping tick, so each refresh follows one launch and one
        // second of delay.
        needFullBuild = false
    }
}

/**
 * The job NotificationSetupTask launches: runNotificationUpdates on [service] with the builder,
 * views and notification it prepared.
 */
class NotificationUpdateCoroutine(
    private val service: AppVpnService,
    private val maxIterations: Int,
    private val builderRef: Ref.ObjectRef<NotificationCompat.Builder?>,
    private val notificationUpdateInterval: Int,
    private val remoteViewsRef: Ref.ObjectRef<RemoteViews?>,
    private val remoteViewsExpandedRef: Ref.ObjectRef<RemoteViews?>,
    private val mainPendingIntent: PendingIntent,
    private val notificationRef: Ref.ObjectRef<Notification?>,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is not used. The call suspends for the loop's lifetime and returns only
     * after active is found false, or ends through cancellation at one of the delay calls.
     */
    override suspend fun invoke(scope: CoroutineScope) = service.runNotificationUpdates(
        maxIterations, builderRef, notificationUpdateInterval, remoteViewsRef, remoteViewsExpandedRef, mainPendingIntent, notificationRef
    )
}
