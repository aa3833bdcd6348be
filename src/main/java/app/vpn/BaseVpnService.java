/*
 * Runs a VPN session for an app: onCreate builds the tap-through PendingIntent and first
 * notification, and onBind reads mode and notification flags from the bind intent. startVpn, given
 * a non-empty proxy list, draws random loopback ports into VpnPaths.config. It then creates each
 * missing helper in turn: process pool, traffic monitor, protect-socket server, DNS relay, native
 * proxy process, tun2socks and QoS prober. Stop requests from revoke, destroy or a failed start
 * all go through reportStopReason, which records a static reason code and queues StopVpnBlock on
 * the single-threaded dnsScope. Proxy-mode and list flags are static, so every instance of the
 * class sees the same values.
 */
package app.vpn;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.VpnService;
import android.os.Binder;
import android.os.IBinder;
import android.os.ParcelFileDescriptor;
import android.os.RemoteCallbackList;

import app.ads.CoroutineUtils;
import app.config.ProxyConfig;
import app.config.VpnPaths;
import app.dns.DnsChannelLoop;
import app.dns.DnsClient;
import app.dns.DnsRelay;
import app.dns.DomainFilter;
import app.dns.ProxyEndpoint;
import app.guard.GuardedProcessPool;
import app.pool.AppUtils;
import app.proxy.qos.HostResolverContext;
import app.proxy.qos.NetworkResolver;
import app.proxy.qos.ProtectSocketServer;
import app.proxy.qos.ProxyServiceConfig;
import app.proxy.qos.QosGuardStartCoroutine;
import app.proxy.qos.QosProber;
import app.proxy.qos.StatsLoop;
import app.proxy.qos.TrafficMonitor;
import app.proxy.qos.TrafficMonitorStarter;
import app.proxy.qos.Tun2SocksServer;

import com.miderex.core.model.Proxy;
import com.miderex.core.model.RealTimeTrafficLog;
import com.miderex.core.vpn.config.RuleConstants;
import com.miderex.vpnmaster.AppVpnService;
import com.miderex.vpnmaster.home.ui.activity.HomeActivity;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.ExecutorCoroutineDispatcher;
import kotlinx.coroutines.GlobalScope;

import java.io.File;
import java.io.IOException;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URISyntaxException;
import java.nio.channels.DatagramChannel;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Random;
import java.util.concurrent.ConcurrentSkipListSet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;

import unnamed.MultiActionLambda;
import kotlin.collections.CollectionsKt;

public abstract class BaseVpnService extends VpnService {

  /**
   * Each dispatcher wraps its own single-thread executor, built in the constructor, so jobs sent
   * to one run one after another in order. launchInScope uses dnsScope and notifyStatusChanged
   * uses ioScope.
   */
  public final ExecutorCoroutineDispatcher monitorScope;
  public final ExecutorCoroutineDispatcher dnsScope;
  public static final BaseVpnService instance = null;
  public Proxy currentProxy;
  public Proxy selectedProxy;
  public AtomicLong startTimeMillis = new AtomicLong(System.currentTimeMillis());

  public int sessionPort;

  public boolean enableNotification = true;
  public boolean daemonNotification = true;

  public ParcelFileDescriptor vpnInterface;
  public GuardedProcessPool processRunner;
  public ProxyServiceConfig nativeProcess;
  public Tun2SocksServer tunnelSupervisor;
  public QosProber qosGuard;
  public ProtectSocketServer dnsWatcher;
  public HostResolverContext proxyRouter;

  public TrafficMonitor connectionMonitor;
  public RealTimeTrafficLog trafficLog;

  /**
   * Drawn once when the class loads: nextInt(200) gives 0 to 199, so the id lies in 1000 to 1199.
   * NOTIFICATION_ID and mId copy this value.
   */
  public static final int notificationId = new Random().nextInt(200) + 1000;

  /**
   * Created with one permit and none taken, so at most one coroutine can hold it at a time.
   */
  public final kotlinx.coroutines.sync.Semaphore notificationChannel = kotlinx.coroutines.sync.SemaphoreKt.Semaphore(1, 0);

  public PendingIntent mainPendingIntent;
  public Binder binder = new VpnServiceStub(this);

