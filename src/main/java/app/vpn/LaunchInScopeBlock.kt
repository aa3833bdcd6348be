/*
 * Adapts a plain suspend block to a scope-taking coroutine body.
 */
package app.vpn

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** The coroutine BaseVpnService.launchInScope starts on dnsScope: it runs [block] there. */
class LaunchInScopeBlock(
    private val service: BaseVpnService,
    private val block: suspend () -> Unit,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope is ignored: block runs in the context the coroutine was launched in, and its
     * completion ends this coroutine.
     */
    override suspend fun invoke(scope: CoroutineScope) = block()
}
