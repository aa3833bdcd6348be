/*
 * Shows two pager pages of server lists behind a loading overlay, and turns an earned rewarded-ad
 * reward into a longer premium window. onCreate reuses or creates the two page fragments and wires
 * the back button, the refresh button and the shared reward callback. It then launches a coroutine
 * in the view model's scope that binds the server observer, shows the loading fragment and, once
 * no saved state is pending, fades the overlay out and reveals the pager. The stateSaved flag is
 * set in onSaveInstanceState and cleared in onResume, and it gates the loading and content
 * fragment transactions.
 */
package com.miderex.vpnmaster.location.ui.activity

import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.gms.ads.rewarded.RewardItem
import com.miderex.vpnmaster.R
import com.miderex.vpnmaster.location.model.AllServers2
import com.miderex.vpnmaster.widget.CountDownBar
import com.miderex.vpnmaster.widget.LoadingAnimationView3
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.ArrayList
import java.util.concurrent.atomic.AtomicBoolean
import app.ads.AdsRepository
import app.ads.RewardedAdShowListener
import app.ads2.BaseActivity
import app.ads2.BaseFragment
import app.datasource.PrefsHolder
import app.datasource.ServerPrefs
import app.location.LocationRepository
import app.location.LocationViewModel
import app.location.activity.BackClickListener
import app.location.activity.LocationPagerAdapter
import app.location.activity.RefreshClickListener
import app.location.activity.ServersObserver
import app.location.adapter.ServerListAdapter
import app.location.select.LoadingFragment
import app.location.select.LocationSelectFragment
import app.location.select.ServerListFragment
import app.location.select.requestServers
import app.location.select.setRewardListener
import app.vpn.home.VpnManager

class LocationActivity : BaseActivity() {

    /**
     * Created on first access from this activity's store and factory, then cached, so every
     * getViewModel call returns the same instance.
     */
    private val viewModelLazy = ViewModelLazy(LocationViewModel::class, { viewModelStore }, { viewModelFactory })
    /**
     * Starts out created, is nulled once showContent removes it, and showLoadingFragment creates a
     * new one if it is null.
     */
    private var loadingFragment: LoadingFragment? = LoadingFragment()
    private var serversFragment: ServerListFragment? = null
    /**
     * Pager page shown first: the intent's "currentItem" extra on a fresh start, INITIAL_INDEX
     * after recreation.
     */
    private var currentItem: Int = INITIAL_INDEX
    /**
     * True from onSaveInstanceState until the next onResume; the content coroutine polls it before
     * revealing the pager.
     */
    var stateSaved: Boolean = false
    private var serversObserver: Observer<AllServers2>? = null
    /**
     * Coroutine that runs the loading-then-content sequence; it is cancelled before each relaunch
     * and in onDestroy.
     */
    @JvmField var contentJob: Job? = null

    /**
     * Pages in pager order, with index 0 the server list and index 1 the location select page; the
     * reward-listener wiring and bindViewModel look them up by these indices.
     */
    @JvmField val fragments: ArrayList<BaseFragment> = ArrayList()
    /**
     * Keeps a second back press from starting another exit while the first is still being handled.
     */
    private val isExiting: AtomicBoolean = AtomicBoolean(false)

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        transparentStatusBar(true, null)
        setContentView(R.layout.activity_location)

        // After recreation the fragment manager already holds the pager's pages under their tags,
        // so they are looked up and reused instead of being added again.
        if (savedInstanceState != null) {
                serversFragment = supportFragmentManager.findFragmentByTag(getFragmentTag(R.id.viewPager, 0)) as? ServerListFragment
                val locationSelectFragment: LocationSelectFragment? = supportFragmentManager.findFragmentByTag(getFragmentTag(R.id.viewPager, 1)) as? LocationSelectFragment

        } else {

            currentItem = intent.getIntExtra("currentItem", INITIAL_INDEX)

        }

