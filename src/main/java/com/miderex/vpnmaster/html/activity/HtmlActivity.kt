/*
 * Hosts an HtmlFragment that loads the URL given in the intent. The navigation arrow closes the
 * screen at once. The back key instead steps back through the web view's history, starting the
 * fragment's progress display first, and falls through to default handling only when there is no
 * page to go back to.
 */
package com.miderex.vpnmaster.html.activity

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.commit
import app.html.HtmlFragment
import app.ads2.BaseActivity
import com.miderex.vpnmaster.R

/**
 * HtmlActivity 承载普通网页，返回键优先在网页内后退。
 */
class HtmlActivity : BaseActivity() {

    private var webFragment: HtmlFragment? = null
    /**
     * getOrPut stores only non-null lookups, so an id that finds no view is searched for again on
     * every call.
     */
    private val viewCache = HashMap<Int, View?>()

    /**
     * Views of this activity looked up once and then cached by id.
     */
    fun `_$_findCachedViewById`(id: Int): View? = viewCache.getOrPut(id) { findViewById(id) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        transparentStatusBar(true, null)
        setContentView(R.layout.activity_html)
        findViewById<ImageView>(R.id.iv_nav).apply { drawable?.isAutoMirrored = true }.setOnClickListener {
            finish()
        }
        val roomData = intent.getStringExtra("com.miderex.core.KEY_HTML_URL")
        val restored = supportFragmentManager.findFragmentByTag(HtmlFragment.TAG) as? HtmlFragment
        // A fragment restored after recreation is reused and not added again. A new fragment is
        // committed only when none was found under HtmlFragment.TAG.
        webFragment = restored ?: HtmlFragment.instance(roomData)
        if (restored == null) supportFragmentManager.commit {
            add(R.id.activity_vpn_main_fl_fl, webFragment!!, HtmlFragment.TAG)

        }
        findViewById<TextView>(R.id.txt_room_game)


    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            val isBackHandled = webFragment?.let {
                // A null web view counts as having no history, so the key falls through to default
                // handling.
                if (it.webView?.canGoBack() == true) {
                    it.startProgress()
                    it.webView?.goBack()
                    true
                }else{
                    false
                }
            } ?: false

            if (isBackHandled) {
                return true
            }
        }
        // Keys other than back, and back presses the web view could not handle, go to the
        // activity's default handling.
        return super.onKeyDown(keyCode, event)
    }
}
