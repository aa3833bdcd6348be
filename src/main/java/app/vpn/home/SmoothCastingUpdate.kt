/*
 * Waits for the VPN client to launch, then sends it the smooth-casting and keep-alive flags,
 * ignoring any exception from setFlags.
 */
package app.vpn.home

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class SmoothCastingUpdate(private val repository: VpnManager, private val smoothCasting: Boolean, private val keepAlive: Boolean) :
    suspend (CoroutineScope) -> Unit {

    /**
     * The extra Continuation argument is discarded.
     */
    constructor(repository: VpnManager, smoothCasting: Boolean, keepAlive: Boolean, completion: Continuation<*>?) :
        this(repository, smoothCasting, keepAlive)

    /**
     * Lets the object run as a suspend lambda over CoroutineScope; the scope is ignored.
     */
    override suspend fun invoke(scope: CoroutineScope) = execute()

    suspend fun execute() {
        repository.launchClient().await()
        try {
            repository.activeClient?.setFlags(
                smoothCasting,
                keepAlive
            )
        } catch (_: Exception) {
        }
    }
}
