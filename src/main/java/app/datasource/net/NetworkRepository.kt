/*
 * A process-wide singleton built lazily through monitorLazy. Data moves in three steps. First, the
 * network callback posts each change into currentNetwork. Next, the two observers attached at
 * construction work out the internet and type values and hold them in lastConnected and
 * connectionType. Then their delayed jobs publish those values to internetStatus and
 * connectionTypeStatus, and the type setter also pushes each type to every LimitListener. The many
 * alias fields are the same LiveData objects, so observing any alias sees exactly the same values.
 */
package app.datasource.net

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.crypto.interceptor.LimitListener
import app.datasource.net.network.CellularNetworkChecker
import app.datasource.net.network.WifiNetworkChecker
import app.request.ConnectivityListener
import app.vpn.BaseApp
import com.bumptech.glide.manager.ConnectivityMonitor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Process-wide connectivity state. A ConnectivityManager network callback keeps the set of usable
 * networks; every change is published on the main thread through [currentNetwork], whose observers
 * ([InternetObserver], [NetworkTypeObserver]) publish the internet and connection-type states
 * once they have held for 3 seconds. It is also the connectivity monitor Glide gets.
 */
class NetworkRepository private constructor() : ConnectivityMonitor {

    /** The network last reported by the callback (null once none is left). */
    @JvmField
    val currentNetwork = MutableLiveData<Network?>()

    /** The same LiveData as [currentNetwork], under the names its observers use. */
    @JvmField
    val networkState: LiveData<Network?> = currentNetwork

    /**
     * Another name for currentNetwork; observing either one observes the same object.
     */
    @JvmField
    val activeNetworkStatus: LiveData<Network?> = currentNetwork

    /** Whether a network with internet access is up; published 3 seconds after it settles. */
    @JvmField
    val internetStatus = MutableLiveData(hasAvailableNetwork())

    /** The same LiveData as [internetStatus]. */
    @JvmField
    val connectivityState: LiveData<Boolean> = internetStatus

    /**
     * The same LiveData as internetStatus, so it holds the internet-availability Boolean.
     */
    @JvmField
    val vpnStateLiveData: LiveData<Boolean> = internetStatus

    /** [TYPE_WIFI], [TYPE_CELLULAR], [TYPE_OTHER] or [TYPE_NONE]; published 3 seconds after it settles. */
    @JvmField
    val connectionTypeStatus: MutableLiveData<Int> = object : MutableLiveData<Int>(currentConnectionType()) {
        // setValue is overridden, rather than observed, so the LimitListeners hear the type in the
        // same main-thread call that publishes it. LiveData's postValue also ends in setValue, so
        // posted types reach them too. The starting value given to the constructor does not pass
        // through setValue, so the listeners hear only later changes.
        override fun setValue(value: Int?) {
            super.setValue(value)
            // The network library's interceptors take the connection type as their "n" parameter.
            if (value != null) {
                // A null type is stored but not forwarded, since setLimit takes an Int.
                limitListeners.forEach { it.setLimit(value) }
            }
        }
    }

    /** The last reason a rewarded ad failed to load. */
    private val rewardedAdFailure = MutableLiveData<Any?>()

    /** Values waiting for their 3-second hold before they are published. */
    var lastConnected: Boolean? = null
    /**
     * NetworkTypeObserver writes this from currentConnectionType on each change. The observers
     * that write these fields run on the main thread.
     */
    var connectionType: Int? = null
    /**
     * InternetObserver's pending publish job, cancelled and replaced on every network change.
     */
    var connectedJob: Job? = null
    /**
     * NetworkTypeObserver's pending job, handled the same way as connectedJob.
     */
    var delayResetJob: Job? = null

    /** Glide's listeners, held weakly so a finished request manager is not kept alive. */
    @JvmField
    val listeners = CopyOnWriteArrayList<WeakReference<ConnectivityListener>>()

    /** The network library's interceptors, told every new connection type. */
    @JvmField
    val limitListeners = CopyOnWriteArrayList<LimitListener>()

    /**
     * The networks currently reported available, in arrival order. The callback runs on a
     * ConnectivityManager thread rather than the main thread, so every access locks the set
     * itself.
     */
    private val networks = LinkedHashSet<Network>()

