/*
 * Runs the tunnel runner's serve call as a suspend function.
 */
package app.proxy.qos

internal suspend fun serverStartCoroutine(server: TunnelRunner) { server.serve() }