  /**
   * onDestroy swaps in a fresh, empty list. The callbacks listed in registeredCallbacks are
   * unregistered from this one by unregisterCallbacks.
   */
  public RemoteCallbackList<VpnServiceCallback> callbacks = new RemoteCallbackList<>();
  public String startingText = "App is starting...";
  public String dismissText = "Notification would dismiss in 5s";

  public ConcurrentSkipListSet<String> allowedPackages = new ConcurrentSkipListSet<>();
  public ConcurrentSkipListSet<String> blockedPackages = new ConcurrentSkipListSet<>();

  public static boolean modeBypassChina;
  public static boolean modeGlobalProxy;
  public static boolean modeFullProxy;
  public static boolean isDebugMode;

  public boolean initialized = true;
  public boolean started;

  public ArrayList<VpnServiceCallback> registeredCallbacks = new ArrayList<VpnServiceCallback>();

  /**
   * Establishes the tun interface off the main thread (ServiceAsyncTask); the deferred gives the
   * descriptor, or null when the system refused.
   */
  public kotlinx.coroutines.Deferred<ParcelFileDescriptor> prepareTunnel() {
    // launchStart only casts the untyped Deferred from launchAsyncTask, so the result arrives from
    // a coroutine on Dispatchers.IO.
    return launchStart(this);
  }

  public final ExecutorCoroutineDispatcher workerScope;
  public static boolean usingNewAdsServer = true;

  public final ExecutorCoroutineDispatcher ioScope;

  public final long getUptime() {
    // Milliseconds since startTimeMillis, which is set at construction. For example, a start at
    // 1,000 and a call at 61,000 returns 60,000.
    return System.currentTimeMillis() - startTimeMillis.get();
  }


  /**
   * Four separate executors mean slow DNS work cannot delay status broadcasts on ioScope, and the
   * reverse.
   */
  public BaseVpnService() {
    ExecutorService s = Executors.newSingleThreadExecutor();
    Intrinsics.checkNotNullExpressionValue(s, "Executors.newSingleThreadExecutor()");
    this.workerScope = kotlinx.coroutines.ExecutorsKt.from(s);
    ExecutorService s2 = Executors.newSingleThreadExecutor();
    Intrinsics.checkNotNullExpressionValue(s2, "Executors.newSingleThreadExecutor()");
    this.ioScope = kotlinx.coroutines.ExecutorsKt.from(s2);
    ExecutorService s3 = Executors.newSingleThreadExecutor();
    Intrinsics.checkNotNullExpressionValue(s3, "Executors.newSingleThreadExecutor()");
    this.monitorScope = kotlinx.coroutines.ExecutorsKt.from(s3);
    ExecutorService s4 = Executors.newSingleThreadExecutor();
    Intrinsics.checkNotNullExpressionValue(s4, "Executors.newSingleThreadExecutor()");
    this.dnsScope = kotlinx.coroutines.ExecutorsKt.from(s4);
  }

  public static final kotlinx.coroutines.Deferred launchAsyncTask(BaseVpnService baseVpnService) {
    Objects.requireNonNull(baseVpnService);
    return CoroutineUtils.async(GlobalScope.INSTANCE, kotlinx.coroutines.Dispatchers.getIO(), null, new ServiceAsyncTask(baseVpnService, null), 2, null);
  }

  // Drains the registered callbacks, unregistering each one.
  public static final void unregisterCallbacks(BaseVpnService baseVpnService) {
    // Each pass takes the current head of the list and removes it in finally, even when unregister
    // throws, so the list shrinks on every pass and the loop ends. With duplicate entries, remove
    // drops one occurrence at a time, so each copy is unregistered again.
    for (VpnServiceCallback callback = CollectionsKt.firstOrNull(baseVpnService.registeredCallbacks);
        callback != null;
        callback = CollectionsKt.firstOrNull(baseVpnService.registeredCallbacks)) {
      try {
        baseVpnService.callbacks.unregister(callback);
      } catch (Exception ignored) {
      } finally {
        baseVpnService.registeredCallbacks.remove(callback);
      }
    }
  }

  public final void launchInScope(kotlin.jvm.functions.Function1<? super kotlin.coroutines.Continuation<? super kotlin.Unit>, ? extends Object> block) {
    // Every block passed here shares dnsScope's single thread, so stop blocks queued by
    // reportStopReason run one at a time, in the order they were queued.
    CoroutineUtils.launch(GlobalScope.INSTANCE, dnsScope, null, new LaunchInScopeBlock(this, block, null), 2, null);
  }

