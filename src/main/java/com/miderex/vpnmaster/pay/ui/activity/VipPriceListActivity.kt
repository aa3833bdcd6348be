/*
 * Hosts one subscription fragment in container_layout, picked at creation from the stored "vu"
 * preference, and sends the back key to onBackKey() only while the price list fragment is showing.
 */
package com.miderex.vpnmaster.pay.ui.activity

import android.os.Bundle
import app.ads2.BaseActivity
import app.ads2.BaseFragment
import app.datasource.PrefsHolder
import app.pay.fragment.vip.VipInfoFragment
import app.pay.fragment.vip.VipPriceListFragment
import com.miderex.vpnmaster.R

/**
 * VIP 价格列表 Activity
 * 用于显示订阅计划列表和 VIP 状态信息（集成在同一个 Activity 中）
 */
class VipPriceListActivity : BaseActivity() {

    override fun onBackPressed() {
        // 当前为 VIP 价格列表页：交给 onBackKey() 处理
        // 其他页面：走系统默认返回逻辑
        val currentFragment = supportFragmentManager.findFragmentById(R.id.container_layout)
        if (currentFragment is VipPriceListFragment) {
            onBackKey()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        transparentStatusBar(false, null)
        setContentView(R.layout.activity_vip_price_list)

        // 根据偏好设置中的 vu 值显示不同的 Fragment
        // vu=1: 加载 VipInfoFragment（传入 update=1）
        // 其他: 加载 VipPriceListFragment
        var fragment: BaseFragment
        // If prefs is null the comparison gives false, so the price list is shown.
        val isValidUser = PrefsHolder.prefs?.getInt("vu", 0) == 1
        if (isValidUser) {
            fragment = VipInfoFragment().apply {
                arguments = Bundle().apply { putInt("update", 1) }
            }
        } else {
            fragment = VipPriceListFragment()
        }
        
        // 加载 Fragment
        if (savedInstanceState == null) {
            val transaction = supportFragmentManager.beginTransaction()
            transaction.add(R.id.container_layout, fragment, fragment.fragmentTag)
            transaction.commit()
        }
    }
}
