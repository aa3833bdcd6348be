/*
 * Shows the proxy filter screen. It sets a transparent status bar, places a ProxyFilterFragment in
 * the fl container, and passes taps on the navigation and tips icons to ProxyFilterClickListener
 * with codes 0 and 1.
 */
package com.miderex.vpnmaster.filter.activity

import android.os.Bundle
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.miderex.vpnmaster.R
import app.ads2.BaseActivity
import app.proxyfilter.ProxyFilterViewModel
import app.filter.ui.ProxyAllChangedCallback
import app.filter.ui.ProxyFilterFragment
import unnamed.ProxyFilterClickListener

class ProxyFilterActivity : BaseActivity() {

    private val viewModel by viewModels<ProxyFilterViewModel>()

    @Override
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        transparentStatusBar(true, null)
        setContentView(R.layout.activity_proxy_filter)
        // setAutoMirrored flips the drawable in right-to-left layouts; the safe call skips an icon
        // that has no drawable.
        findViewById<ImageView>(R.id.iv_nav).drawable?.setAutoMirrored(true)
        findViewById<ImageView>(R.id.iv_tips).drawable?.setAutoMirrored(true)

        // init
        findViewById<ImageView>(R.id.iv_nav).setOnClickListener(ProxyFilterClickListener(0, this))
        val fragment = ProxyFilterFragment()
        fragment.onAllChanged = ProxyAllChangedCallback(fragment)
        // replace, unlike add, leaves one fragment in fl when onCreate runs again after
        // recreation.
        supportFragmentManager.inTransaction {
            replace(R.id.fl, fragment, fragment.fragmentTag)
        }

        // tips;
        findViewById<ImageView>(R.id.iv_tips)
            .setOnClickListener(ProxyFilterClickListener(1, this))
    }

}

/**
 * Runs [block] on a new transaction of this manager and commits it.
 */
private inline fun FragmentManager.inTransaction(block: FragmentTransaction.() -> Unit) {
    // commit schedules the change rather than running it at once.
    beginTransaction().apply(block).commit()
}
