/*
 * Feeds the launcher's RecyclerView with a fixed layout: position 0 is the arrow row, 1 the first
 * row of apps, 2 an ad row, 3 a settings row, and every later position another row of five app
 * slots. The item count is one row per five installed apps plus the three fixed rows. App rows
 * fill their slots from installedApps and pass icon taps to a coroutine in the view model's scope,
 * which ends in launchApp. The ad row renders currentAd or, when that is null, a layout chosen by
 * viewMode, and clearAd resets both.
 */
package app.home.launcher.click

import android.animation.FloatEvaluator
import android.content.ActivityNotFoundException
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.ads.formats.AdChoicesView
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.google.android.gms.ads.formats.UnifiedNativeAdView
import com.miderex.vpnmaster.AppApplication
import com.miderex.vpnmaster.R
import com.miderex.vpnmaster.filter.activity.ProxyFilterActivity
import com.miderex.vpnmaster.home.HomeViewModel
import com.miderex.vpnmaster.home.model.AppInfo
import com.miderex.vpnmaster.widget.BottomSheetLayout
import com.miderex.vpnmaster.widget.GradientArrow

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import kotlin.math.ceil
import kotlin.math.min

import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import app.vpn.BaseApp
import app.pool.AppUtils
import app.ads.AdItem
import app.home.coroutine.LauncherFragment
import com.bumptech.glide.Glide