  public void notifyStatusChanged(int i) {
    // Sends the state code i through RunningStateBroadcastTask on ioScope, so the caller does not
    // wait for the broadcast.
    CoroutineUtils.launch(
        GlobalScope.INSTANCE,
        ioScope,
        null,
        new RunningStateBroadcastTask(this, i, null),
        2,
        null);
  }

  public final void setProxyMode(int i) {
    // 100 gives bypass only, 101 gives global, and 102 gives global plus full. Any other value
    // leaves the three mode flags as they were, but the two list flags below are still recomputed
    // from them.
    if (i == 100) {
      modeBypassChina = true;
      modeGlobalProxy = false;
      modeFullProxy = false;
    } else if (i == 101) {
      modeBypassChina = false;
      modeGlobalProxy = true;
      modeFullProxy = false;
    } else if (i == 102) {
      modeBypassChina = false;
      modeGlobalProxy = true;
      modeFullProxy = true;
    }
    // The bypass list goes with the bypass mode and the pass list with the global modes.
    bypassListEnabled = modeBypassChina;
    passListEnabled = modeGlobalProxy;
  }

  /**
   * Every call redraws the ports and rebuilds VpnPaths.config, while helpers made by an earlier
   * call are kept. list.get(0) is the proxy used throughout, so an empty list throws
   * IndexOutOfBoundsException.
   */
  public static final void startVpn(BaseVpnService baseVpnService, List list) throws IOException, NoSuchMethodException, URISyntaxException {
    Objects.requireNonNull(baseVpnService);
    VpnPaths paths = VpnPaths.INSTANCE;
    kotlin.random.Random random = kotlin.random.Random.Default;
    // Random local ports for the SOCKS, DNS and US SOCKS listeners
    int g3 = random.nextInt(700) + 1300;
    String host = "127.0.0.1";
    VpnPaths.localSocketAddress = new InetSocketAddress("127.0.0.1", g3);
    int g4 = random.nextInt(700) + 5300;
    VpnPaths.domainSocketAddress = new InetSocketAddress("127.0.0.1", g4);
    int g5 = random.nextInt(700) + 1893;
    VpnPaths.usaSocketAddress = new InetSocketAddress("127.0.0.1", g5);
    String localHost = VpnPaths.localSocketAddress.getHostString();
    Intrinsics.checkNotNullExpressionValue(localHost, "localSocket.hostString");
    int localPort = VpnPaths.localSocketAddress.getPort();
    String domainHost = VpnPaths.domainSocketAddress.getHostString();
    Intrinsics.checkNotNullExpressionValue(domainHost, "domainSocket.hostString");
    int domainPort = VpnPaths.domainSocketAddress.getPort();
    String usaHost = VpnPaths.usaSocketAddress.getHostString();
    Intrinsics.checkNotNullExpressionValue(usaHost, "usaSocket.hostString");
    int usaPort = VpnPaths.usaSocketAddress.getPort();
    // Arguments in order: local SOCKS host and port, DNS host and port, three fixed addresses
    // passed through unchanged, then US SOCKS host and port.
    VpnPaths.config = new ProxyConfig(localHost, localPort, domainHost, domainPort, "172.19.0.2", "172.19.0.1", "10.20.211.1", usaHost, usaPort);
    if (baseVpnService.processRunner == null) {
      Object companion = GuardedProcessPool.Companion;
      // Made once and shared: the native proxy and tun2socks below both start their processes
      // through this pool. It is given a StartLocalServersErrorTask.
      GuardedProcessPool guardedProcessPool2 = new GuardedProcessPool(new StartLocalServersErrorTask(baseVpnService, null));
      baseVpnService.processRunner = guardedProcessPool2;
    }
    if (baseVpnService.connectionMonitor == null) {
      TrafficMonitor trafficMonitor = new TrafficMonitor(baseVpnService, baseVpnService);
      // The monitor is passed as the scope, so its StartMonitor job lives in the monitor's own
      // coroutine scope.
      trafficMonitor.job = CoroutineUtils.launch(trafficMonitor, null, null, new TrafficMonitorStarter(trafficMonitor, null), 3, null);
      baseVpnService.connectionMonitor = trafficMonitor;
    }
    if (baseVpnService.dnsWatcher == null) {
      ProtectSocketServer protectSocketServer2 = new ProtectSocketServer(baseVpnService, baseVpnService);
      protectSocketServer2.job = CoroutineUtils.launch(protectSocketServer2, kotlinx.coroutines.Dispatchers.getIO(), null, new StatsLoop(protectSocketServer2, null), 2, null);
      baseVpnService.dnsWatcher = protectSocketServer2;
    }
    HostResolverContext currentRouter = baseVpnService.proxyRouter;
    // On the first start a resolver context and DNS relay are built and bound. On later starts
    // only the proxy on the existing context and its cached relay is swapped.
    if (currentRouter == null) {
      Object cache = HostResolverContext.networkCache;
      HostResolverContext resolverContext = new HostResolverContext(baseVpnService, baseVpnService, (Proxy) list.get(0), new HostLookup(baseVpnService), new HostInserter(baseVpnService), new LogHostFunction(baseVpnService));
      URI dns = new URI("dns://8.8.4.4");
      Object helper = DnsRelay.helper;
      BaseVpnService relayService = resolverContext.service;
      Context relayContext = resolverContext.context;
      NetworkResolver networkResolver = new NetworkResolver(resolverContext);
      String host2 = dns.getHost();
      Intrinsics.checkNotNullExpressionValue(host2, "dns.host");
      int controlPort = dns.getPort();
      if (controlPort < 0) {
        controlPort = 53;
      }
      DnsClient dnsClient = new DnsClient(host2, controlPort);
      String host3 = VpnPaths.config.localSocks5Address;
      String str = Intrinsics.areEqual(host3, "0.0.0.0") ? host : VpnPaths.config.localSocks5Address;
      int port = VpnPaths.config.localSocks5Port;
      InetSocketAddress inetSocketAddress = new InetSocketAddress(str, port);
      String host4 = VpnPaths.config.localUSSocks5Address;
      String str2 = !Intrinsics.areEqual(host4, "0.0.0.0") ? VpnPaths.config.localUSSocks5Address : host;
      int port2 = VpnPaths.config.localUSSocks5Port;
      InetSocketAddress inetSocketAddress2 = new InetSocketAddress(str2, port2);
      DomainFilter domainFilter = new DomainFilter("");
      kotlin.text.Regex googleApiRegex = new kotlin.text.Regex("(^|\\.)googleapis(\\.[a-zA-Z0-9]([a-zA-Z0-9-]{0,61}[a-zA-Z0-9])?){1,2}$");
      Proxy proxy = resolverContext.proxy;
      kotlin.jvm.functions.Function2<String, String, List<String>> getHost = resolverContext.getHost;
      kotlin.jvm.functions.Function3<String, String, List<String>, kotlin.Unit> insertHost = resolverContext.insertHost;
      kotlin.jvm.functions.Function1<String, kotlin.Unit> logHost = resolverContext.logHost;
      DnsRelay dnsRelay = new DnsRelay(relayService, relayContext, networkResolver, dnsClient, inetSocketAddress, inetSocketAddress2, domainFilter, googleApiRegex, proxy, getHost, insertHost, logHost);
      String bypassLanMode = RuleConstants.bypassLanMode;
      String routeMode = RuleConstants.bypassLanMode;
      // Only "bypass-china" and unrecognised modes turn the filter on
      switch (routeMode) {
        case "china-list":
          break;
        case "custom-rules":
          break;
        case "gfwlist":
          break;
        case "bypass-china":
          dnsRelay.filterEnabled = true;
          break;
        case "bypass-lan-china":
          break;
        default:
          dnsRelay.filterEnabled = true;
          break;
      }
      // Keyed by the resolver context, so a later startVpn can find this relay and give it the new
      // proxy.
      HostResolverContext.networkCache.put(resolverContext, dnsRelay);
      ProxyConfig config = VpnPaths.config;
      String dnsAddress = config.localDnsAddress;
      int dnsPort = config.localDnsPort;
      InetSocketAddress listenAddress = new InetSocketAddress(dnsAddress, dnsPort);
      Intrinsics.checkNotNullParameter(listenAddress, "listen");
      DatagramChannel channel = DatagramChannel.open();
      String relayHost = dnsRelay.proxy.getHost();
      String endpointHost = relayHost == null ? "" : relayHost;
      int endpointPort = dnsRelay.proxy.getPort();
      dnsRelay.proxyEndpoint = new ProxyEndpoint(endpointHost, endpointPort, 1);
      // The channel is non-blocking so that DnsChannelLoop can poll it. SO_REUSEADDR is set before
      // bind because it has no effect once the socket is bound.
      channel.configureBlocking(false);
      DatagramSocket datagramSocket = channel.socket();
      Intrinsics.checkNotNullExpressionValue(datagramSocket, "socket()");
      datagramSocket.setReuseAddress(true);
      channel.socket().bind(listenAddress);
      // The loop runs in the relay's own scope and reads queries from the bound channel.
      CoroutineUtils.launch(dnsRelay, null, null, new DnsChannelLoop(channel, null, dnsRelay, listenAddress), 3, null);
      baseVpnService.proxyRouter = resolverContext;
    } else {
      Proxy proxy2 = (Proxy) list.get(0);
      Intrinsics.checkNotNullParameter(proxy2, "proxy");
      currentRouter.proxy = proxy2;
      // The relay may be missing from the cache, and then only the context's proxy changes.
      DnsRelay hostResolver2 = HostResolverContext.networkCache.get(currentRouter);
      if (hostResolver2 != null) {
        Intrinsics.checkNotNullParameter(proxy2, "proxy");
        hostResolver2.proxy = proxy2;
      }
    }
    // Builds the native proxy's command line. Slot 0 is the full library path, and flags follow in
    // pairs: -p port, -s host, -k password, -m method, -b and -l for the local SOCKS bind, -t 60,
    // then -u and -S, the analyse file path, --protect_path with its file, -V, -D and --mtu 1500.
    // A null host, password or method becomes "".
    if (baseVpnService.nativeProcess == null) {
      GuardedProcessPool runner3 = baseVpnService.processRunner;
      Intrinsics.checkNotNull(runner3);
      Proxy proxy3 = (Proxy) list.get(0);
      ProxyServiceConfig serviceConfig = new ProxyServiceConfig(baseVpnService, runner3, proxy3);
      String[] list3 = new String[24];
      String str7 = serviceConfig.context.getApplicationInfo().nativeLibraryDir;
      list3[0] = new File(str7, "libabcd.so").getAbsolutePath();
      list3[1] = "-p";
      list3[2] = String.valueOf(serviceConfig.proxy.getPort());
      list3[3] = "-s";
      String host7 = serviceConfig.proxy.getHost();
      list3[4] = host7 == null ? "" : host7;
      list3[5] = "-k";
      String pass = serviceConfig.proxy.getPass();
      list3[6] = pass == null ? "" : pass;
      list3[7] = "-m";
      String method = serviceConfig.proxy.getMethod();
      list3[8] = method != null ? method : "";
      list3[9] = "-b";
      ProxyConfig config2 = VpnPaths.config;
      list3[10] = config2.localSocks5Address;
      list3[11] = "-l";
      list3[12] = String.valueOf(config2.localSocks5Port);
      list3[13] = "-t";
      list3[14] = "60";
      list3[15] = "-u";
      list3[16] = "-S";
      Context context2 = serviceConfig.context;
      Intrinsics.checkNotNullParameter(context2, "context");
      String analysePath = paths.getAnalyseFile(context2).getAbsolutePath();
      Intrinsics.checkNotNullExpressionValue(analysePath, "getAnalyseFile(context).absolutePath");
      list3[17] = analysePath;
      list3[18] = "--protect_path";
      Context context3 = serviceConfig.context;
      Intrinsics.checkNotNullParameter(context3, "context");
      String protectPath = paths.getProtectFile(context3).getAbsolutePath();
      Intrinsics.checkNotNullExpressionValue(protectPath, "getProtectFile(context).absolutePath");
      list3[19] = protectPath;
      list3[20] = "-V";
      list3[21] = "-D";
      list3[22] = "--mtu";
      list3[23] = String.valueOf(1500);
      ArrayList list4 = CollectionsKt.arrayListOf(list3);

      // Options are appended after the fixed 24 in a set order: -O, then the obfs plugin, then the
      // v2ray plugin. If both plugin switches are on, two --plugin pairs are added.
      if (serviceConfig.proxy.getOld()) {
        list4.add("-O");
      }
      if (serviceConfig.proxy.getObfs()) {
        list4.add("--plugin");
        String str9 = serviceConfig.context.getApplicationInfo().nativeLibraryDir;
        list4.add(new File(str9, "libff.so").getAbsolutePath());
        list4.add("--plugin-opts");
        list4.add(serviceConfig.proxy.getObfsParam());
      }
      if (serviceConfig.proxy.getV2ray()) {
        list4.add("--plugin");
        String str10 = serviceConfig.context.getApplicationInfo().nativeLibraryDir;
        list4.add(new File(str10, "libvv.so").getAbsolutePath());
        list4.add("--plugin-opts");
        list4.add(serviceConfig.proxy.getV2rayParam());
      }
      list4.add("--local-acl");
      // "1" when the global modes (101 or 102) are set, and "0" for bypass mode or before any mode
      // is set.
      list4.add(modeGlobalProxy ? "1" : "0");
      GuardedProcessPool processPool = serviceConfig.processPool;
      Context context4 = serviceConfig.context;
      kotlin.Lazy lazyDelegate = GuardedProcessPool.lazyDelegate;
      processPool.startProcess("libabcd.so", list4, context4, null);
      baseVpnService.nativeProcess = serviceConfig;
    }
    // checkNotNull throws if vpnInterface is still null at this point, so the tun interface must
    // exist before the first start.
    if (baseVpnService.tunnelSupervisor == null) {
      GuardedProcessPool runner32 = baseVpnService.processRunner;
      Intrinsics.checkNotNull(runner32);
      ParcelFileDescriptor parcelFileDescriptor3 = baseVpnService.vpnInterface;
      Intrinsics.checkNotNull(parcelFileDescriptor3);
      MultiActionLambda multiActionLambda = new MultiActionLambda(3, baseVpnService);
      Tun2SocksServer tun2socks = new Tun2SocksServer(baseVpnService, runner32, parcelFileDescriptor3, multiActionLambda);
      tun2socks.startProcess();
      baseVpnService.tunnelSupervisor = tun2socks;
    }
    if (baseVpnService.qosGuard == null) {
      AppUtils appUtils = AppUtils.INSTANCE;
      // The QoS guard starts only when the package name hash matches one of these prefixes
      String packageName = baseVpnService.getPackageName();
      Intrinsics.checkNotNullExpressionValue(packageName, "packageName");
      // Each check takes the first 11 characters of the hash and compares them ignoring case. With
      // equal lengths, contains amounts to equality, and a shorter hash never matches.
      if (!kotlin.text.StringsKt.contains(CoroutineUtils.take(appUtils.hash(packageName), 11), "3db5097136d", true)) {
        String packageName1 = baseVpnService.getPackageName();
        Intrinsics.checkNotNullExpressionValue(packageName1, "packageName");
        if (!kotlin.text.StringsKt.contains(CoroutineUtils.take(appUtils.hash(packageName1), 11), "b952df3e90f", true)) {
          String packageName2 = baseVpnService.getPackageName();
          Intrinsics.checkNotNullExpressionValue(packageName2, "packageName");
          if (!kotlin.text.StringsKt.contains(CoroutineUtils.take(appUtils.hash(packageName2), 11), "bbc454b31d5", true)) {
            // When no prefix matches, startVpn returns with qosGuard still null, so the check runs
            // again on the next call. Nothing after this block is skipped.
            return;
          }
        }
      }
      Proxy proxy4 = (Proxy) list.get(0);
      QosProber prober = new QosProber(baseVpnService, proxy4);
      QosGuardFailHandler failHandler = new QosGuardFailHandler(baseVpnService);
      Intrinsics.checkNotNullParameter(failHandler, "onQosGuardFail");
      // The prober runs on Dispatchers.IO, with QosGuardFailHandler as the callback for a failed
      // guard.
      prober.job = CoroutineUtils.launch(GlobalScope.INSTANCE, kotlinx.coroutines.Dispatchers.getIO(), null, new QosGuardStartCoroutine(prober, failHandler, null), 2, null);
      baseVpnService.qosGuard = prober;
    }
  }

