/*
 * Shows a traffic report for a finished connection, built from the UsageReport passed in the
 * intent: flag, country, server IP, premium badge, download and upload totals, and duration. When
 * PrefsManager.lastPingCount is 0 it also shows a banner ad and sets adsEnabled; otherwise it
 * hides the ad group. The navigation, home, rating and feedback views all share
 * UsageRatingClickListener, told apart by codes 0 to 4 and handed this activity so it can reach
 * views through `_$_findCachedViewById`. onDestroy reports the ad state only if adsEnabled was set
 * during onCreate.
 */
package com.miderex.vpnmaster.home.ui.activity

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import app.pool.AppUtils.formatShortDuration
import app.pool.AppUtils.nonNullImageUrl
import app.datasource.ServerPrefs as PrefsManager
import app.vpn.home.AdsViewModel
import app.analysis.AnalysisRepository
import app.ads2.BaseActivity
import com.miderex.vpnmaster.R
import com.miderex.vpnmaster.location.model.UsageReport
import unnamed.UsageRatingClickListener
import com.bumptech.glide.Glide
import java.util.Locale

/**
 * UsageActivity 展示本次连接的流量报告。
 */
class UsageActivity : BaseActivity() {
    @JvmField var usageReport: UsageReport? = null
    private val viewModel: AdsViewModel by viewModels { viewModelFactory }
    /** Set when the user left for the VIP page; reported with the ad state on destroy. */
    @JvmField var fromFirstVip: Boolean? = null
    /**
     * adsEnabled has no storage of its own: reading or writing it reads or writes fromFirstVip, so
     * the two are always the same value.
     */
    private var adsEnabled: Boolean? get() = fromFirstVip; set(value) { fromFirstVip = value }
    /**
     * Holds whether showBanner put an ad in fl_ads, and sets that container's visibility.
     */
    private var adsLoaded: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        transparentStatusBar(true, null)
        setContentView(R.layout.activity_usage_report)
        // The report is null when the extra is absent; every field below then goes through safe
        // calls and falls back to null text, 0 KB or zero duration.
        usageReport = intent?.getParcelableExtra("com.miderex.core.KEY_DISCONNECT_USAGE_REPORT")

        // 顶部区域：国旗、国家、服务器 IP 与会员标识
        Glide.with(findViewById<AppCompatImageView>(R.id.usage_report_activity_iv_flag))
            .load(usageReport?.countryFlag?.nonNullImageUrl)
            .into(findViewById<AppCompatImageView>(R.id.usage_report_activity_iv_flag))
        findViewById<TextView>(R.id.tv_usage_country).text = usageReport?.countryName?.uppercase(Locale.ENGLISH)
        findViewById<TextView>(R.id.tv_country_ip).text = usageReport?.serverIp
        // A null report or a null isPremium hides the badge, because only an exact true shows it.
        findViewById<ImageView>(R.id.iv_premium).isVisible = usageReport?.isPremium == true

        // Totals are in bytes; formatDataSize returns separate number and unit strings for the two
        // TextViews of each total.
        val (downloadValue, downloadUnit) = formatDataSize(usageReport?.rxTotal)
        val (uploadValue, uploadUnit) = formatDataSize(usageReport?.txTotal)
        findViewById<TextView>(R.id.tv_download_size).text = downloadValue
        findViewById<TextView>(R.id.tv_download_unit).text = downloadUnit
        findViewById<TextView>(R.id.tv_upload_size).text = uploadValue
        findViewById<TextView>(R.id.tv_upload_unit).text = uploadUnit
        findViewById<TextView>(R.id.tv_usage_time).text =
            formatShortDuration(usageReport?.duration ?: 0L)

        // adsEnabled is assigned only in this branch, so when lastPingCount is not 0 it stays null
        // and onDestroy reports nothing.
        if (PrefsManager.lastPingCount == 0) {
            adsLoaded = viewModel.ads.showBanner(findViewById<FrameLayout>(R.id.fl_ads), 3)
            findViewById<FrameLayout>(R.id.fl_ads).isVisible = adsLoaded
            adsEnabled = false
            val resourceId = R.drawable.usage_report_premium_icon
            val drawable = Glide.with(this).load(resourceId)
            drawable.into(findViewById<ImageView>(R.id.usage_report_activity_iv_premium_logo))
        } else {
            // The safe call tolerates a layout without usage_report_activity_group_ads, since
            // findViewById then returns null.
            findViewById<ConstraintLayout>(R.id.usage_report_activity_group_ads)?.isVisible = false
        }
        // Auto-mirroring flips the navigation arrow in right-to-left layouts.
        findViewById<ImageView>(R.id.iv_nav).drawable?.isAutoMirrored = true
        findViewById<ImageView>(R.id.iv_nav).setOnClickListener(UsageRatingClickListener(0,this))
        findViewById<Button>(R.id.usage_report_activity_iv_back_home).setOnClickListener(UsageRatingClickListener(1,this))
        findViewById<TextView>(R.id.tv_rating_us_title).text = getString(R.string.string_rating_bestVPN)
        findViewById<TextView>(R.id.tv_rating_us_content).visibility = View.GONE
        // The feedback button is hidden here, yet it still gets listener code 4 below; that click
        // fires only if something makes the button visible again.
        findViewById<Button>(R.id.btn_rating_feedback).visibility = View.GONE

        findViewById<ConstraintLayout>(R.id.layout_rating_1).setOnClickListener(UsageRatingClickListener(2,this))
        findViewById<ConstraintLayout>(R.id.group_layout).setOnClickListener(UsageRatingClickListener(3,this))
        findViewById<Button>(R.id.btn_rating_feedback).setOnClickListener(UsageRatingClickListener(4,this))
    }

    /** The screen's views by id, for the rating click listeners. */
    fun `_$_findCachedViewById`(id: Int): View? = findViewById(id)

    /**
     * Sends false together with the stored adsEnabled value, and only when that value is non-null.
     */
    override fun onDestroy() {
        super.onDestroy()
        adsEnabled?.let {
            AnalysisRepository.getInstance().reportAdState(false, it)
        }
    }

    /**
     * Values under 1000 KB are shown as whole kilobytes, and larger values as megabytes with two
     * decimals. A null or negative input gives "0" "KB". For example, 500000 bytes is 488.28 KB,
     * shown as "488" "KB". 2000000 bytes is 1953.1 KB, shown as "1.91" "MB". 1023000 bytes is
     * 999.02 KB, which is just over the 999.0 bound, so it shows as "0.98" "MB".
     */
    fun formatDataSize(bytes: Long?): Pair<String, String> {
        if (bytes == null) {
            return Pair("0", "KB")
        }
        if (bytes < 0) return Pair("0", "KB")
        val currentKb = bytes / 1024f
        val currentMb = bytes / 1024f / 1024
        // The range check uses the fractional kilobyte value, but the KB text uses integer
        // division, which truncates the decimals.
        return if (currentKb in 0.0..999.0) {
            Pair((bytes / 1024).toString(), "KB")
        } else {
            Pair("%.2f".format(Locale.ENGLISH, currentMb), "MB")
        }
    }

}
