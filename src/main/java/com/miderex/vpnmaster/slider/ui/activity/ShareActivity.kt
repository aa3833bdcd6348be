/*
 * Hosts the share fragment in a layout without a background, with fade animations, and passes the
 * system back key to onBackKey.
 */
package com.miderex.vpnmaster.slider.ui.activity

import android.os.Bundle
import app.ads2.BaseActivity
import com.miderex.vpnmaster.R
import com.miderex.vpnmaster.slider.ui.fragment.ShareFragment

class ShareActivity : BaseActivity() {
    private val fragments = arrayListOf(
        ShareFragment()
    )
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        transparentStatusBar(true, null)
        setContentView(R.layout.activity_no_bg)
        // The fragment is added only on first creation. On restore the fragment manager recreates
        // it, so this list's instance goes unused.
        if (savedInstanceState == null) supportFragmentManager.beginTransaction().setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out)
            .add(R.id.fragment_container, fragments[0], fragments[0].fragmentTag).commit()
    }

    override fun onBackPressed() {
        onBackKey()
    }
}