  public final void reportStopReason(int stopReason) {
    // The static code and the stopping flag are set before the stop block is queued, so they
    // already show the reason while the block waits. The codes seen here are 3 for a failed start,
    // 4 for revoke and 6 for destroy.
    stateCode = stopReason;
    stopping = true;
    launchInScope(new StopVpnBlock(this, stopReason, null));
  }

  public abstract List<String> getBypassApps();

  public boolean isAutoStartEnabled() {
    return false;
  }

  @Override
  public IBinder onBind(Intent intent) {
    Intrinsics.checkNotNullParameter(intent, "intent");
    String action = intent.getAction();
    // Three cases: the system's VpnService action gets the platform binder, the custom bind action
    // gets the local binder after its extras are read, and any other action gets a dismiss notice
    // and null.
    if (Intrinsics.areEqual("android.net.VpnService", action)) {
      return super.onBind(intent);
    }
    if (Intrinsics.areEqual("com.miderex.core.VPN_SERVICE_ACTION_BIND", action)) {
      // Missing extras fall back to defaults: both notification flags true, mode 100 (bypass) and
      // the new ads server flag true.
      this.enableNotification =
          intent.getBooleanExtra("com.miderex.core.KEY_ENABLE_NOTIFICATION", true);
      this.daemonNotification =
          intent.getBooleanExtra("com.miderex.core.KEY_DAEMON_NOTIFICATION", true);
      setProxyMode(intent.getIntExtra("com.miderex.core.KEY_HOST_PROXY_MODE", 100));
      usingNewAdsServer =
          intent.getBooleanExtra("com.miderex.core.KEY_USING_NEW_ADS_SERVER", true);
      if (this.enableNotification && this.daemonNotification) {
        // This cast throws ClassCastException for any subclass that is not AppVpnService.
        AppVpnService appVpnService = (AppVpnService) this;
        PendingIntent pendingInt = mainPendingIntent;
        String text = "Tap to connect";
        // Mask 4 makes updateNotification$default replace the third argument with
        // !daemonNotification. Inside this branch daemonNotification is true, so false is passed.
        updateNotification$default(appVpnService, pendingInt, text, false, 4, null);
      }
      return binder;
    }
    updateNotification(mainPendingIntent, dismissText, true);
    return null;
  }

