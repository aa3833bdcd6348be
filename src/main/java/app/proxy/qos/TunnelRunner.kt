/*
 * Exposes Guard's loop and stream pump to QoS callers: serve returns looper's exit value, and
 * readStream passes input to logger through pump.
 */
package app.proxy.qos

import java.io.File
import java.io.InputStream

/**
 * The ss-local a QoS test starts for one proxy: serve runs it until it exits or the calling job is
 * cancelled.
 */
class TunnelRunner(cmd: List<String>, directory: File) : Guard(cmd, directory) {
    suspend fun serve(): Int = looper()

    companion object {
        // Static, so Java callers reach it without going through the companion.
        @JvmStatic
        fun readStream(runner: TunnelRunner, input: InputStream, logger: (String) -> Unit) = pump(runner, input, logger)
    }
}
