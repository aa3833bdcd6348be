/*
 * Shows four FAQ pages as swipeable tabs. The pager adapter supplies a fragment and a localized
 * title for each position, and TabLayout builds its tabs from those titles once it is linked to
 * the ViewPager. The back arrow and the system back key both go to base-class helpers.
 */
package com.miderex.vpnmaster.slider.ui.activity

import android.content.Context
import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.miderex.vpnmaster.R
import com.miderex.vpnmaster.slider.ui.fragment.FAQFragment4
import app.ads2.BaseActivity
import app.feedback.ui.FaqFragment
import app.feedback.ui.FaqPartOneFragment
import app.feedback.ui.FaqPartTwoFragment
import app.pool.AppUtils.dp2px

class FAQActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        transparentStatusBar(true, null)
        setContentView(R.layout.activity_float_fragment_no_bg)
        val back = findViewById<ImageView>(R.id.iv_nav)
        // Auto-mirroring flips the arrow drawable under right-to-left layouts. The safe call skips
        // this when the view has no drawable.
        back.drawable?.let {
            it.isAutoMirrored = true
        }
        findViewById<ImageView>(R.id.iv_nav).setOnClickListener {
            // 确保返回到主页面
            clickBackHome()
        }
        val pagerAdapter = FAQPagerAdapter(this, supportFragmentManager)
        val viewPager: ViewPager = findViewById(R.id.view_pager)
        viewPager.adapter = pagerAdapter
        val tabs: TabLayout = findViewById(R.id.tabs)
        tabs.setupWithViewPager(viewPager)
        // The first child of a TabLayout is the strip that holds the tab views. The safe cast
        // leaves the spacing untouched if that child is not a LinearLayout.
        val linearLayout = tabs.getChildAt(0) as? LinearLayout
        linearLayout?.let { it.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE }
        linearLayout?.let { it.dividerDrawable = getDrawable(R.drawable.divider_transparent_16dp) }
        // Dividers are drawn only between tabs and use a transparent drawable, so they act as
        // gaps. Their padding is the value dp2px returns for 2f.
        linearLayout?.dividerPadding = dp2px(this, 2f)
    }

    override fun onBackPressed() {
        onBackKey()
    }

    /**
     * With this behavior only the visible page reaches the resumed state, and the other pages stop
     * at started. getItem is called only for a position that has no fragment yet.
     */
    inner class FAQPagerAdapter(
        private val context: Context,
        fm: FragmentManager
    ) : FragmentPagerAdapter(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        private val titles = arrayOf(
            context.resources.getString(R.string.faq_page_one),
            context.resources.getString(R.string.faq_page_tow),
            context.resources.getString(R.string.faq_page_three),
            context.resources.getString(R.string.faq_page_four)
        )

        override fun getCount(): Int {
            return titles.size
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return titles[position]
        }

        /**
         * getCount returns 4, so the else branch only ever serves position 3.
         */
        override fun getItem(position: Int): Fragment {
            return when (position) {
                0 -> FaqFragment()
                1 -> FaqPartOneFragment()
                2 -> FaqPartTwoFragment()
                else -> FAQFragment4()
            }
        }
    }
}
