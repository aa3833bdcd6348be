/*
 * Hosts the settings fragment below a back arrow. The arrow tap and the system back key both hand
 * off to base-class navigation helpers.
 */
package com.miderex.vpnmaster.slider.ui.activity

import android.os.Bundle
import android.widget.ImageView
import app.ads2.BaseActivity
import app.feedback.ui.SettingsFragment
import com.miderex.vpnmaster.R

class SettingsActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        transparentStatusBar(true, null)
        setContentView(R.layout.activity_settings)
        val back = findViewById<ImageView>(R.id.iv_nav)
        back.drawable?.let {
            it.isAutoMirrored = true
        }
        findViewById<ImageView>(R.id.iv_nav).setOnClickListener {
            // 确保返回到主页面
            clickBackHome()
        }

        // Returning early on restore keeps the fragment the fragment manager brings back, instead
        // of adding a duplicate over it.
        if (savedInstanceState != null) return
        val settingsFragment = SettingsFragment()
        supportFragmentManager.beginTransaction().add(
            R.id.fragment_container, settingsFragment, settingsFragment.fragmentTag).commit()
    }

    override fun onBackPressed() {
        onBackKey()
    }
}