    /**
     * Registered in init for networks with the INTERNET capability. Each event only posts a value
     * and leaves the work to the main-thread observers.
     */
    private val callback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            synchronized(networks) { networks.add(network) }
            publish(network)
        }

        override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
            publish(network)
        }

        override fun onLost(network: Network) {
            // On a loss, the most recently added network that remains becomes the reported one.
            // With [wifi, cell] and wifi lost, cell is posted; with only wifi, losing it posts
            // null.
            val left = synchronized(networks) {
                networks.remove(network)
                networks.lastOrNull()
            }
            publish(left)
        }
    }

    init {
        // Observers must be attached on the main thread. Dispatchers.Main dispatches rather than
        // running inline, so this block runs after construction returns, even when the constructor
        // itself runs on the main thread.
        GlobalScope.launch(Dispatchers.Main, block = InitialNetworkCollector(this))
        val request = NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .build()
        try {
            // registerNetworkCallback can throw a RuntimeException, for instance a
            // SecurityException without the network-state permission. A null manager skips
            // registration silently.
            BaseApp.getConnectivityManager()?.registerNetworkCallback(request, callback)
        } catch (e: RuntimeException) {
            // A failed registration leaves the states at their first values.
        }
    }

    private fun publish(network: Network?) {
        // postValue is used because the callback thread is not the main thread. If several posts
        // arrive before the main thread runs, only the last one reaches the observers.
        currentNetwork.postValue(network)
    }

    /**
     * These accessors return the fields themselves; isNetOk gives internetStatus under a read-only
     * type.
     */
    fun getInternetStatus(): MutableLiveData<Boolean> = internetStatus

    fun getConnectionTypeStatus(): MutableLiveData<Int> = connectionTypeStatus

    fun getRewardedAdFailure(): MutableLiveData<Any?> = rewardedAdFailure

    fun isNetOk(): LiveData<Boolean> = internetStatus

    /** Works out the current connection type from the usable networks. */
    fun currentConnectionType(): Int {
        // No ConnectivityManager counts as no connection.
        val manager = BaseApp.getConnectivityManager() ?: return TYPE_NONE
        val usable = usableNetworks(manager)
        val wifi = WifiNetworkChecker(manager)
        val cellular = CellularNetworkChecker(manager)
        return when {
            // The checks run in priority order. Wi-Fi plus cellular reports TYPE_WIFI (1),
            // cellular alone reports TYPE_CELLULAR (2), and a usable network with neither
            // transport, such as Ethernet, reports TYPE_OTHER (3).
            usable.isEmpty() -> TYPE_NONE
            usable.any { wifi.matches(it) } -> TYPE_WIFI
            usable.any { cellular.matches(it) } -> TYPE_CELLULAR
            else -> TYPE_OTHER
        }
    }

    override fun onStart() {
        // Connectivity is watched for the whole process, not per request manager.
    }

    override fun onStop() {
        // See onStart: there is no per-request-manager registration to undo.
    }

    override fun onDestroy() {
        // Only cleared references are dropped; live listeners stay in the list.
        listeners.removeAll { it.get() == null }
    }

    companion object {
        /**
         * These numbers are also what LimitListener.setLimit receives, so changing them changes
         * what the interceptors get.
         */
        const val TYPE_NONE = 0
        const val TYPE_WIFI = 1
        const val TYPE_CELLULAR = 2
        const val TYPE_OTHER = 3

        /** Names the decompiled callers read for the companion; they hold no instance. */
        @JvmField
        val NO_INSTANCE: NetworkRepository? = null

        @JvmField
        val companion: NetworkRepository? = null

        /**
         * lazy's default mode is synchronised, so the first call from any thread builds the
         * instance exactly once; the private constructor is called only here.
         */
        @JvmField
        val monitorLazy: Lazy<NetworkRepository> = lazy { NetworkRepository() }

        @JvmStatic
        fun getInstance(): NetworkRepository = monitorLazy.value

        /**
         * The same instance as getInstance, for callers that read the instance property.
         */
        val instance: NetworkRepository
            @JvmName("instance") get() = monitorLazy.value

        /** Whether any network that is not a VPN offers internet access right now. */
        @JvmStatic
        fun hasAvailableNetwork(): Boolean {
            // Reads the system's state directly, not the tracked set, so it answers correctly even
            // before the callback has reported anything; the initial internetStatus comes from
            // here.
            val manager = BaseApp.getConnectivityManager() ?: return false
            return usableNetworks(manager).isNotEmpty()
        }

        /**
         * A network counts when it has the INTERNET capability and is not a VPN. Wi-Fi plus a VPN
         * gives one usable network, while a VPN alone gives none. A network that disappears
         * between allNetworks and getNetworkCapabilities has null capabilities and is skipped.
         */
        private fun usableNetworks(manager: ConnectivityManager): List<Network> =
            manager.allNetworks.filter { network ->
                val capabilities = manager.getNetworkCapabilities(network)
                capabilities != null &&
                    capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
                    !capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)
            }
    }
}
