package app.proxy.qos

import android.net.VpnService
import java.io.File

/** A protect server with no owner of its own, for a single short-lived process. */
class LightweightProtectWorker(vpnService: VpnService, socketPath: File) : ProtectWorker(vpnService, socketPath)
