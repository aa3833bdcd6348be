/*
 * Shows the start-up fragment for one second, then requests an ad from the shared AdsRepository
 * and closes itself. The wait, the request and finish run in a GlobalScope coroutine, so they are
 * not cancelled with the activity.
 */
package com.miderex.vpnmaster.home.ui.activity

import android.os.Bundle
import androidx.fragment.app.commit
import app.ads.AdsRepository
import app.ads2.BaseActivity
import app.welcome.ui.StartUpFragment
import com.miderex.vpnmaster.R
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class AdsActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        transparentStatusBar(false, null)
        setContentView(R.layout.activity_ads)
        supportFragmentManager.commit {
            add(R.id.activity_vpn_main_fl_fl, StartUpFragment(), "StartUpFragment")
        }

        // 展示启动页 1 秒后请求广告并关闭页面
        GlobalScope.launch {
            delay(1000)
            // The ad request is skipped when afterSavedInstanceState is true, but finish below
            // runs in both cases.
            if(afterSavedInstanceState.not()){
                AdsRepository.globalInstance().fetchAd(-1, null)
            }
            finish()
        }
    }

}
