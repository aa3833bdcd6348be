/*
 * Each invocation sends one "vpn_state" event whose bundle holds the flag under "enabled" and the
 * code under "code".
 */
package app.analysis

import android.os.Bundle
import app.datasource.firebase.FirebaseRepository

/** Logs a VPN state change and its code. Nothing is logged when analytics is null. */
class StateLogTask(private val enabled: Boolean, private val code: Int) {
    suspend operator fun invoke() {
        FirebaseRepository.getInstance().analytics?.logEvent("vpn_state", Bundle().apply {
            putBoolean("enabled", enabled)
            putInt("code", code)
        })
    }
}
