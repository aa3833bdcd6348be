/*
 * Hosts the feedback fragment and wires a clear button and activity results to it. Clearing,
 * result forwarding and the add check all look the fragment up by the tag "FeedbackFragment". The
 * fragment is added only when that lookup finds no FeedbackFragment.
 */
package com.miderex.vpnmaster.slider.ui.activity

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import app.ads2.BasePermissionActivity
import app.feedback.ui.FeedbackFragment
import com.miderex.vpnmaster.R
import androidx.savedstate.SavedStateRegistryOwner

class FeedbackActivity : BasePermissionActivity(), SavedStateRegistryOwner {
    private val fragments = arrayListOf(
        FeedbackFragment()
    )
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        transparentStatusBar(true, null)
        setContentView(R.layout.activity_feedback)
        val back = findViewById<ImageView>(R.id.iv_nav)
        back.drawable?.let {
            it.isAutoMirrored = true
        }
        findViewById<ImageView>(R.id.iv_nav).setOnClickListener {
        	// 强制返回到主页面
            clickBackHome()
        }
        // The cast assumes that the fragment under this tag is a FeedbackFragment. Nothing happens
        // when no fragment carries the tag.
        findViewById<ImageView>(R.id.iv_clear).setOnClickListener {
            supportFragmentManager.findFragmentByTag("FeedbackFragment")?.let { fragment ->
                (fragment as FeedbackFragment).clearAll()
            }
        }
        
        // 如果FeedbackFragment还没有被创建，则创建它
        if (supportFragmentManager.findFragmentByTag("FeedbackFragment") !is FeedbackFragment) {
            supportFragmentManager.beginTransaction().setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out)
                .add(R.id.fragment_container, fragments[0], fragments[0].fragmentTag).commit()
        }
    }

    override fun onBackPressed() {
        onBackKey()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 200 is forwarded. If the tag lookup fails, the result goes to the
        // fragment this activity instance created in its list.
        if (requestCode == 200) {
            (supportFragmentManager.findFragmentByTag("FeedbackFragment") as? FeedbackFragment ?: fragments[0])
                .onActivityResult(requestCode, resultCode, data)
        }
    }

}
