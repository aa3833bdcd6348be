/*
 * Implements ButtonDialogFragment.ButtonListener with an empty onClick; GameLobbyActivity passes
 * it as the cancel action of its back-key exit dialog.
 */
package com.miderex.vpnmaster.html.activity

import app.home.coroutine.ButtonDialogFragment

class EmptyClickListener : ButtonDialogFragment.ButtonListener{
    // 取消时不做任何处理
    override fun onClick() {

    }
}