  @Override
  public void onCreate() {
    super.onCreate();
    AppUtils appUtils = AppUtils.INSTANCE;
    AppVpnService appVpnService = (AppVpnService) this;
    Intrinsics.checkNotNullParameter(appVpnService, "context");
    // The intent carries source 10010 for the activity.
    Intent intent = new Intent(BaseApp.context, HomeActivity.class);
    intent.putExtra("source", 10010);
    intent.setFlags(603979776);
    // Each onCreate uses a random request code, so this PendingIntent is kept apart from others
    // that target the same intent with another code.
    PendingIntent intent2 = PendingIntent.getActivity(
        appVpnService,
        kotlin.random.Random.Default.nextInt(),
        intent,
        0);
    Intrinsics.checkNotNullExpressionValue(intent2, "PendingIntent.getActivit\u2026xtInt(), resultIntent, 0)");
    mainPendingIntent = intent2;
    updateNotification(mainPendingIntent, startingText, true);
  }


  @Override
  public void onDestroy() {
    try {
      // Removes the notification before teardown; super.onDestroy runs before the service's own
      // fields are cleared.
      stopForeground(true);
      super.onDestroy();
      this.callbacks = new RemoteCallbackList<>();
      ParcelFileDescriptor vfd = this.vpnInterface;
      if (vfd != null) {
        // close can throw a checked IOException, which is why the body is wrapped and rethrown
        // through sneakyThrow.
        vfd.close();
      }
      this.vpnInterface = null;
      // The stop block for reason 6 is queued on dnsScope after the tun descriptor is already
      // closed.
      reportStopReason(6);
    } catch (Throwable throwable) {
      throw sneakyThrow(throwable);
    }
  }


