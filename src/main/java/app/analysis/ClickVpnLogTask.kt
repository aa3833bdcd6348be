/*
 * Each invocation sends one "click_vpn" event whose bundle holds the two flags under "enabled" and
 * "captive"; it never suspends.
 */
package app.analysis

import android.os.Bundle
import app.datasource.firebase.FirebaseRepository

/** Logs a tap on the VPN switch with its settings. Nothing is logged when analytics is null. */
class ClickVpnLogTask(private val enabled: Boolean, private val enableCaptive: Boolean) {
    suspend operator fun invoke() {
        FirebaseRepository.getInstance().analytics?.logEvent("click_vpn", Bundle().apply {
            putBoolean("enabled", enabled)
            putBoolean("captive", enableCaptive)
        })
    }
}
