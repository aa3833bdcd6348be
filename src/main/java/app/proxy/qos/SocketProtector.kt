package app.proxy.qos

import app.vpn.BaseVpnService
import java.io.File

/** The protect server of the QoS test's own proxy processes, on [socketPath]. */
class SocketProtector(service: BaseVpnService, socketPath: File) : ProtectWorker(service, socketPath) {
    suspend fun runProtectLoop() = looper()
}