  @Override
  public void onRevoke() {
    super.onRevoke();
    // Reason 4 is used when the system revokes the VPN permission.
    reportStopReason(4);
  }


  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    // Every start command only refreshes the notification with the dismiss text. Sessions
    // themselves start elsewhere.
    updateNotification(mainPendingIntent, dismissText, true);
    return 2;
  }

  public static void updateNotification$default(
      BaseVpnService baseVpnService,
      PendingIntent pendingIntent,
      String str,
      boolean z,
      int i,
      Object obj) {
    // When bit 4 of i is set, z is replaced by !daemonNotification, and obj is ignored. For
    // example, i = 4 with daemonNotification false passes true, while i = 0 passes z through.
    baseVpnService.updateNotification(pendingIntent, str, (i & 4) != 0 ? !baseVpnService.daemonNotification : z);
  }

  public abstract void updateNotification(PendingIntent pendingIntent, String str, boolean z);

  // Rethrows a checked exception without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast to T is erased at run time, so the original throwable, checked or not, is thrown as
    // is. The RuntimeException return type only lets a caller write "throw sneakyThrow(t)",
    // because the method never returns.
    throw (T) thrown;
  }

  /**
   * The id of the foreground notification (the same id startForeground and every update use).
   */
  public static final int NOTIFICATION_ID = notificationId;
  /**
   * Holds the same value as notificationId.
   */
  public static final int mId = notificationId;

  /**
   * The last stop reason reported.
   */
  public static int stateCode;

  /**
   * Set per app rules: whether BypassOrPassList works as a bypass list (1) or a pass list (2).
   */
  public static boolean bypassListEnabled;
  /**
   * setProxyMode sets this from modeGlobalProxy and bypassListEnabled from modeBypassChina. After
   * mode 100, 101 or 102 exactly one of them is true, and before any call both are false.
   */
  public static boolean passListEnabled;

  /**
   * True from a stop request until its teardown has finished.
   */
  public boolean stopping;

  /**
   * The notification stays (in the foreground) after a stop while both notification flags are on.
   */
  public boolean getKeepForeground() {
    // Both flags start as true and are reset from the bind intent in onBind, so the notification
    // is kept unless a bind turns one of them off.
    return enableNotification && daemonNotification;
  }

  /**
   * Starts establishing the tun interface on the IO dispatcher.
   */
  @SuppressWarnings("unchecked")
  public static kotlinx.coroutines.Deferred<ParcelFileDescriptor> launchStart(BaseVpnService baseVpnService) {
    // The double cast only changes the static type. The Deferred is the one launchAsyncTask
    // created.
    return (kotlinx.coroutines.Deferred<ParcelFileDescriptor>) (kotlinx.coroutines.Deferred) launchAsyncTask(baseVpnService);
  }

  /**
   * Closes the tun interface, if one is open.
   */
  public final void closeTunnel() {
    ParcelFileDescriptor vfd = this.vpnInterface;
    // The field is cleared before closing, so a repeated call finds null and does nothing. Close
    // errors are dropped.
    this.vpnInterface = null;
    if (vfd != null) {
      try {
        vfd.close();
      } catch (IOException ignored) {
      }
    }
  }

  /**
   * Mode 3 marks a failed start: the session is stopped with that reason. Other modes take effect
   * as proxy modes (100 to 102).
   */
  public final void setMode(int mode) {
    // For example, setMode(3) queues a stop with reason 3, while setMode(101) switches to the
    // global proxy mode.
    if (mode == 3) {
      reportStopReason(3);
    } else {
      setProxyMode(mode);
    }
  }

  public static void showNotification$default(BaseVpnService baseVpnService, PendingIntent pendingIntent, String str, boolean z, int i, Object obj) {
    // Forwards every argument unchanged, so the bit 4 rule of updateNotification$default applies
    // here too.
    updateNotification$default(baseVpnService, pendingIntent, str, z, i, obj);
  }

  /**
   * Drops the callbacks found dead during a broadcast.
   */
  public static void unregisterAllCallbacks(BaseVpnService baseVpnService) {
    // Calls unregisterCallbacks, which empties registeredCallbacks completely, whether or not the
    // callbacks are still alive.
    unregisterCallbacks(baseVpnService);
  }

  /**
   * Last step of a stop before the tunnel closes: subclasses end their own jobs here.
   */
  public Object closeResource(kotlin.coroutines.Continuation<? super kotlin.Unit> completion) {
    // The default finishes at once with Unit and never suspends.
    return kotlin.Unit.INSTANCE;
  }
}
