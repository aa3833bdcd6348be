/*
 * Hosts the code entry fragment in a layout without a background and fades it in on first
 * creation.
 */
package com.miderex.vpnmaster.slider.ui.activity

import android.os.Bundle
import app.ads2.BaseActivity
import com.miderex.vpnmaster.R
import com.miderex.vpnmaster.slider.ui.fragment.EnterCodeFragment

class EnterCodeActivity : BaseActivity() {
    private val fragments = arrayListOf(
        EnterCodeFragment()
    )
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        transparentStatusBar(false, null)
        setContentView(R.layout.activity_no_bg)
        // This is skipped when state is restored, because the fragment manager brings the fragment
        // back itself. In that case the instance in the list is never attached.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out)
                .add(R.id.fragment_container, fragments[0], fragments[0].fragmentTag).commit()
        }
    }
}
