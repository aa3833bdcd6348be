package app.home.coroutine

import com.miderex.vpnmaster.widget.StartView2

suspend fun exitConfirmCoroutine(home: HomeFragment, view: StartView2) {
    val vpnManager: app.vpn.home.VpnManager = app.vpn.home.VpnManager.getInstance()
    // Confirmation is only asked while the VPN runs and no exit is already underway.
    if (!(vpnManager.isRunning(false))) return
    if (((home.exiting).get())) return
    // The tag lookup stops repeated presses from stacking a second dialog.
    if ((((home.getChildFragmentManager()).findFragmentByTag("ExitDoubleConfirmDialog")) != null)) return
    (ButtonDialogFragment.Companion.newInstance(
        object : android.view.View.OnClickListener {
            override fun onClick(p0: android.view.View?) { }
        },
        object : android.view.View.OnClickListener {
            override fun onClick(p0: android.view.View?) { }
        },
        1
    ))
        .show(home.getChildFragmentManager(), "ExitDoubleConfirmDialog")
}
