package app.proxy.qos

import android.content.Context
import app.config.VpnPaths
import app.vpn.BaseVpnService

/** The protect server ss-local reaches through --protect_path (VpnPaths.getProtectFile). */
class ProtectSocketServer(service: BaseVpnService, @JvmField val context: Context) :
    ProtectWorker(service, VpnPaths.INSTANCE.getProtectFile(context))