class LauncherGridAdapter(@JvmField val fragment: LauncherFragment, var installedApps: List<AppInfo>, val viewModel: HomeViewModel, val bottomSheet: BottomSheetLayout?, val recyclerView: RecyclerView) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Ad shared by the whole adapter; when null, the ad row falls back to viewMode, and
     * AdHolder.clearAd sets it back to null.
     */
    @JvmField var currentAd: AdItem? = null
    @JvmField var rowCount: Int = 0
    /** Launcher taps waiting for the same connection result. */
    var pendingClicks = 0
    var adSlot = 0
    /**
     * Chooses what the ad row shows when currentAd is null: 2 and 3 both inflate the big native ad
     * layout, and any other value, including the -1 set by clearAd, leaves the row empty.
     */
    var viewMode = -1

    /**
     * Positions 0 to 3 map to their own type, so position 1 gets type 1 and is an app row, as is
     * every position above 3.
     */
    override fun getItemViewType(position: Int) = if (position > 3) 1 else position

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Type 1, and any type outside 0 to 3, uses the app row layout.
        val layoutRes = when (viewType) {
            0 -> R.layout.f_launcher_grid_arrow_item
            2 -> R.layout.f_launcher_grid_ad_item
            3 -> R.layout.f_launcher_grid_settings_item
            else -> R.layout.f_launcher_grid_row_item
        }
        val itemView = LayoutInflater.from(parent.context).inflate(layoutRes, parent, false)
        return when (viewType) {
            0 -> ArrowHolder(itemView)
            1 -> AppRowHolder(itemView)
            2 -> AdHolder(itemView)
            3 -> SettingsHolder(itemView)
            else -> AppRowHolder(itemView)
        }
    }

    /**
     * Each app row holds five slots, and the +3 adds the arrow, ad and settings rows; for example,
     * 12 apps give ceil(2.4) = 3 rows and 6 items, with apps at positions 1, 4 and 5. With no apps
     * the count is 3, so position 3 (settings) is never bound.
     */
    override fun getItemCount() = ceil(installedApps.size / 5f).toInt() + 3

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val type = getItemViewType(position)
        when (type) {
            0 -> {
                // Arrow
                holder as ArrowHolder
            }

            2 -> {
                // Ad Holder
                holder as AdHolder
                // Reads currentAd once, so the null check and the binding below see the same
                // value.
                val newAd = currentAd
                // If not preloaded, INFLATE
                if (newAd == null) {
                    when (viewMode) {
                        2 -> {
                            // The layout is inflated with attach set to true, so old children are
                            // removed first to keep a single copy in the container.
                            if (holder.parent.childCount > 0) holder.parent.removeAllViews()
                            LayoutInflater.from(holder.itemView.context).inflate(R.layout.inflate_big_native_ad_layout, holder.parent, true)
                        }
                        3 -> {
                            if (holder.parent.childCount > 0) holder.parent.removeAllViews()
                            LayoutInflater.from(holder.itemView.context).inflate(R.layout.inflate_big_native_ad_layout, holder.parent, true)
                        }
                        else -> {
                            // Show nothing
                            if (holder.parent.childCount > 0) holder.parent.removeAllViews()
                        }
                    }
                } else {
                    // Same ad already bound to this holder
                    if (holder.ad == newAd && newAd.isShown()) {
                        // Already bound
                        val adView = holder.parent.findViewById<View>(R.id.ad_view) as? UnifiedNativeAdView
                        // With no ad view left in the container, the holder is cleared and nothing
                        // else is bound.
                        if (adView == null) {
                            // View removed, force clear
                            holder.clearAd()
                            return
                        }
                        // The cast is unchecked, so an adObject of another type throws
                        // ClassCastException.
                        val ad = newAd.adObject as UnifiedNativeAd

                        adView.findViewById<TextView>(R.id.headline)?.text = ad.headline

                        val iconView = adView.findViewById<ImageView>(R.id.icon)
                        // The icon stays hidden unless the ad carries an icon drawable.
                        iconView?.visibility = View.GONE

                        // Load the ad icon with rounded corners
                        if (ad.icon != null && ad.icon.drawable != null) {
                            if (iconView != null) Glide.with(iconView).load(ad.icon.drawable).transform(RoundedCorners(4)).into(iconView)
                            else iconView?.setImageDrawable(ad.icon.drawable)
                            iconView?.visibility = View.VISIBLE
                        }

                        adView.findViewById<TextView>(R.id.tvSponsored)?.apply {
                            // TextUtils.isEmpty treats null as empty too, so the headline is shown
                            // whenever the advertiser is missing.
                            if (TextUtils.isEmpty(ad.advertiser)) {
                                visibility = View.VISIBLE
                                text = ad.headline
                            } else {
                                visibility = View.VISIBLE
                                text = ad.advertiser
                            }
                        }

                        val starRating = ad.starRating
                        starRating?.toDouble()
                        adView.findViewById<TextView>(R.id.body)?.text = ad.body
                        adView.findViewById<TextView>(R.id.price)?.text = ad.price
                        adView.findViewById<TextView>(R.id.store)?.text = ad.store
                        adView.findViewById<Button>(R.id.cta)?.text = ad.callToAction

                        val adChoices = adView.findViewById<AdChoicesView>(R.id.ad_choices)
                        // setNativeAd is called after the text fields are filled, so it hands the
                        // ad to a view that already shows its content.
                        adView.setNativeAd(ad)

                        // LISTENER for close button
                        val btnClose = holder.parent.findViewById<ImageView>(R.id.system_ui_visibility)
                        // Tapping close destroys the ad and clears the shared currentAd, so later
                        // binds show an empty row.
                        btnClose?.setOnClickListener {
                            holder.clearAd()
                        }
                        // Returns so this path does not call show again.
                        return
                    }

                    // Bind currently available ad
                    holder.ad = newAd
                    // A new or changed ad is rendered through show into holder.parent. The
                    // same-ad path above rebinds the existing view in place.
                    newAd.show(holder.parent, 9, null, null, true, true)

                    // LISTENER for close button
                    val btnClose = holder.parent.findViewById<ImageView>(R.id.system_ui_visibility)
                    btnClose?.setOnClickListener {
                        // Clear Ad Logic
                        holder.clearAd()
                    }
                }
            }

            3 -> {
                // Settings
                holder as SettingsHolder
            }

            else -> {
                holder as AppRowHolder
                // Position 1 starts at app 0, and position p above 3 starts at (p - 3) * 5; for
                // example, position 4 covers apps 5 to 9 and position 5 covers apps 10 to 14.
                val index = if (position == 1) 0 else (position - 3) * 5
                holder.isFirstPage = index == 0
                holder.bindApps(index)

                // Names in the first row are fully transparent while a bottom sheet exists and is
                // collapsed; in every other case they are opaque.
                holder.nameViews.forEach { tv ->
                    tv.alpha = if (position == 1 && bottomSheet != null && !bottomSheet.isExpanded()) 0.0f else 1.0f
                }
            }
        }
    }

    /**
     * Only walks the views currently attached to the RecyclerView, and clears each ad holder among
     * them unless hideAds is true.
     */
    fun releaseAds(hideAds: Boolean) {
        for (i in 0 until recyclerView.childCount) {
            val child = recyclerView.getChildAt(i)
            val adHolder = recyclerView.getChildViewHolder(child) as? AdHolder
            if (adHolder != null && !hideAds) {
                adHolder.clearAd()
            }
        }
    }


    /**
     * Shows five app slots in one row and starts a launch when one of its icons is tapped.
     */
    inner class AppRowHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {

        val nameViews: ArrayList<TextView>
        private val iconViews: ArrayList<ImageView>

        /**
         * The five AppInfo entries last bound, padded with null past the end of installedApps.
         */
        var apps: List<AppInfo?>? = null
        var isFirstPage = false

        init {
            nameViews = arrayListOf<TextView>(
                itemView.findViewById(R.id.tv_app1),
                itemView.findViewById(R.id.tv_app2),
                itemView.findViewById(R.id.tv_app3),
                itemView.findViewById(R.id.tv_app4),
                itemView.findViewById(R.id.tv_app5)
            )
            iconViews = arrayListOf<ImageView>(
                itemView.findViewById(R.id.iv_app1),
                itemView.findViewById(R.id.iv_app2),
                itemView.findViewById(R.id.iv_app3),
                itemView.findViewById(R.id.iv_app4),
                itemView.findViewById(R.id.iv_app5)
            )
            // Only the icons get this listener, so onClick always finds its view in iconViews.
            iconViews.forEach { it.setOnClickListener(this) }

            // Measure logic
            val iconSize = itemView.resources.getDimension(R.dimen.f_launcher_small_s_width)
            val marginH = itemView.resources.getDimension(R.dimen.f_launcher_gridview_margin_h)
            val totalWidth = AppUtils.getScreenWidth(itemView.context) - (marginH * 2)
            // Six gaps surround the five icons in a row.
            val columns = 6
            val maxPadding = itemView.resources.getDimension(R.dimen.f_launcher_line_margin_h)

            val availableWidth = totalWidth - (iconSize * 5)
            val minPadding = availableWidth / columns
            // The gap is the free width split six ways, capped at maxPadding; for example, a width
            // of 1048 with 150-pixel icons leaves 298, giving about 49.7, and a cap of 40 then
            // applies.
            val finalPadding = min(minPadding, maxPadding).toInt()

            itemView.setPadding(finalPadding, itemView.paddingTop, finalPadding, itemView.paddingBottom)
        }

        fun bindApps(startIndex: Int) {
            // The inclusive range gives exactly five slots, and indexes at or past the list size
            // become null.
            val newApps = (startIndex..startIndex + 4).map<Int, AppInfo?> {
                if (it < installedApps.size)
                    installedApps[it]
                else null
            }
            this.apps = newApps

            nameViews.forEachIndexed { index, tv ->
                val app = newApps[index]
                tv.text = app?.name
            }
            iconViews.forEachIndexed { index, iv ->
                Glide.with(iv).load(newApps[index]).placeholder(if (newApps[index] == null) 0 else R.drawable.material_background_r8_selector).transform(RoundedCorners(22)).into(iv)
            }
        }

        override fun onClick(v: View) {
            val index = iconViews.indexOf(v)
            // The coroutine runs in the view model's scope, so it is cancelled when that view
            // model is cleared.
            viewModel.viewModelScope.launch(Dispatchers.Main) {
                InstalledAppClickCoroutine(this@AppRowHolder, index)(this)
            }
        }

        /**
         * Starts the launch activity for pkg and records its use; tap handling in the view model's
         * scope ends here.
         */
        suspend fun launchApp(pkg: String, dismiss: Boolean) {
            // Waits 300 ms before starting the activity whenever dismiss is true.
            if (dismiss) delay(300)

            val pm = BaseApp.getPackageManager()
            val intent = pm?.getLaunchIntentForPackage(pkg)

            // With no package manager, or no launch intent for the package, a short error toast is
            // shown.
            if (pm != null && intent != null) {
                try {
                    itemView.context.startActivity(intent)

                    // Update Count
                    viewModel.updateUsingCount(pkg)

                } catch (e: Exception) {
                    // Only these two exception types produce a message; any other exception is
                    // caught with no toast.
                    val message = when (e) {
                        is ActivityNotFoundException -> "This app has been removed!"
                        is SecurityException -> "Please give us the permission to launch this app!"
                        else -> null
                    }
                    // The toast is shown from a separate coroutine on the main thread.
                    if (message != null) GlobalScope.launch(Dispatchers.Main) {
                        ShowToastCoroutine(message, null, this@AppRowHolder, pkg).invokeSuspend(Unit)
                    }
                }
            } else Toast.makeText(itemView.context, "Cannot launch this app!", Toast.LENGTH_SHORT).show()
        }

        /**
         * Gives code outside this holder access to the adapter, for example LaunchAppCoroutine
         * when it reads bottomSheet.
         */
        fun outer(): LauncherGridAdapter = this@LauncherGridAdapter

        val adapter: LauncherGridAdapter
            get() = this@LauncherGridAdapter
    }

    /**
     * Holds the arrow row, whose arrow opens or collapses the bottom sheet.
     */
    inner class ArrowHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
        private var ivArrow: GradientArrow
        private var container: View
        private var tvRecommend: TextView
        private var vLine: View
        private val slide: Float
        private val fadeFraction: Float

        init {
            ivArrow = itemView.findViewById(R.id.arrow)
            container = itemView.findViewById(R.id.containerK1)
            tvRecommend = itemView.findViewById(R.id.tvRecommend)
            vLine = itemView.findViewById(R.id.lineK1)

            slide = itemView.context.resources.getDimension(R.dimen.f_launcher_margin_60)
            fadeFraction = 0.6f
            val evaluator = FloatEvaluator()

            ivArrow.setOnClickListener(this)
            // The recommendation label and the line start fully transparent.
            tvRecommend.alpha = 0f
            vLine.alpha = 0f
        }

        override fun onClick(v: View) {
            // A selected arrow collapses the sheet; otherwise the sheet animates to the negated
            // maxOffset. Both calls do nothing when bottomSheet is null.
            if (v == ivArrow && ivArrow.isSelected) {
                bottomSheet?.collapse()
            } else if (v == ivArrow) bottomSheet?.animateTo(-bottomSheet.maxOffset.toFloat(), -1f)
        }
    }

    /**
     * Hosts the ad container and remembers which AdItem was last shown in it.
     */
    inner class AdHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @JvmField val adapter = this@LauncherGridAdapter
        val parent: FrameLayout
        var ad: AdItem? = null

        init {
            parent = itemView.findViewById(R.id.adContainer)
            // Ad padding logic
            val iconSize = itemView.resources.getDimension(R.dimen.f_launcher_small_s_width)
            val marginH = itemView.resources.getDimension(R.dimen.f_launcher_gridview_margin_h)
            val maxPadding = itemView.resources.getDimension(R.dimen.f_launcher_line_margin_h)
            val totalWidth = AppUtils.getScreenWidth(itemView.context) - (marginH * 2)
            val availableWidth = totalWidth - (iconSize * 5)
            val minPadding = availableWidth / 6
            val finalPadding = min(minPadding, maxPadding).toInt()
            itemView.setPadding(finalPadding, itemView.paddingTop, finalPadding, itemView.paddingBottom)
        }

        /**
         * Destroys the ad before dropping the reference, and resets both the shared currentAd and
         * viewMode so the next bind leaves the row empty.
         */
        fun clearAd() {
            viewMode = -1
            ad?.destroy()
            ad = null
            currentAd = null
            parent.removeAllViews()
        }
    }

    /**
     * Shows the settings icon, which opens ProxyFilterActivity.
     */
    inner class SettingsHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
        private val settingsIcon: ImageView

        init {
            settingsIcon = itemView.findViewById(R.id.iv_launcher_setting)
            settingsIcon.setOnClickListener(this)
            // Unlike the app rows, this width does not subtract the grid margins and has no cap,
            // so the padding here can be larger than in those rows.
            val totalWidth = AppUtils.getScreenWidth(itemView.context) - (itemView.context.resources.getDimension(R.dimen.f_launcher_small_s_width) * 5)
            val minPadding = totalWidth / 6
            // Arabic layouts take the padding on the left side
            if (AppApplication.currentLanguage == "ar") {
                itemView.setPadding(minPadding.toInt(), itemView.paddingTop, itemView.paddingStart, itemView.paddingBottom)
            } else {
                // Other languages put the computed padding on the right and keep the start padding
                // on the left.
                itemView.setPadding(itemView.paddingStart, itemView.paddingTop, minPadding.toInt(), itemView.paddingBottom)
            }
        }

        override fun onClick(v: View) {
            itemView.context.startActivity(Intent(itemView.context, ProxyFilterActivity::class.java))
        }
    }
}
