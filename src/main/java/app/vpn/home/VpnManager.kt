/*
 * Keeps one binding to AppVpnService per context in clients; launchClient makes sure it exists
 * before every service call, and each call treats a missing client as a silent no-op. Starts and
 * stops run as GlobalScope jobs that flip the atomic flags connected, connecting, stopping and
 * stopRequested, and syncVpnStatus maps those flags to the action broadcast to listeners. Service
 * answers come back through VpnSignal events and, for QoS, through the channels in
 * pendingRequests, matched by request id. The listener map is touched only on the main thread.
 */
package app.vpn.home

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Build
import android.service.quicksettings.TileService
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import app.datasource.PrefsHolder
import app.vpn.BaseApp
import app.vpn.VpnServiceInterface
import com.miderex.core.model.Proxy
import com.miderex.core.model.ProxyHostConfig
import com.miderex.core.model.ProxyQos
import com.miderex.core.model.RealTimeTrafficLog
import com.miderex.vpnmaster.AppVpnService
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.produce
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

/**
 * The app's client of the VPN service (AppVpnService, in its own process). It binds the service
 * once per context, keeps the connection state the screens read, starts and stops the tunnel, and
 * passes service events to the registered [TrafficCallback]s.
 */
class VpnManager(context: Context? = null) {

    /** Bound service per context: the service interface (null until connected) and the connection. */
    @JvmField
    val clients = ConcurrentHashMap<Context, Pair<VpnServiceInterface?, ServiceConnection?>>()

    /** True while a service connection is up. */
    @JvmField
    val busy = AtomicBoolean(false)

    /** True while a bind is in progress. */
    @JvmField
    val initialized = AtomicBoolean(false)

    /**
     * Set from the service state by syncVpnStatus and cleared by stopVpnService; isRunning,
     * isPremium and the choice of broadcast read it.
     */
    @JvmField
    val connected = AtomicBoolean(false)

    @JvmField
    val connecting = AtomicBoolean(false)

    @JvmField
    val stopping = AtomicBoolean(false)

    /**
     * Cleared by resetVpnState; when it is set and the VPN is neither connected nor connecting,
     * syncVpnStatus reports disconnecting.
     */
    @JvmField
    val stopRequested = AtomicBoolean(false)

    /** Listeners of traffic and action events, by key. Touched on the main thread only. */
    @JvmField
    val connectionIds = HashMap<Int, TrafficCallback?>()

    /** QoS requests waiting for the service's answer: request id and the channel to answer on. */
    @JvmField
    val pendingRequests = CopyOnWriteArrayList<kotlin.Pair<String, Channel<List<ProxyQos>>>>()

    @JvmField
    val clientCallback = VpnTrafficCallback(this)

    @JvmField
    val dispatcher: CoroutineDispatcher = Dispatchers.IO

    @JvmField
    val connectedState = MutableLiveData<Boolean>()

    @JvmField
    val connectingState = MutableLiveData<Boolean>()

    /** True asks the home screen to check the VPN permission; it answers on [stopEvents]. */
    @JvmField
    val stoppedState = MutableLiveData<Boolean>()

    @JvmField
    val failedState = MutableLiveData<Boolean>()

    /** Set when the service reaches the connected state. */
    @JvmField
    val connectedSignal = VpnSignal<Boolean>()

    /** The service stopped, or the service connection went away. */
    @JvmField
    val startEvents = VpnSignal<Boolean>()

    /** The answer of the VPN permission check: true when the VPN may start. */
    @JvmField
    val stopEvents = VpnSignal<Boolean>()

    /** True when the service connected, false when its connection failed. */
    @JvmField
    val connectEvents = VpnSignal<Boolean>()

    /** The service reported an error (true) or stopped on one (false). */
    @JvmField
    val errorEvents = VpnSignal<Boolean>()

    fun getStartEvents(): VpnSignal<Boolean> = startEvents

    fun getStopEvents(): VpnSignal<Boolean> = stopEvents

    fun getConnectEvents(): VpnSignal<Boolean> = connectEvents

    fun getErrorEvents(): VpnSignal<Boolean> = errorEvents

