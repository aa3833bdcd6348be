/*
 * Replaces the service's per-app tunnel rules with [apps] and, when sessionPort is 2, rebuilds the
 * routing so that the running tunnel uses them.
 */
package app.vpn

import kotlin.coroutines.Continuation

/**
 * Binder setAppRules: [apps] become the apps that use the tunnel ([allowed] and the primary list
 * given) or the apps that bypass it; a running tunnel is then rebuilt with the new rules.
 */
class UpdateProxyAppsTask(
    private val service: BaseVpnService,
    private val primary: Boolean,
    private val apps: List<String>?,
    private val allowed: Boolean,
    completion: Continuation<*>?,
) : suspend () -> Unit {
    override suspend fun invoke() {
        val list = apps.orEmpty()
        // Both lists are cleared first, so no package from an earlier call survives; a null [apps]
        // leaves both lists empty.
        service.allowedPackages.clear()
        service.blockedPackages.clear()
        if (primary && allowed) service.allowedPackages.addAll(list) else service.blockedPackages.addAll(list)
        if (service.sessionPort == 2) TunnelRoutingTask(service).invoke()
    }
}
