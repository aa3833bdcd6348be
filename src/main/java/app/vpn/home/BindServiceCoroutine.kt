/*
 * Makes sure a VPN client is bound for the app context before it returns. The first caller binds
 * under a class-wide lock and returns the bind callback's result. Later callers wait while the
 * `initialized` flag is set and then return true.
 */
package app.vpn.home

import app.vpn.BaseApp
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking

internal class BindServiceCoroutine(
    private val vpnManager: VpnManager
) {

    private var res: Boolean = false

    suspend fun run(): Boolean {
        res = false
        val pair = vpnManager.clients[BaseApp.context!!]
        if (pair?.first == null) {
            synchronized(VpnManager::class.java) {
                // Re-checked under the lock because another caller may have bound a client between
                // the first check and taking the lock.
                if (vpnManager.clients[BaseApp.context!!]?.first == null) {
                    // While this flag is set, callers that already see a client poll in the loop
                    // below instead of returning early.
                    vpnManager.initialized.set(true)
                    val createChannel = Channel<Boolean>(1)
                    vpnManager.bindService(BaseApp.context!!, { result ->
                        res = result
                        // The channel holds one value, so `trySend` does not suspend inside the
                        // callback. Both error callbacks close the channel instead of sending to
                        // it.
                        createChannel.trySend(true).isSuccess
                    }, createChannel::close, createChannel::close)
                    // `runBlocking` holds this thread, and the class lock, until the block
                    // finishes.
                    runBlocking(block = ReadyFlagCoroutine(createChannel, this@BindServiceCoroutine))
                    vpnManager.initialized.set(false)
                    return res
                }
                res = true
                return res
            }
        }

        // A client is already bound; wait until a bind in progress has finished
        while (vpnManager.initialized.get()) {
            delay(200L)
        }
        res = true
        return res
    }
}
