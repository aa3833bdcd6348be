/*
 * Shows the exit double-confirm dialog only while the VPN is running, no exit is under way and no
 * dialog with that tag is already attached.
 */
package app.home.coroutine

import com.miderex.vpnmaster.widget.StartView2

suspend fun exitConfirmCoroutine(host: ExitConfirmCoroutine, home: HomeFragment) {
    val vpnManager: app.vpn.home.VpnManager = app.vpn.home.VpnManager.getInstance()
    if (!(vpnManager.isRunning(false))) return
    if (((home.exiting).get())) return
    // The tag lookup stops repeated calls from stacking duplicate dialogs.
    if ((((home.getChildFragmentManager()).findFragmentByTag("ExitDoubleConfirmDialog")) != null)) return
    (ButtonDialogFragment.Companion.newInstance(
        StopClickListener(host),
        StartClickListener(host),
        1
    ))
        .show(home.getChildFragmentManager(), "ExitDoubleConfirmDialog")
}