    /**
     * The last stop launched by startVpnForLevel or stopVpn; a new stop replaces the reference
     * without cancelling the old job.
     */
    @JvmField
    var stopJob: Job? = null

    /**
     * Set by toggleVpn, which joins it before returning.
     */
    @JvmField
    var disconnectJob: Job? = null

    /**
     * The application context is the key in clients, so any activity context maps to the same
     * binding; with a null context, BaseApp.context is used instead.
     */
    private val appContext: Context? = context?.applicationContext

    /** The service interface bound for the application context, or null. */
    val activeClient: VpnServiceInterface?
        get() = (appContext ?: BaseApp.context)?.let { clients[it]?.first }

    /** Ads treat a running VPN as the premium (ad-free) state. */
    val isPremium: Boolean
        get() = connected.get()

    val isConnected: Boolean
        /**
         * The JVM name keeps this getter apart from isConnected(), which would otherwise have the
         * same signature.
         */
        @JvmName("isConnectedValue") get() = connected.get()

    fun isConnected(): Boolean = connected.get()

    fun isConnecting(): Boolean = connecting.get()

    /** Whether the VPN runs; with [includeConnecting], a start in progress counts too. */
    fun isRunning(includeConnecting: Boolean): Boolean =
        connected.get() || (includeConnecting && connecting.get())

    /** Binds the service if needed; completes with whether a client is bound. */
    fun launchClient(): Deferred<Boolean> = GlobalScope.async(dispatcher) {
        BindServiceCoroutine(this@VpnManager).run()
    }

    /**
     * Binds the VPN service for [context]. [onResult] gets whether the client callback could be
     * registered; [onDied] and [onDisconnected] are called when the service goes away.
     */
    fun bindService(
        context: Context,
        onResult: (Boolean) -> Unit,
        onDied: () -> Unit,
        onDisconnected: () -> Unit
    ) {
        // Capacity 1 lets the single result be sent with trySend before anyone receives it.
        val result = Channel<Boolean>(1)
        val serviceRef = Ref.ObjectRef<VpnServiceInterface>()
        val connection = VpnServiceConnection(
            this, serviceRef, onDied, context,
            ConnectionCheckLambda(result, ConnectionState(this), Ref.BooleanRef()), onDisconnected
        )
        // The entry goes in before the bind, with no service interface yet; refreshClient treats
        // that as a bind still pending.
        clients[context] = Pair(null, connection)
        GlobalScope.launch(Dispatchers.Default) {
            // Waits on a Default thread for the connection's check, and onResult runs there.
            // linkToDeath is attempted only when the client registered, and a failure in it does
            // not change the result.
            val registered = result.receive()
            if (registered) {
                try {
                    serviceRef.element?.asBinder()?.linkToDeath(connection, 0)
                } catch (_: Exception) {
                }
            }
            onResult(registered)
        }
        // Mode 1 turns the service notification off; a missing setting or missing prefs counts as
        // 2, so the notification stays on.
        val notificationMode = PrefsHolder.prefs?.getInt("enableNotification", 2) ?: 2
        val intent = Intent(context, AppVpnService::class.java)
            .setAction("com.miderex.core.VPN_SERVICE_ACTION_BIND")
            .putExtra("com.miderex.core.KEY_ENABLE_NOTIFICATION", notificationMode != 1)
            .putExtra("com.miderex.core.KEY_DAEMON_NOTIFICATION", true)
            .putExtra("com.miderex.core.KEY_HOST_PROXY_MODE", 100)
            .putExtra("com.miderex.core.KEY_USING_NEW_ADS_SERVER", true)
        // A SecurityException from the system counts as a failed bind.
        val bound = try {
            context.bindService(intent, connection, Context.BIND_AUTO_CREATE)
        } catch (_: SecurityException) {
            false
        }
        // A failed bind leaves no entry and sends false, so the waiter still calls
        // onResult(false).
        if (!bound) {
            clients.remove(context)
            result.trySend(false)
        }
    }

