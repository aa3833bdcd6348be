/*
 * Passes domain to server.localResolver and returns whatever it yields.
 */
package app.dns

internal suspend fun localResolveCoroutine(server: DnsRelay, domain: String): Any? {
    val func = server.localResolver
    return func(domain)
}
