/*
 * Hosts the invitation rules screen. It sets the layout, makes the back icon mirror in
 * right-to-left layouts and close the activity, sets the title, and then places an
 * InvitationRulesFragment into the container.
 */
package com.miderex.vpnmaster.activities.ui.activity

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import app.ads2.BaseActivity
import app.invitation.rules.InvitationRulesFragment
import com.miderex.vpnmaster.R

class InvitationRulesActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        transparentStatusBar(true, null)
        setContentView(R.layout.activity_invitation_rules)
        findViewById<ImageView>(R.id.iv_nav).drawable?.apply {
            //rtl适配
            isAutoMirrored = true
        }
        findViewById<ImageView>(R.id.iv_nav).setOnClickListener {
            finish()
        }
        findViewById<TextView>(R.id.tv_title).setText(R.string.invitation_rules)
        // A new fragment is made on every onCreate. replace removes whatever the container already
        // holds, including a fragment restored after recreation, so only one copy stays.
        InvitationRulesFragment.newInstance().apply {
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragment_container, this, fragmentTag)
                .commit()
        }
    }

}
