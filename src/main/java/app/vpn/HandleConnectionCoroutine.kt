/*
 * Connects the VPN through a list of proxies: it reports status 1, makes the first proxy current,
 * awaits the tunnel descriptor, runs connection preparation on the IO dispatcher, then starts the
 * VPN. Success records the start time, launches the connected notification on Main and reports
 * status 2. A null descriptor or an exception reports status 4, and an exception also sets mode 3.
 */
package app.vpn

import android.os.ParcelFileDescriptor
import com.miderex.core.model.Proxy
import java.util.Objects
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HandleConnectionCoroutine(
    @JvmField val service: BaseVpnService,
    private val proxies: MutableList<Proxy>,
) {
    suspend fun run() {
        service.notifyStatusChanged(1)
        var secondString = ""
        val sb = StringBuilder("")
        sb.append(proxies.size)
        val str = sb.toString()
        secondString = str
        val length = str.length
        for (proxy in proxies) {
            Objects.requireNonNull(proxy)
            secondString = secondString + ","
            secondString = StringBuilder(secondString).append(proxy.toString()).toString()
        }
        val head = secondString.substring(0, length)
        val ll = secondString.substring(length)
        // Puts ",0" after the count prefix, so proxies a and b turn "2,a,b" into "2,0,a,b".
        secondString = "$head,0$ll"
        // An empty list throws here, before the try, so status 4 is not reported.
        service.currentProxy = proxies[0]
        service.selectedProxy = null
        val vd: ParcelFileDescriptor? = service.prepareTunnel().await()
        if (vd == null) {
            service.notifyStatusChanged(4)
            return
        }
        try {
            withContext(Dispatchers.IO) {
                PrepareConnectionTask(service, null)(this)
            }
            BaseVpnService.startVpn(service, proxies)
            service.startTimeMillis.getAndSet(System.currentTimeMillis())
            GlobalScope.launch(Dispatchers.Main) {
                ConnectedNotifyTask(service, null)(this)
            }
            service.notifyStatusChanged(2)
        } catch (e: Exception) {
            service.notifyStatusChanged(4)
            service.setMode(3)
        }
    }
}
