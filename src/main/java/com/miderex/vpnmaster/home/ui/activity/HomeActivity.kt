/*
 * Hosts the home screen and handles the VPN system flows around it: the VPN consent dialog, stop
 * requests, server changes, deep links and the rewarded-ad handshake. The first entry of
 * `fragments` is always the `HomeFragment`, and the key, result and reward handlers all reach into
 * it. Results of system dialogs come back through `onActivityResult`, matched by request code; the
 * stop flow starts when `VpnManager.stoppedState` turns true and ends when `stopEvents` is
 * published. Reward and connect work runs as a single `rewardJob` in the ViewModel's scope, and
 * each new launch cancels the previous one.
 */
package com.miderex.vpnmaster.home.ui.activity

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.VpnService
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import androidx.activity.viewModels
import androidx.fragment.app.commit
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.miderex.vpnmaster.R
import com.miderex.vpnmaster.home.HomeViewModel
import com.miderex.vpnmaster.location.model.CityAndServersVo2
import com.miderex.vpnmaster.widget.BottomSheetLayout
import com.miderex.vpnmaster.widget.DrawerLayout
import com.miderex.vpnmaster.widget.StartView2
import app.analysis.AnalysisRepository
import app.ads2.BaseActivity
import app.ads2.BaseFragment
import app.home.coroutine.LauncherFragment
import app.ads.AdsRepository as AdsManager
import app.ads.loading.LoadingDialogFragment
import app.ads.CoroutineUtils
import app.location.select.RewardedDialogFragment
import app.location.select.RewardedReadyFragment
import app.vpn.home.VpnManager
import app.core.main.vpn.showToast
import app.deeplink.AnimationHost
import app.deeplink.DynamicLinkListener
import app.deeplink.RewardObserver
import app.home.coroutine.HomeFragment
import app.home.coroutine.ConnectionFailFragment as MessageDialogFragment
import app.location.select.ServerListFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class HomeActivity : BaseActivity() {
    /**
     * At most one reward or connect coroutine is active, because every launch cancels this job
     * first. It runs in `viewModelScope`, so it can outlive a recreated activity.
     */
    @JvmField var rewardJob: Job? = null
    val viewModel by viewModels<HomeViewModel> { viewModelFactory }
    /**
     * Entry 0 is the `HomeFragment`, either restored or created in `onCreate`. `onKeyDown` also
     * checks entry 1 as a `ServerListFragment`, but only entry 0 is added in this class.
     */
    var fragments = arrayListOf<BaseFragment>()
    /**
     * Gates `showRewarded`. It is set false when a ready dialog opens and back to true only after
     * that dialog sends its result over the channel.
     */
    var rewardAllowed = true
    @JvmField var rewardPending = false;


    companion object {
        const val fragmentIndex = 0
    }
    /**
     * Dismisses the loading dialog if it is showing (a missing dialog makes the safe cast a
     * no-op), clears the connecting flag and posts the change-server action to the ViewModel.
     */
    fun changeServer(){
         (supportFragmentManager.findFragmentByTag(LoadingDialogFragment.tag) as? LoadingDialogFragment)?.dismissAllowingStateLoss()
            viewModel.isConnecting.value=false
            viewModel._actionMessage.value="com.vpnmaster.vpn.ACTION_VPN_CHANGE_SERVER"
    }
    /**
     * Resolves a Firebase dynamic link from the given intent and passes it to a
     * `DynamicLinkListener`. It is called both on first creation and for every new intent.
     */
    fun fetchDeepLinks(intent2: Intent?) {
        if (intent2 == null) {
            return
        }
        GlobalScope.launch(CoroutineUtils.ioDispatcher()) {
            try {
                // The listeners are registered with this activity, so their callbacks are tied to
                // its lifecycle and not to the launching coroutine.
                FirebaseDynamicLinks.getInstance().getDynamicLink(intent2).addOnSuccessListener(this@HomeActivity) { pendingLinks ->
                    Log.i(TAG, "dynamic link: ${pendingLinks?.link}")
                    DynamicLinkListener<Any>(AnimationHost(this@HomeActivity)).onSuccess(pendingLinks)
                }.addOnFailureListener(this@HomeActivity) {
                    Log.i(TAG, "failed to fetch dynamic links")
                }
            } catch (e: Exception) {
                Log.i(TAG, "failed to fetch dynamic links")
            }
        }

    }

    /**
     * Request codes used here: 1 is the VPN permission request, 2 is a server change, 3 is the
     * stop-time `VpnService.prepare` consent started by the `stoppedState` observer, and 4 is a
     * screen-casting change. Results other than OK are handled only for codes 1 and 3.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
                // A granted stop consent completes the stop flow as a success.
                if (requestCode == 3) {
                    VpnManager.getInstance().stopEvents.publish(true)
                }
                else if(requestCode != 1){
                    when (requestCode) {
                        // Ends any pending connect state, forwards the result to the home
                        // fragment, then relaunches the VPN and reloads banners.
                        2 -> {
                            changeServer()
                            rewardJob?.cancel()
                            // `Main.immediate` runs the body at once when already on the main
                            // thread, so the fragment sees the result before this method returns.
                            rewardJob = viewModel.viewModelScope.launch(Dispatchers.Main.immediate) {
                                viewModel.updateConnecting(false)
                                fragments[fragmentIndex].onActivityResult(requestCode, resultCode, data)
                                val server = data?.getParcelableExtra<CityAndServersVo2>("city")
                                viewModel.vpnManager.launchVpn(this@HomeActivity)
                                AdsManager.getInstance().loadBanners(1)
                            }
                        }

                        // Resets the home fragment's drag, press and start-button state before
                        // restarting, so the restart animation begins from idle.
                        4 -> {
                            val n = (fragments[fragmentIndex] as? HomeFragment)

                            // All accesses go through `n?`, so if entry 0 is not a `HomeFragment`
                            // the UI steps are skipped but the VPN is still relaunched.
                            n?.resetDragState = true
                            val view = n?.findViewById(R.id.start_view) as StartView2?
                            view?.cancelPress()
                            n?.setStartState()

                            showToast(this, "Changing screen casting would restart VPN")
                            changeServer()
                            rewardJob?.cancel()
                            rewardJob = viewModel.viewModelScope.launch(Dispatchers.Main.immediate) {
                                (n?.findViewById(R.id.start_view) as StartView2?)?.beginConnecting()
                                viewModel.started.set(true)
                                viewModel.vpnManager.launchVpn(this@HomeActivity)
                                AdsManager.getInstance().loadBanners(1)
                            }
                        }
                    }
                }

        }
        else if(requestCode == 1){
            Log.i(TAG, "vpn request code not ok")
            viewModel.permissionRequired.value = true
        }
        else if (requestCode == 3) {
            Log.i(TAG, "vpn stop event start fail result:${resultCode}")
            VpnManager.getInstance().stopEvents.publish(false)
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        transparentStatusBar(true, null)
        setContentView(R.layout.activity_home)


        //check fragment is added
        val fragmentFrom =
            supportFragmentManager.findFragmentByTag(HomeFragment::class.java.simpleName)

        // After recreation the fragment manager has already restored the fragment under its
        // class-name tag, so it is reused instead of being added a second time.
        if (fragmentFrom is HomeFragment) {//restored
            Log.i(TAG, "fragment exist: re initializing" )
            fragments.add(fragmentFrom)
        } else {//new fragment created
            Log.i(TAG, "creating new fragment")
            fragments.add(HomeFragment())

            // The tag is the class simple name, which matches the lookup above on the next
            // recreation.
            supportFragmentManager.commit {
                this.add(R.id.container,fragments[fragmentIndex],fragments[fragmentIndex].javaClass.simpleName)
            }

        }

        Log.i(TAG, "onCreate: called")
        // When the VPN reports a stopped state, `VpnService.prepare` checks consent. A null intent
        // means consent is already held, so success is published at once; otherwise the system
        // dialog is shown and its answer arrives as request code 3.
        VpnManager.getInstance().stoppedState.observe(this@HomeActivity, {
           when(it){
                   true -> {
                       // prepare is tried twice; a second failure means the VPN service is unusable
                       var prepareFailed = false
                       val intent2 =
                           try {
                               VpnService.prepare(applicationContext)
                           } catch (e: Exception) {
                               try {
                                   Log.i(TAG, "vpn stop went wrong ${e.message}")
                                   VpnService.prepare(applicationContext)
                               } catch (e: Exception) {
                                   Log.i(TAG, "vpn stop crashed : ${e.message}")
                                   prepareFailed = true
                                   null
                               }
                           }

                       (fragments[fragmentIndex] as? HomeFragment)?.setStartState()
                       // Both `prepare` attempts threw, so the user sees an error and the stop
                       // flow reports failure.
                       if (prepareFailed) {
                           MessageDialogFragment.newInstance(getString(R.string.vpn_prepare_failed))
                               .show(supportFragmentManager, MessageDialogFragment.TAG)
                           VpnManager.getInstance().stopEvents.publish(false)
                       } else if (intent2 == null) {
                           VpnManager.getInstance().stopEvents.publish(true)
                       } else {
                           try {
                               // If no activity can handle the consent intent, the stop flow
                               // reports failure instead of waiting for a result that will never
                               // come.
                               startActivityForResult(
                                   intent2, 3)
                           } catch (a: ActivityNotFoundException) {
                               Log.i(TAG, "vpn stop crashed2 : ${a.message}")
                               MessageDialogFragment.newInstance(getString(R.string.something_went_wrong))
                                   .show(supportFragmentManager, MessageDialogFragment.TAG)
                               VpnManager.getInstance().stopEvents.publish(false)
                           }
                       }
                   }
                   else -> {}
            }
        })

        // The listener is keyed by the ViewModel's hash code; `onDestroy` must unregister it with
        // the same key.
        GlobalScope.launch(Dispatchers.Main) {
            VpnManager.getInstance().registerStatusListener(viewModel.hashCode(), viewModel)

        }
        fetchDeepLinks(intent)


        viewModel.rewardResult.observe(this, RewardObserver<Any>(this@HomeActivity))
    }

    override fun onDestroy() {
        Log.i(TAG, "onDestroy: called")
        VpnManager.getInstance().let {
            // Uses the same key as the registration in `onCreate`, so only this ViewModel's
            // listener is removed.
            val hash = viewModel.hashCode()
            it.unregisterStatusListener(hash)
        }
        super.onDestroy()
    }

    /**
     * Key presses are consumed in every case except the final branch. This includes when entry 0
     * is not a `HomeFragment`, because the method then falls through to `return true`.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {

        (fragments[fragmentIndex] as? HomeFragment)?.apply {
            //close drawer or bottom sheet | exit
            if ((findViewById(R.id.drawerLayout) as DrawerLayout).drawerLockMode == 2) {
                (findViewById(R.id.drawerLayout) as DrawerLayout).openDrawer()
            } else if ((findViewById(R.id.startViewBottomSheet) as BottomSheetLayout).isExpanded()) {
                (fragments.getOrNull(1) as? ServerListFragment)?.let {
                    (it.getViewById(R.id.serverList) as RecyclerView).scrollToPosition(0)
                }
                (findViewById(R.id.startViewBottomSheet) as BottomSheetLayout).collapse()
            } else {
                // `apply` is inline, so this `return` exits `onKeyDown` itself. Back sends the
                // task to the background instead of finishing the activity.
                return when (keyCode) {
                    KeyEvent.KEYCODE_BACK ->
                        try {
                            moveTaskToBack(true)
                            true
                        } catch (e: Exception) {
                            Log.i(this@HomeActivity.TAG, "failed on back stack pressed")
                            super.onKeyDown(keyCode, event)
                        }
                    else ->
                        super.onKeyDown(keyCode, event)
                }

            }
        }

        return true
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        fetchDeepLinks(intent)
        // A "rewarded ready" intent records the appearance and opens the reward dialog for the
        // given content type, where -1 means the extra was absent.
        if (intent?.getBooleanExtra("rewardedReady", false) == true) {
            val contentType = intent.getIntExtra("contentType", -1)

            AnalysisRepository.getInstance().appearedReward(contentType)
            HomeFragment.assertReward = 4
            showRewarded(contentType)
        }
        // After a short delay, marks the reward as granted with no content type and replaces any
        // running reward job.
        if (intent?.getBooleanExtra("rewardedShown", false) == true) {
            GlobalScope.launch(Dispatchers.Main.immediate) {
                delay(200)
                rewardJob?.cancel()
                rewardJob = viewModel.viewModelScope.launch(Dispatchers.Main.immediate) {
                    viewModel.rewardedSetter(contentType = null, rewarded = true)
                }
            }
        }
        // The `close` flag additionally marks the rewarded ad as loaded.
        if (intent?.getIntExtra("source", 0) == 10010) {
            AnalysisRepository.getInstance().appearedAds()
            if (intent.getBooleanExtra("close", false)) {
                viewModel.rewardedLoaded.value = true
            }
        }

    }

    /**
     * Shows the reward-ready dialog and waits for its single answer. Calls are ignored while a
     * dialog is pending, and a visible `RewardedDialogFragment` that accepts the new content also
     * ends the call.
     */
    fun showRewarded(contentType: Int?) {
        if(!rewardAllowed)return
        if (RewardedDialogFragment.instance?.setContentIfVisible() == true)return
        rewardAllowed = false
        // Capacity 1 lets the dialog send its answer without suspending, even before this
        // coroutine reaches `receive`.
        val channel = Channel<Boolean>(1)

        val ready = RewardedReadyFragment.newInstance(channel)

        ready.show(
            supportFragmentManager,
            RewardedReadyFragment.TAG
        )

        GlobalScope.launch(Dispatchers.Main.immediate) {
            // Suspends until the dialog sends its result; until then `rewardAllowed` stays false.
            val rewarded = channel.receive()
            channel.cancel()
            if (rewarded) {
                delay(200L)
                contentType?.let {
                    AnalysisRepository.getInstance().rewardedShown(it)
                }
                rewardJob?.cancel()
                rewardJob = viewModel.viewModelScope.launch(Dispatchers.Main.immediate) {
                    viewModel.rewardedSetter(
                        contentType = contentType,
                        rewarded = rewarded
                    )
                }
            }
            // Reopens the gate and drops the dialog's static references, so the next call builds a
            // fresh channel and dialog.
            rewardAllowed = true

            RewardedReadyFragment.instance?.resultChannel = null

            RewardedReadyFragment.instance = null
        }
    }

}
