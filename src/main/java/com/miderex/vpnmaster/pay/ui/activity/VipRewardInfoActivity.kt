/*
 * Shows InviteInfoFragment in the same layout as the price list screen and adds it only on first
 * creation, so a recreated activity keeps the restored fragment instead of stacking another one.
 */
package com.miderex.vpnmaster.pay.ui.activity

import android.os.Bundle
import app.ads2.BaseActivity
import app.pay.fragment.vip.InviteInfoFragment
import com.miderex.vpnmaster.R

/**
 * VIP 奖励信息 Activity
 * 承载 InviteInfoFragment
 */
class VipRewardInfoActivity : BaseActivity() {
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        transparentStatusBar(false, null)
        setContentView(R.layout.activity_vip_price_list)
        
        if (savedInstanceState == null) {
            val fragment = InviteInfoFragment()
            val transaction = supportFragmentManager.beginTransaction()
            transaction.add(R.id.container_layout, fragment, InviteInfoFragment::class.java.simpleName)
            transaction.commit()
        }
    }
}
