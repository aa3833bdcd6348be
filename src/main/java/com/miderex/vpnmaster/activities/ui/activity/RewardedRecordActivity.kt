/*
 * Shows the rewarded record screen. After the layout is set, the back icon is mirrored for
 * right-to-left layouts and closes the activity, and a RecordsFragment is placed into the
 * container.
 */
package com.miderex.vpnmaster.activities.ui.activity

import android.os.Bundle
import android.widget.ImageView
import app.ads2.BaseActivity
import app.invitation.rules.RecordsFragment
import com.miderex.vpnmaster.R

class RewardedRecordActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        transparentStatusBar(true, null)
        setContentView(R.layout.activity_rewarded_record)
        findViewById<ImageView>(R.id.iv_nav).drawable?.apply {
            //rtl适配
            isAutoMirrored = true
        }
        findViewById<ImageView>(R.id.iv_nav).setOnClickListener {
            finish()
        }
        // replace removes any fragment the container already holds, including one restored after
        // recreation.
        RecordsFragment().apply {
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragment_container, this, fragmentTag)
                .commit()
        }
    }

}
