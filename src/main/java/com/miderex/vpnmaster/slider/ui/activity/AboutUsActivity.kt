/*
 * Shows the about screen as one fragment hosted in this activity. Both the back arrow tap and the
 * system back key are routed to base-class navigation helpers.
 */
package com.miderex.vpnmaster.slider.ui.activity

import android.os.Bundle
import android.widget.ImageView
import app.ads2.BaseActivity
import app.feedback.ui.AboutFragment
import com.miderex.vpnmaster.R

class AboutUsActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        transparentStatusBar(true, null)
        setContentView(R.layout.activity_about_us)
        
        // Inicializar el fragmento de About
        val aboutFragment = AboutFragment()
        // The fragment is added only on first creation. After recreation the fragment manager
        // restores it itself, so adding it again would stack a second copy.
        if (savedInstanceState == null) supportFragmentManager.beginTransaction().add(R.id.fragment_container, aboutFragment, aboutFragment.fragmentTag).commit()
        
        val back = findViewById<ImageView>(R.id.iv_nav)
        back.drawable?.let {
            it.isAutoMirrored = true
        }
        
        findViewById<ImageView>(R.id.iv_nav).setOnClickListener {
            // 确保返回到主页面
            clickBackHome()
        }
    }
    
    override fun onBackPressed() {
        onBackKey()
    }
}
