/*
 * Launch screen that chooses the first fragment: onboarding on a first launch, and the startup
 * fragment on later launches. After startup has been handled, a launch carrying the
 * brought-to-front flag closes at once. The first-launch flag is read and then cleared in prefs.
 * The install time is stored on the first launch, and ServerPrefs.isFirstLaunch mirrors the
 * choice.
 */
package com.miderex.vpnmaster.welcome.ui.activity

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.viewModelScope
import com.miderex.vpnmaster.AppApplication
import com.miderex.vpnmaster.R
import app.ads2.BaseActivity
import app.ads2.BaseFragment
import app.datasource.PrefsHolder
import app.datasource.ServerPrefs
import com.miderex.vpnmaster.welcome.WelcomeViewModel
import app.welcome.ui.OnboardingFragment
import app.welcome.ui.StartUpFragment
import app.welcome.ui.WelcomeSkipFragment
import kotlinx.coroutines.cancel

class WelcomeActivity:BaseActivity(), StartUpFragment.StartUpListener{

    private val fragments = arrayListOf<BaseFragment>(OnboardingFragment(),StartUpFragment(),WelcomeSkipFragment())
    private val viewModel by viewModels<WelcomeViewModel> { viewModelFactory }

    companion object{
        /**
         * Shared across instances; when true, a brought-to-front relaunch finishes without showing
         * a fragment.
         */
        var isStartupHandled= false
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Stops any coroutines still running in the view model's scope once the user backs out.
        viewModel.viewModelScope.cancel()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // True only when the intent carries FLAG_ACTIVITY_BROUGHT_TO_FRONT; a null intent counts
        // as false.
        wiredOppoLaunch = if(intent != null){
            intent.flags and Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT != 0
        }else{
            false
        }
        if (isStartupHandled){
            if(wiredOppoLaunch){
                finish()
                return
            }
        }
        AppApplication.isVisible.compareAndSet(false,true)
        transparentStatusBar(true, null)
        setContentView(R.layout.activity_welcome)

        // determine if first time in app
        var firstTime = PrefsHolder.prefs?.getBoolean("isFirstInApp",true)
        // set that it's not first in app date since that is now handled
        PrefsHolder.prefs?.edit()?.putBoolean("isFirstInApp",false)?.apply()
        // Index into fragments. Missing prefs (null) counts as a first launch and gives 0
        // (onboarding). A stored false gives 1 (StartUpFragment).
        var index = if(firstTime != null) if(firstTime) 0 else 1 else 0

        ServerPrefs.instance.isFirstLaunch = index == 0
        // Only the startup fragment gets this activity as its animation listener; a first launch
        // records the install time instead.
        if (index == 1){
            (fragments[1] as StartUpFragment).setAnimatorListener(this)
        }else{
            // set the date that it was installed
            PrefsHolder.prefs?.edit()?.putLong("install", System.currentTimeMillis())?.apply()
        }
        // On recreation the fragment manager restores the fragment it already holds, so adding it
        // again would stack a duplicate.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().apply {
                add(R.id.fragmentContainer,fragments[index],fragments[index].tag)
            }.commit()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        fragments.clear()
    }
}
