/*
 * looper binds a filesystem unix socket, wraps its descriptor in a LocalServerSocket and serves
 * connections one at a time on the calling coroutine; serve handles one request per connection.
 * Clearing running does not interrupt a pending accept: the loop only notices once accept returns,
 * and then it closes that connection unserved. On the way out the server and the socket are closed
 * and the file is deleted.
 */
package app.proxy.qos

import android.net.LocalServerSocket
import android.net.LocalSocket
import android.net.LocalSocketAddress
import android.net.VpnService
import android.os.ParcelFileDescriptor
import android.system.Os
import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import java.io.File
import java.io.IOException
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The protect server of a native proxy process: it listens on the unix socket [socketPath]; the
 * process connects, sends one byte with a socket descriptor attached, and gets back 0 when
 * VpnService.protect kept that socket out of the tunnel (1 otherwise). looper serves until
 * [running] is cleared and one more connection wakes it.
 */
open class ProtectWorker(@JvmField val vpnService: VpnService, @JvmField val socketPath: File) : CoroutineScope {
    @JvmField
    val running = AtomicBoolean(true)

    @JvmField
    var job: Job? = null

    val dispatcher = Dispatchers.IO

    /**
     * SupervisorJob keeps a failed child coroutine from cancelling the scope and its other
     * children.
     */
    override val coroutineContext = Dispatchers.IO + SupervisorJob()

    suspend fun looper() {
        val localSocket = LocalSocket()
        // A file left at the path would make bind fail, so it is removed first.
        socketPath.delete()
        localSocket.bind(LocalSocketAddress(socketPath.absolutePath, LocalSocketAddress.Namespace.FILESYSTEM))
        val server = LocalServerSocket(localSocket.fileDescriptor)
        try {
            while (running.get()) {
                val socket = try {
                    server.accept()
                } catch (e: IOException) {
                    if (running.get()) Log.w(TAG, "accept on $socketPath", e)
                    break
                }
                if (!running.get()) {
                    socket.close()
                    break
                }
                socket.use { serve(it) }
            }
        } finally {
            try {
                server.close()
            } catch (_: IOException) {
            }
            localSocket.close()
            socketPath.delete()
        }
    }

    private fun serve(socket: LocalSocket) {
        try {
            // -1 means the peer closed without sending. The descriptors arrive with the byte, so
            // they can be read only after it, and anything other than exactly one descriptor gets
            // no reply.
            if (socket.inputStream.read() < 0) return
            val fds = socket.ancillaryFileDescriptors
            val fd = fds?.singleOrNull() ?: return
            val ok = try {
                // protect gets a duplicate that use closes, and the received descriptor is closed
                // in finally, so neither leaks if protect throws.
                ParcelFileDescriptor.dup(fd).use { vpnService.protect(it.fd) }
            } finally {
                try {
                    Os.close(fd)
                } catch (_: Exception) {
                }
            }
            socket.outputStream.write(if (ok) 0 else 1)
        } catch (e: IOException) {
            Log.w(TAG, "protect request on $socketPath", e)
        }
    }

    companion object {
        private const val TAG = "ProtectWorker"
    }
}
