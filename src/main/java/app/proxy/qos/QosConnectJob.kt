/*
 * Tests whether a TCP connection to server.localAddress can be completed within timeoutMs. It
 * starts a non-blocking connect, then checks finishConnect up to timeoutMs/500 times with 500 ms
 * pauses. Each round it hands the channel to server.monitor with OP_CONNECT. For example, 3000 ms
 * gives six attempts, and anything under 500 ms gives none, so the result is false.
 */
package app.proxy.qos


import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import java.nio.channels.SelectionKey
import java.nio.channels.SocketChannel

class QosConnectJob(
    val server: ProxyRelay,
    private val timeoutMs: Int
) {
    suspend fun run(): Boolean {
        val maxAttempts = timeoutMs / 500
        var isConnected = false

        // If opening fails the channel stays null, finishConnect reads as false, and the loop only
        // waits out its attempts.
        var testChannel = runCatching { SocketChannel.open() }.getOrNull()
        try {
            testChannel?.configureBlocking(false)
            testChannel?.connect(server.localAddress)
        } catch (e: Exception) {

        }

        val startTime = System.currentTimeMillis()
        for (attempt in 1..maxAttempts) {
            try {
                isConnected = testChannel?.finishConnect() ?: false
            } catch (e: Exception) {
                // A failed finishConnect closes the channel and starts a fresh connect, which the
                // next round checks.
                testChannel?.closeQuietly("${ProxyRelay::class.java.simpleName}-testQos-pre-connect1")
                testChannel = runCatching { SocketChannel.open() }.getOrNull()
                try {
                    testChannel?.configureBlocking(false)
                    testChannel?.connect(server.localAddress)
                } catch (e: Exception) {

                }
            }
            if (isConnected) {
                break
            }

            try {
                testChannel?.let {
                    server.monitor.send(
                        it,
                        SelectionKey.OP_CONNECT
                    )
                }
            } catch (e: Exception) {
                testChannel?.closeQuietly("${ProxyRelay::class.java.simpleName}-testQos-pre-connect2")
            }
            if (isConnected) {
                break
            }
            try {
                delay(500)
            } catch (e: CancellationException) {
                testChannel?.closeQuietly("${ProxyRelay::class.java.simpleName}-testQos-pre-connect3")
                throw e
            }
        }

        // ensure closed
        testChannel?.closeQuietly("${ProxyRelay::class.java.simpleName}-testQos-pre-connect3")
        return isConnected
    }
}
