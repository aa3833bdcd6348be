/*
 * Works like the cellular check: it reads capabilities fresh on each call, and null capabilities
 * for an unknown network answer false.
 */
package app.datasource.net.network

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities

/** Tells whether a network is carried over Wi-Fi. */
class WifiNetworkChecker(private val manager: ConnectivityManager) {
    fun matches(network: Network): Boolean =
        manager.getNetworkCapabilities(network)?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true
}
