/*
 * Hosts a game lobby web fragment that loads the URL given in the intent. The navigation arrow and
 * the hardware back key both first let the fragment go back in its page history. Only when it
 * cannot do they show an exit-confirmation dialog, and that dialog is looked up by tag so repeated
 * presses never stack a second one. The arrow's dialog closes through ExitHandler wrapped in
 * LobbyCloseClickListener, while the back key's dialog calls finish directly. The refresh icon
 * hides the web view and reloads the current page.
 */
package com.miderex.vpnmaster.html.activity

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.commit
import app.home.coroutine.ButtonDialogFragment
import app.html.GameLobbyFragment
import app.web.lobby.LobbyCloseClickListener
import app.web.lobby.LobbyEmptyClickListener
import app.ads2.BaseActivity
import com.miderex.vpnmaster.R

/**
 * GameLobbyActivity 承载游戏大厅网页，退出前弹出二次确认。
 */
class GameLobbyActivity : BaseActivity() {

    /**
     * Stays null until onCreate finds a restored fragment or creates a new one, so the click
     * handlers and onKeyDown use safe calls.
     */
    private var webFragment: GameLobbyFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        transparentStatusBar(true, null)
        setContentView(R.layout.activity_game_lobby)
        findViewById<ImageView>(R.id.iv_nav).setOnClickListener {
            webFragment?.let {
                // When goBack returns true the fragment has handled the press, and no dialog is
                // shown.
                if(it.goBack()){
                    return@setOnClickListener
                }
            }
            if (supportFragmentManager.findFragmentByTag("ExitDoubleConfirmDialog") != null) {
                return@setOnClickListener
            }
            ButtonDialogFragment.instance(LobbyEmptyClickListener(),
                LobbyCloseClickListener(ExitHandler(this@GameLobbyActivity)),3)
                .show(supportFragmentManager, "ExitDoubleConfirmDialog")
        }

        findViewById<ImageView>(R.id.icon_refresh).setOnClickListener {
            webFragment?.let {
                // The web view is made invisible just before the current page reloads.
                it.webView?.visibility = View.INVISIBLE
                it.reloadCurrentPage()
            }
        }


        val roomData = intent.getStringExtra("com.miderex.core.KEY_HTML_URL")

        // After recreation the fragment manager already holds the fragment under this tag. Reusing
        // it keeps a second lobby from being added on top.
        webFragment = supportFragmentManager.findFragmentByTag(GameLobbyFragment.TAG) as? GameLobbyFragment
        if (webFragment == null) {
            webFragment = GameLobbyFragment.instance(roomData)
            supportFragmentManager.commit {
                add(R.id.activity_vpn_main_fl_fl, webFragment!!, GameLobbyFragment.TAG)
            }
        }
        findViewById<TextView>(R.id.txt_room_game)


    }

    /**
     * The two KEYCODE_BACK checks run in order. The second is reached only when the web page had
     * no history to go back to.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            webFragment?.let {
                if (it.goBack()) {
                    return true
                }
            }
        }

        if (keyCode == KeyEvent.KEYCODE_BACK) {

            if (supportFragmentManager.findFragmentByTag("ExitDoubleConfirmDialog") != null) {
                return true
            }
            // Cancelling does nothing, and confirming finishes the activity. The dialog is built
            // the same way as the arrow's, but with these listeners instead.
            ButtonDialogFragment.instance(EmptyClickListener(),
                object : ButtonDialogFragment.ButtonListener {
                    override fun onClick() {
                        finish()
                    }


                },
                3)
                .show(supportFragmentManager, "ExitDoubleConfirmDialog")
            // The back key is consumed here, so the default back handling never closes the
            // activity without confirmation.
            return true
        }

        return super.onKeyDown(keyCode, event)

    }

    /**
     * Closes the lobby once the exit is confirmed.
     */
    class ExitHandler(private val activity: GameLobbyActivity) {
        /**
         * Handed to LobbyCloseClickListener so that the confirm action can finish this activity.
         */
        fun exit() = activity.finish()
    }
}