    /** Drops the binding of [context], so that the next [launchClient] binds anew. */
    fun refreshClient(context: Context) {
        // The context argument is used as the key only when neither the application context nor
        // BaseApp.context is known.
        val key = appContext ?: BaseApp.context ?: context
        val connection = clients[key]?.second ?: return
        // A binding that already has a service interface is kept; only one still waiting for its
        // connection is dropped.
        if (clients[key]?.first != null) return
        clients.remove(key)
        try {
            // Unbinding something the system no longer holds throws IllegalArgumentException,
            // which is ignored.
            key.unbindService(connection)
        } catch (_: IllegalArgumentException) {
        }
    }

    /** Starts the VPN with an automatically chosen server. */
    fun startVpn(context: Context): Job = GlobalScope.launch(Dispatchers.Main) {
        // Clears any earlier permission answer, so this start waits for its own.
        stopEvents.reset()
        StartVpnCoroutine(this@VpnManager, context).run()
    }

    /** Switches the running VPN to the server chosen last. */
    fun launchVpn(context: Context): Job = GlobalScope.launch(Dispatchers.Main) {
        changePhysicsVpnServerFromAnyWhere(context)
    }

    suspend fun changePhysicsVpnServerFromAnyWhere(context: Context?) {
        // Without a context and without BaseApp.context, this throws a NullPointerException.
        PhysicsVpnServerSwitch(this, context ?: BaseApp.context!!).execute()
    }

    /** Stops the VPN for [level] without the client's own stop handling; the service stops. */
    fun startVpnForLevel(context: Context, level: Int) {
        // Drops a stop reported before (a connect's takeover step reports one), so that a wait
        // on [startEvents] ends with this stop, not before it.
        startEvents.reset()
        // Only the service is told, unlike in stopVpnService: connected stays as it was and no
        // stop action reaches the listeners.
        stopJob = GlobalScope.launch(dispatcher) {
            stopVpnServiceInternal(context, level)
        }
    }

    /** Clears the start and stop flags and starts the VPN again. */
    fun resetVpnState(context: Context) {
        connecting.set(false)
        stopping.set(false)
        stopRequested.set(false)
        startVpn(context)
    }

    /** Ends a start, or stops the running VPN, with [reason] as the stop reason. */
    fun stopVpn(context: Context, reason: Int) {
        // Clearing these first makes isRunning(true) false at once unless the VPN is connected.
        connecting.set(false)
        stopping.set(false)
        stopJob = GlobalScope.launch(dispatcher) {
            stopVpnService(context, reason)
        }
    }

    suspend fun stopVpnService(context: Context?, reason: Int) {
        stopVpnServiceInternal(context, reason)
        // The service is told first and the flag cleared before the stop action, so listeners that
        // read isConnected() when the action arrives see false.
        connected.set(false)
        sendVpnAction(context, "com.vpnmaster.vpn.ACTION_VPN_STOP")
    }

    suspend fun stopVpnServiceInternal(context: Context?, reason: Int) {
        // Without a bound client nothing happens; a missing interface or a failing setMode is
        // ignored as well.
        if (!launchClient().await()) return
        try {
            activeClient?.setMode(reason)
        } catch (_: Exception) {
        }
    }

    /** Disconnects on the user's request (the stop button, a notification, a tile). */
    suspend fun stopVpnServiceFromAnyWhere(context: Context?, reason: Int) {
        app.vpn.home.stopVpnServiceFromAnyWhere(this, context ?: BaseApp.context!!, reason)
    }

    /** Stops the VPN when it runs, starts it otherwise. */
    suspend fun toggleVpn(context: Context?) {
        val ctx = context ?: BaseApp.context ?: return
        // A start still in progress counts as running, so a toggle during it stops it with reason
        // 1.
        if (isRunning(true)) {
            disconnectJob = GlobalScope.launch(dispatcher) { stopVpnServiceFromAnyWhere(ctx, 1) }
            disconnectJob?.join()
        } else {
            startVpn(ctx).join()
        }
    }

    /** Waits until the service reports the tunnel up (true) or failed (false), 30 s at most. */
    suspend fun startVpnServiceFromAnyWhere(context: Context?): Boolean {
        if (!launchClient().await()) return false
        // Example: no connect event within 30 s gives false, the same as a reported failure.
        return withTimeoutOrNull(30_000L) { connectEvents.receive() } ?: false
    }

