/*
 * Keeps a native executable running for as long as the calling coroutine lives. prepare starts the
 * process, and execute, through looper, supervises it. Each round starts two reader threads for
 * the current process and suspends until an exit code arrives. The loop then restarts the process,
 * gives up through the pool, or stops it on cancellation. The process field is shared by the loop,
 * its reader threads and ProcessOutputCoroutine.
 */
package app.guard

import android.content.Context
import android.os.Build
import android.os.SystemClock
import android.util.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import java.io.File
import java.io.IOException
import java.io.InputStream
import kotlin.concurrent.thread

/**
 * One native executable started with ProcessBuilder from the no-backup directory. execute keeps it
 * running: its output is pumped on two threads, and when it exits it is started again, until the
 * job is cancelled (then it is destroyed) or it exits within a second of its start (then the pool's
 * onFatal is told).
 */
class GuardedProcess(
    @JvmField val pool: GuardedProcessPool,
    @JvmField val name: String,
    @JvmField val cmd: ArrayList<String>,
    @JvmField val context: Context,
) {
    /**
     * Replaced by every prepare. Each round's reader threads dereference it when they start, so
     * execute needs a successful prepare first.
     */
    @JvmField
    var process: Process? = null

    @JvmField
    var job: Job? = null

    /** Starts the executable; an IOException (e.g. a missing file) reaches the caller. */
    fun prepare() {
        process = ProcessBuilder(cmd).directory(context.noBackupFilesDir).start()
    }

    suspend fun execute(onRestart: (suspend () -> Unit)?) = looper(onRestart)

    suspend fun looper(onRestart: (suspend () -> Unit)?) {
        var running = true
        val cmdName = File(cmd.first()).nameWithoutExtension
        // Rendezvous channel: the reader's send waits until looper receives, so each round hands
        // over exactly one exit code.
        val exitChannel = Channel<Int>()
        try {
            while (true) {
                thread(name = "stderr-$cmdName") {
                    readStream(this, process!!.errorStream) { Log.e(cmdName, it) }
                }
                // Reads stdout, then waits for the exit code and sends it to exitChannel.
                thread(name = "stdout-$cmdName") { ProcessOutputReader(this, exitChannel).invoke() }
                val startTime = SystemClock.elapsedRealtime()
                // Suspends until the process ends. A cancellation here reaches finally with
                // running still true.
                val exitCode = exitChannel.receive()
                running = false
                // Example: an exit 400 ms after the readers started gives 400 < 1000 and ends the
                // guard. An exit after 5000 ms restarts the process.
                if (SystemClock.elapsedRealtime() - startTime < 1000) {
                    throw IOException("$cmdName exits too fast (exit code: $exitCode)")
                }
                Log.w(name, "restart process: $cmd (last exit code: $exitCode)")
                // An IOException from prepare goes to the catch with running false, since there is
                // no live process left to stop.
                prepare()
                running = true
                onRestart?.invoke()
            }
        } catch (e: IOException) {
            Log.w(name, "error occurred. stop guard: $cmd", e)
            // onFatal is launched on the main thread in GlobalScope, so it still runs after this
            // job has ended.
            @Suppress("UNCHECKED_CAST")
            val onFatal = pool.onFatal as suspend (Exception) -> Any?
            GlobalScope.launch(Dispatchers.Main) { onFatal(e) }
        } finally {
            // NonCancellable lets the receives below suspend even though the job was cancelled.
            if (running) withContext(NonCancellable) {
                val current = process!!
                current.destroy()
                if (Build.VERSION.SDK_INT >= 26) {
                    // A received exit code means destroy was enough, and the final receive is
                    // skipped because the code was already taken.
                    if (withTimeoutOrNull(1000) { exitChannel.receive() } != null) return@withContext
                    current.destroyForcibly()
                }
                // Waits without limit for the exit code, which also lets the reader thread's send
                // complete. Below API 26 this is the only wait after destroy.
                exitChannel.receive()
            }
        }
    }

    companion object {
        /** Hands every line of [input] to [logger] until the stream ends or fails. */
        @JvmStatic
        fun readLines(guard: GuardedProcess, input: InputStream, logger: (String) -> Unit) {
            try {
                input.bufferedReader().forEachLine(logger)
            } catch (_: IOException) {
            }
        }

        /** Same as readLines; used for the error stream. */
        @JvmStatic
        fun readStream(guard: GuardedProcess, input: InputStream, logger: (String) -> Unit) =
            readLines(guard, input, logger)
    }
}
