/*
 * Starts the native tun2socks process and passes it the TUN descriptor over a filesystem local
 * socket. start() launches one send in this scope and gives the pool a callback that sends the
 * descriptor again. sendFileDescriptor retries with doubling delays and calls onErrorAction when
 * it cannot finish. start(guardScope) waits on that send job and then on the scope's Job.
 */
package app.proxy.qos

import android.content.Context
import android.net.LocalSocket
import android.net.LocalSocketAddress
import android.os.ParcelFileDescriptor
import app.config.VpnPaths
import app.guard.GuardedProcessPool
import app.vpn.BaseVpnService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import java.io.File
import java.io.FileDescriptor
import java.io.IOException

class Tun2SocksServer(
    val context: Context,
    val processPool: GuardedProcessPool,
    val fileDescriptor: ParcelFileDescriptor,
    val onErrorAction: () -> Any?
) : CoroutineScope {

    /**
     * Set by start() to the first send; it stays null until start() runs.
     */
    var job: Job? = null

    /**
     * The Job is built once, so each launch and the lookup in start(guardScope) share the same
     * job.
     */
    override val coroutineContext = Dispatchers.Default + Job()

    fun start(guardScope: CoroutineScope) {
        // The !! cannot fail, because coroutineContext always contains the Job.
        val parentJob = this.coroutineContext[Job]!!
        guardScope.launch {
            job?.join()
            // A plain Job() completes only when it is cancelled or completed explicitly, so this
            // waits for the server scope to end.
            parentJob.join()
        }
    }

    fun start() {
        val arguments = arrayListOf(
            File(
                context.applicationInfo.nativeLibraryDir,
                "libbcde.so"
            ).absolutePath, "--netif-ipaddr", VpnPaths.config.tunAddress, "--socks-server-addr",
            "${VpnPaths.config.localSocks5Address}:${VpnPaths.config.localSocks5Port}", "--tunmtu", 1500.toString(), "--sock-path",
            VpnPaths.INSTANCE.getSockPath(context), "--dnsgw", "${VpnPaths.config.localDnsAddress}:${VpnPaths.config.localDnsPort}", "--loglevel", "none"
        ).apply {
            add("--enable-udprelay")

            val mtu = BaseVpnService.notificationId
            add("--netif-netmask")
            add("255.255.255.255")
        }
        // Runs on Dispatchers.Default as a child of this scope's Job.
        job = launch {
            sendFileDescriptor(fileDescriptor.fileDescriptor)
        }

        processPool.startProcess("libbcde.so", arguments, context) {
            // runBlocking holds the callback's thread until the send ends, which takes up to about
            // 6.35 s.
            runBlocking { sendFileDescriptor(fileDescriptor.fileDescriptor) }
        }
    }

    /**
     * Hands the TUN file descriptor to the native process over its local socket,
     * retrying with a growing delay while the socket is not yet available.
     */
    suspend fun sendFileDescriptor(fd: FileDescriptor) {
        // If the socket path cannot be resolved, the error action runs and no attempt is made.
        val sockPath = try {
            VpnPaths.INSTANCE.getSockPath(context)
        } catch (e: Exception) {
            onErrorAction()
            return
        }
        // There are seven attempts with delays of 50, 100, up to 3200 ms, which sum to 6350 ms.
        for (i in (0..6)) {
            try {
                // The delay comes first, so even the first connect waits 50 ms.
                delay(50L shl i)
                LocalSocket().use { localSocket ->
                    localSocket.connect(
                        LocalSocketAddress(
                            sockPath, LocalSocketAddress.Namespace.FILESYSTEM
                        )
                    )
                    localSocket.setFileDescriptorsForSend(arrayOf(fd))
                    // The descriptor goes out with this single written byte.
                    localSocket.outputStream?.write(42)
                    // Returning inside use closes the socket.
                    return
                }
            } catch (e: IOException) {
                // An IOException, such as the socket not yet listening, leads to another try.
                continue
            } catch (e: Exception) {
                onErrorAction()
                return
            }
        }

        // Reached only after all seven attempts have failed.
        onErrorAction()
    }

    /** Starts tun2socks (BaseVpnService's name for start()). */
    fun startProcess() = start()

    /** sendFileDescriptor under the name its continuation class resumes. */
    suspend fun sendFd(fd: FileDescriptor) = sendFileDescriptor(fd)
}