        // Fresh start, or no server list found under its tag.
        if (serversFragment == null) serversFragment = ServerListFragment()
        fragments.add(serversFragment!!)
        fragments.add(supportFragmentManager.findFragmentByTag(getFragmentTag(R.id.viewPager, 1)) as? LocationSelectFragment ?: LocationSelectFragment())
        (findViewById<View?>(R.id.viewPager) as ViewPager).adapter = LocationPagerAdapter(this, supportFragmentManager, 1)
        (findViewById<View?>(R.id.viewPager) as ViewPager).currentItem = currentItem
        findViewById<ImageView>(R.id.iv_nav).drawable?.isAutoMirrored = true
        findViewById<ImageView>(R.id.iv_refresh).drawable?.isAutoMirrored = true
        findViewById<ImageView>(R.id.iv_nav).setOnClickListener(BackClickListener(this))
        findViewById<ImageView>(R.id.iv_refresh).setOnClickListener(RefreshClickListener(this))
        fragments?.getOrNull(0)?.let { it as? ServerListFragment }?.setRewardListener(callback)
        fragments?.getOrNull(1)?.let { it as? LocationSelectFragment }?.setRewardListener(callback)
        contentJob?.cancel()
        // The 500 ms delay keeps the overlay up for at least that long, and the loop then waits in
        // 300 ms steps while state is saved, so showContent runs only after onResume clears the
        // flag.
        contentJob = getViewModel().viewModelScope.launch {
            bindViewModel(this@LocationActivity)
            showLoadingFragment(this@LocationActivity)
            delay(500)
            while (stateSaved) {
                delay(300)
            }

            showContent()
        }

    }

    override fun onDestroy() {

        super.onDestroy()
        // viewModelScope outlives a configuration change, so the job is cancelled here to stop it
        // reaching this destroyed activity.
        contentJob?.cancel()
        contentJob = null
        serversFragment = null
        loadingFragment = null
        fragments.clear()

    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {

        // While the VPN is connected, back is always consumed here: the screen finishes, and the
        // exit transition is suppressed only when fetchAdOnce returned an ad.
        if (keyCode == KeyEvent.KEYCODE_BACK && VpnManager.getInstance().isConnected) {

            if (isExiting.compareAndSet(false, true)) {

                val interstitialAd = AdsRepository.getInstance().fetchAdOnce(null, 12)
                finish()
                if (interstitialAd != null) overridePendingTransition(0, 0)
                isExiting.set(false)

            }

            return true

        }

        return super.onKeyDown(keyCode, event)

    }

    override fun onResume() {

        super.onResume()
        stateSaved = false

    }

    override fun onSaveInstanceState(outState: Bundle) {

        super.onSaveInstanceState(outState)
        stateSaved = true

    }

    // Tag under which the pager adapter registers the page at the given index.
    fun getFragmentTag(viewId: Int, index: Long): String {

        return "android:switcher:$viewId:$index"
    }

    suspend fun showContent(): Unit {

        TAG
        // Checked again because state may have been saved after the caller's loop ended; the
        // overlay then stays and the pager stays hidden.
        if (stateSaved) return

        // Starts the overlay's fade and waits for it before the fragment is removed.
        loadingFragment?.view?.findViewById<LoadingAnimationView3?>(R.id.animation_view2)?.fadeAnimator?.start()
        delay(ANIMATION_DELAY_MS)

        loadingFragment?.let { targetFragment ->

            supportFragmentManager.beginTransaction().remove(targetFragment).commitAllowingStateLoss()
            loadingFragment = null

        }

        findViewById<View?>(R.id.viewPager)?.visibility = View.VISIBLE

    }

    /**
     * Shared by both pages' reward listeners; rewarded carries an earned reward from
     * onUserEarnedReward to the next onAdOpened.
     */
    private val callback = object : RewardedAdShowListener {

        var rewarded = false

        override fun onAdOpened() {
            TAG
            // Reports the current flag to the view model's channel without suspending, before the
            // flag is reset.
            getViewModel().loadingChannel.trySend(rewarded)
            if (rewarded) {
                rewarded = false
                // First countdown bar shown in any of the pager's lists.
                val currentItem = findViewById<View?>(R.id.viewPager)?.let { viewPager ->

                    (0 until (viewPager as ViewPager).childCount).map { index ->

                        (viewPager as ViewPager).getChildAt(index)?.findViewById<RecyclerView?>(R.id.rv_select_location)
                    }

                }?.flatMap { recyclerView ->

                    (0 until (recyclerView as RecyclerView).childCount).map { index ->

                        recyclerView.getChildViewHolder(recyclerView.getChildAt(index))?.let { it as? ServerListAdapter.TrialViewHolder }?.itemView?.findViewById<CountDownBar?>(R.id.cdb_progress)

                    }.filterNotNull()

                }?.firstOrNull()
                // Stops any running animation, so the new one starts from the bar's current
                // progressSeconds.
                currentItem?.valueAnimator?.cancel()
                val value = (currentItem?.progressSeconds?.toFloat() ?: 0.0f)
                val premiumRemaining = ServerPrefs.instance.premiumRemaining
                // Caps the window at an hour plus the remaining premium time, or at the bar's
                // maxMinutes (300 when no bar is found). For example, 600,000 ms remaining gives
                // min(4,200,000, 18,000,000) = 4,200,000 ms.
                val maxMinutesMs = minOf(HOUR_IN_MS + premiumRemaining, (currentItem?.maxMinutes ?: 300) * 60 * 1000L)
                // Stores the time of this update together with the new window length computed
                // above.
                PrefsHolder.prefs?.edit()?.putLong("lastPremiumServerUpdate", System.currentTimeMillis())?.apply()
                PrefsHolder.prefs?.edit()?.putLong("premiumServerTime", maxMinutesMs)?.apply()
                ServerPrefs.canRefreshPremium = true
                // Whole minutes, with the remainder dropped; in the example above this gives 70.
                val newMinutes = maxMinutesMs / 60 / 1000
                if (currentItem != null) {
                    // Animates the bar's value from its current progress to newMinutes over 500 ms
                    // after a 300 ms delay, redrawing on each frame.
                    ObjectAnimator.ofFloat(value, newMinutes.toFloat()).also {

                        it.duration = 500
                        it.addUpdateListener { animation ->
                            currentItem.progressSeconds = (animation.animatedValue as Float).toInt()
                            currentItem.invalidate()
                        }
                        it.startDelay = 300
                        it.start()
                        currentItem.valueAnimator = it

                    }
                }
                // Reloads the server lists so both pages reflect the extended premium time.
                LocationRepository.getInstance().refreshServers()
            }

        }

        override fun onAdClosed() {

            TAG

        }

        override fun onAdFailedToShow(errorCode: Int) {
            TAG
        }

        override fun onUserEarnedReward(reward: RewardItem) {
            TAG
            // Only records the reward; onAdOpened applies the extension when it sees this flag.
            rewarded = true
        }

    }

    companion object {

        private const val INITIAL_INDEX = 0

        /** Request code the home screen opens this screen with. */
        const val REQUEST_CODE = 2
        /**
         * One hour in milliseconds, used as the base of the premium cap.
         */
        private const val HOUR_IN_MS = 3600 * 1000L
        /**
         * Length of the overlay fade before the loading fragment is removed.
         */
        private const val ANIMATION_DELAY_MS = 160L

        /**
         * Asks both pages to request servers from the view model, then observes getServers with
         * the activity as lifecycle owner, so updates stop once it is destroyed.
         */
        fun bindViewModel(activity: LocationActivity): Unit {

            activity.serversObserver = ServersObserver<AllServers2>(activity) as Observer<AllServers2>
            (activity.fragments?.getOrNull(0) as? ServerListFragment)?.requestServers(activity.getViewModel())

            (activity.fragments?.getOrNull(1) as? LocationSelectFragment)?.requestServers(activity.getViewModel())

            val viewModel = (activity.getViewModel())
            viewModel.getServers(activity).observe(activity, activity.serversObserver!!)

        }

        fun showLoadingFragment(activity: LocationActivity): Unit {

            activity.TAG
            // The pager stays hidden until showContent makes it visible.
            activity.findViewById<View?>(R.id.viewPager)?.visibility = View.GONE
            // The fragment is not added once state is saved, because a plain commit() after
            // onSaveInstanceState throws.
            if (!activity.stateSaved) {

                if (activity.loadingFragment == null) activity.loadingFragment = LoadingFragment()
                activity.supportFragmentManager.beginTransaction()
                    .add(R.id.fl_loading, activity.loadingFragment!!, activity.loadingFragment!!.fragmentTag)
                    .commit()

            }

        }

    }

    fun getViewModel(): LocationViewModel = viewModelLazy.value

    fun `_$_findCachedViewById`(id: Int): View? = findViewById(id)

}
