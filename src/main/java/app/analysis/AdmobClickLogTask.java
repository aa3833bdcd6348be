/*
 * Builds one ad-click analytics record and stores it in the local log table. When run, it gathers
 * the advertising ID, the subchannel, the clicked ad's ID, whether the VPN is connected, and the
 * user-selected proxy's abbreviation, city ID and host. It adds a time-based MD5 signature, turns
 * the map into JSON through AnalysisRepository.toJson, and inserts it through the repository
 * database's LogDao under the name "admobClick". AdmobClickTrackingTask starts it after checking
 * that this log is enabled, passing in the repository and the ad ID.
 */
package app.analysis;

import app.ads.CoroutineUtils;
import app.datasource.ServerPrefs;
import app.datasource.db.payinfo.LogDao;
import app.datasource.net.okhttp.DeviceInfo;
import app.pool.AppUtils;
import app.util.LayoutInflaterUtil;
import app.vpn.home.VpnManager;
import com.miderex.core.model.Proxy;
import com.miderex.vpnmaster.datasource.db.entity.LogEntity;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "com.miderex.vpnmaster.analysis.AnalysisRepository$logAdmobClick$deferred$1", f = "AnalysisRepository.kt", l = {}, m = "invokeSuspend")
public final class AdmobClickLogTask extends SuspendLambda implements Function2<Object, Object, Object> {
    // Receiving scope, set by create on each new copy; invokeSuspend does not read it.
    public CoroutineScope scope;

    public final AnalysisRepository repository;

    // ID of the clicked ad; when it is null, the "adid" entry is written as an empty string.
    public final String adId;

    public AdmobClickLogTask(AnalysisRepository analysisRepository, String str, Continuation continuation) {
        super(2, continuation);
        this.repository = analysisRepository;
        this.adId = str;
    }

    @NotNull
    @Override
    public final Continuation<Unit> create(Object obj, @NotNull Continuation<?> continuation) {
        // Each start gets a fresh instance that carries the same repository and ad ID, paired with
        // the caller's continuation.
        AdmobClickLogTask admobClickLogTask = new AdmobClickLogTask(this.repository, this.adId, continuation);
        admobClickLogTask.scope = (CoroutineScope) obj;
        return (Continuation<Unit>) (Continuation) admobClickLogTask;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Builds a runnable copy with create and runs its body at once; the body has no suspension
        // point, so it returns Unit or throws.
        return ((AdmobClickLogTask) (Object) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        String str;
        CoroutineUtils.throwOnFailure(obj);
        ServerPrefs serverPrefs = ServerPrefs.instance;
        // The proxy is read once, so country, city and ip all come from the same proxy. Example:
        // with no selected proxy the three fields become "", 0 and "".
        Proxy userSelectProxy = serverPrefs.getUserSelectProxy();
        LogDao logDao = AnalysisRepository.getDatabase(this.repository).getLogDao();
        AnalysisRepository analysisRepository = this.repository;
        DeviceInfo deviceInfo = DeviceInfo.INSTANCE;
        String advertisingId = deviceInfo.getAdvertisingId();
        if (advertisingId == null) {
            advertisingId = "";
        }
        Pair pair = new Pair("gaid", advertisingId);
        String subchannel = serverPrefs.getSubchannel();
        if (subchannel == null) {
            subchannel = "";
        }
        Pair pair2 = new Pair("subch", subchannel);
        String str2 = this.adId;
        if (str2 == null) {
            str2 = "";
        }
        Pair pair3 = new Pair("adid", str2);
        // Lazily create the shared VpnManager
        if (VpnManager.instance == null) {
            synchronized (VpnManager.class) {
                // The check is repeated under the class lock so that two threads racing past the
                // outer check still create only one VpnManager.
                if (VpnManager.instance == null) {
                    VpnManager.instance = new VpnManager(null);
                }
            }
        }
        VpnManager vpnManager = VpnManager.instance;
        Intrinsics.checkNotNull(vpnManager);
        Pair pair4 = new Pair("conn", vpnManager.isConnected());
        if (userSelectProxy == null || (str = userSelectProxy.getAbbreviation()) == null) {
            str = "";
        }
        Pair pair5 = new Pair("country", str);
        Pair pair6 = new Pair("city", new Integer(userSelectProxy != null ? userSelectProxy.getCityId() : new Integer(0)));
        String host = userSelectProxy != null ? userSelectProxy.getHost() : null;
        if (host == null) {
            host = "";
        }
        Pair pair7 = new Pair("ip", host);
        AppUtils appUtils = AppUtils.INSTANCE;
        // The sign value is the MD5 of a string that newBuilder makes from the device UUID, with
        // the current time in milliseconds appended, so it changes from one call to the next.
        StringBuilder append = LayoutInflaterUtil.newBuilder(deviceInfo.getUuid()).append(System.currentTimeMillis());
        Pair pair8 = new Pair("sign", appUtils.md5(append.toString()));
        String json = AnalysisRepository.toJson(analysisRepository,
            MapsKt.mapOf(pair, pair2, pair3, pair4, pair5, pair6, pair7, pair8));
        AnalysisRepository companion = AnalysisRepository.Companion;
        String tag = AnalysisRepository.TAG;
        // The row is written directly inside this coroutine's body; if the insert throws, the
        // exception leaves the coroutine and no row is stored.
        logDao.insert(new LogEntity("admobClick", json));
        return Unit.INSTANCE;
    }
}
