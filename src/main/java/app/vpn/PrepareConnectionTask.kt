/*
 * Clears the ground for a new session's local sockets.
 */
package app.vpn

import app.config.VpnPaths
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Run on the IO dispatcher before startVpn: makes sure the no-backup directory and the paths of the
 * three unix sockets exist, and removes socket files an earlier session left behind.
 */
class PrepareConnectionTask(private val service: BaseVpnService, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // mkdirs returns false when the directory already exists, and that result is ignored.
        service.noBackupFilesDir.mkdirs()
        // delete returns false for a missing file, so a first start passes. A filesystem unix
        // socket cannot bind over an existing file, hence these removals.
        VpnPaths.INSTANCE.getProtectFile(service).delete()
        VpnPaths.INSTANCE.getAnalyseFile(service).delete()
        java.io.File(VpnPaths.INSTANCE.getSockPath(service)).delete()
    }
}