    fun startVpnServiceAsync(): ReceiveChannel<Boolean> = GlobalScope.produce(dispatcher) {
        // The channel carries one result and then closes.
        send(startVpnServiceFromAnyWhere(BaseApp.context))
    }

    /** Asks the service to take the VPN over from another app's VPN. */
    suspend fun replaceOtherVpnServiceInternal(context: Context?): Boolean {
        if (!launchClient().await()) return false
        return try {
            activeClient?.stopTunnel()
            true
        } catch (_: Exception) {
            false
        }
    }

    fun replaceVpnAsync(): ReceiveChannel<Boolean> = GlobalScope.produce(dispatcher) {
        send(replaceOtherVpnServiceInternal(BaseApp.context))
    }

    /**
     * Hands the chosen servers to the service, which builds the tunnel. The outcome comes back as
     * service state changes.
     */
    fun fetchProxies(context: Context, log: Any?, proxies: List<Any?>, notification: Boolean, smoothCasting: Boolean) {
        // Cleared before the connect, so startVpnServiceFromAnyWhere waits for this attempt's
        // outcome, not an old one.
        connectEvents.reset()
        GlobalScope.launch(dispatcher) {
            // Items that are not Proxy objects are dropped, and a log of any other type becomes
            // null.
            connectVpn(context, log as? RealTimeTrafficLog, proxies.filterIsInstance<Proxy>(), notification, smoothCasting)
        }
    }

    suspend fun connectVpn(
        context: Context?,
        log: RealTimeTrafficLog?,
        proxies: List<Proxy>?,
        notification: Boolean,
        smoothCasting: Boolean
    ) {
        if (!launchClient().await()) return
        val client = activeClient ?: return
        // The app rules reach the service before the tunnel starts; null lists mean the stored
        // not-using-proxy apps and no using-proxy apps.
        changeVpnProxySetting(null, null)
        try {
            client.setFlags(smoothCasting, false)
            client.startTunnel(log, proxies ?: emptyList(), notification, ProxyHostConfig(100, null, null, null))
        } catch (_: Exception) {
            // A failure of setFlags or startTunnel is posted as false on errorEvents.
            errorEvents.post(false)
        }
    }

    /**
     * Gives the service the apps to keep out of the VPN and the apps to send through it; with no
     * lists (a connect), the apps stored as not using the proxy and none.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun changeVpnProxySetting(notUsingProxy: List<String>?, usingProxy: List<String>?) {
        if (!launchClient().await()) return
        try {
            // PackageNameCollector runs on the IO dispatcher only when no list is passed; any
            // failure of the collection or of the call is ignored.
            activeClient?.setAppRules(notUsingProxy ?: withContext(dispatcher, PackageNameCollector(appContext ?: BaseApp.context, null)
                as suspend CoroutineScope.() -> List<String>), usingProxy ?: emptyList(), false)
        } catch (_: Exception) {
        }
    }

    suspend fun updateUseAppsCoroutine(notUsingProxy: List<String>, usingProxy: List<String>) =
        changeVpnProxySetting(notUsingProxy, usingProxy)

    /**
     * Asks the service to measure [proxies]; the answer arrives on the returned channel once the
     * service reports it.
     */
    fun requestPings(proxies: List<Proxy>): Channel<List<ProxyQos>> {
        // The random id lets the answer be matched to this request when several are pending at
        // once.
        val id = UUID.randomUUID().toString()
        val answer = Channel<List<ProxyQos>>(1)
        // The request is registered before the send, so an answer that arrives at once finds its
        // channel.
        pendingRequests.add(kotlin.Pair(id, answer))
        GlobalScope.launch(dispatcher) {
            val sent = launchClient().await() && try {
                activeClient?.let { it.updateProxies(id, proxies); true } ?: false
            } catch (_: Exception) {
                false
            }
            if (!sent) {
                // kotlin.Pair compares by value, so a new pair with the same id and channel
                // removes the entry; the empty answer then ends the receiver's wait.
                pendingRequests.remove(kotlin.Pair(id, answer))
                answer.trySend(emptyList())
            }
        }
        return answer
    }

    /**
     * Suspends until the service answers; there is no timeout here.
     */
    suspend fun getUdpQos(proxies: List<Proxy>?): List<ProxyQos> = requestPings(proxies ?: emptyList()).receive()

