/*
 * looper starts the process, records it in process and starts two plain threads. One logs each
 * stderr line under the command's file name; the other runs ProcessOutputReader with the exit
 * channel. The coroutine then suspends on that unbuffered channel until an exit code arrives.
 */
package app.proxy.qos

import android.util.Log
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.withContext
import java.io.File
import java.io.IOException
import java.io.InputStream
import kotlin.concurrent.thread

/**
 * Runs one native process of the QoS tester once: starts [cmd] in [directory], pumps its output on
 * two threads (ProcessOutputReader also waits for the exit) and returns the exit code. Cancelling
 * looper destroys the process.
 */
open class Guard(@JvmField val cmd: List<String>, @JvmField val directory: File) {
    @JvmField
    var process: Process? = null

    suspend fun looper(): Int {
        // For the command "/x/ss-local.so" the tag is "ss-local"; an empty cmd throws before
        // anything starts.
        val name = File(cmd.first()).nameWithoutExtension
        val exitChannel = Channel<Int>()
        val started = ProcessBuilder(cmd).directory(directory).start()
        process = started
        thread(name = "stderr-$name") { pump(this, started.errorStream) { Log.w(name, it) } }
        thread(name = "stdout-$name") { ProcessOutputReader(this, exitChannel).invoke() }
        var exited = false
        try {
            return exitChannel.receive().also { exited = true }
        } finally {
            // Reached only when the receive did not complete, such as on cancellation. The process
            // is destroyed, and its exit code is still received without cancellation, so the
            // reader's send does not stay blocked on the rendezvous channel.
            if (!exited) withContext(NonCancellable) {
                started.destroy()
                exitChannel.receive()
            }
        }
    }

    companion object {
        /** Hands each line of [input] to [logger] until the stream ends. */
        @JvmStatic
        fun pump(guard: Guard, input: InputStream, logger: (String) -> Unit) {
            try {
                input.bufferedReader().forEachLine(logger)
            } catch (_: IOException) {
            }
        }
    }
}