    /** Whether the service reports a connected VPN; with [notify], the screens are told too. */
    suspend fun isVpnConnectedSync(notify: Boolean): Boolean {
        syncVpnStatus(notify)
        return connected.get()
    }

    /** Reads the service state into [connected]; with [notify], sends the matching action. */
    suspend fun syncVpnStatus(notify: Boolean) {
        if (launchClient().await()) {
            val state = try {
                // A missing interface or a failing call gives null, which leaves connected
                // unchanged; any state other than 2 clears it.
                activeClient?.state
            } catch (_: Exception) {
                null
            }
            if (state != null) connected.set(state == 2)
        }
        if (notify) {
            // The order is connected, then connecting, then stop requested. Example: connected
            // false and connecting true send the connecting action even when a stop was requested.
            sendVpnAction(
                BaseApp.context, when {
                    isConnected() -> "com.vpnmaster.vpn.ACTION_VPN_SUCCESS"
                    isConnecting() -> "com.vpnmaster.vpn.ACTION_VPN_CONNECTING"
                    stopRequested.get() -> "com.vpnmaster.vpn.ACTION_VPN_DISCONNECTING"
                    else -> "com.vpnmaster.vpn.ACTION_VPN_STOP"
                }
            )
        }
    }

    /** Brings the screens of [owner] up to date with the VPN state. */
    fun observeStatus(owner: LifecycleOwner) {
        GlobalScope.launch(Dispatchers.Main) { syncVpnStatus(true) }
    }

    /** Sends [action] to every registered listener, on the main thread. */
    fun sendVpnAction(context: Context?, action: String) {
        GlobalScope.launch(Dispatchers.Main, block = BroadcastDispatchAction(this, action, null).block())
    }

    suspend fun registerStatusListener(key: Int, listener: TrafficCallback?) {
        // Waits for the bind, whatever its result, before adding the listener; notifyStatusChanged
        // adds it at once.
        launchClient().await()
        // Runs on the main thread, since connectionIds is a plain HashMap used only there.
        withContext(Dispatchers.Main, RegisterStatusListenerLambda(this, listener, key, null).block())
    }

    /** Adds [listener] under [key] without waiting for the service. */
    fun notifyStatusChanged(key: Int, listener: TrafficCallback?) {
        GlobalScope.launch(Dispatchers.Main, block = RegisterStatusListenerLambda(this, listener, key, null).block())
    }

    fun unregisterStatusListener(key: Int) {
        GlobalScope.launch(Dispatchers.Main, block = UnregisterStatusListenerAction(this, key, null).block())
    }

    /**
     * Passes a changed notification setting to the service and asks the system to refresh the
     * app's quick-settings tiles.
     */
    fun registerTiles(context: Context) {
        // The notification setting goes to the service on every call, even on systems without
        // tiles.
        GlobalScope.launch(dispatcher) { NotificationSettingUpdate(this@VpnManager).execute() }
        // TileService and requestListeningState exist from API 24.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) return
        // The query is limited to the app's package, so only the app's own tile services are
        // found.
        val services = context.packageManager.queryIntentServices(
            Intent(TileService.ACTION_QS_TILE).setPackage(context.packageName), 0
        )
        for (info in services) {
            TileService.requestListeningState(context, ComponentName(info.serviceInfo.packageName, info.serviceInfo.name))
        }
    }

    companion object {
        @JvmField
        @Volatile
        var instance: VpnManager? = null

        @JvmStatic
        fun getInstance(): VpnManager {
            // Double-checked locking on the volatile field: the lock is taken only while no
            // instance exists, and a manager made here has no context.
            instance?.let { return it }
            synchronized(VpnManager::class.java) {
                if (instance == null) {
                    instance = VpnManager(null)
                }
                return instance!!
            }
        }

        @JvmStatic
        fun setInstance(manager: VpnManager) {
            // Replaces the shared manager without taking the lock.
            instance = manager
        }

        /** A suspend lambda written as a Java class, as the block of a launch or withContext. */
        @Suppress("UNCHECKED_CAST")
        private fun Any.block(): suspend CoroutineScope.() -> Unit = this as suspend CoroutineScope.() -> Unit
    }
}
