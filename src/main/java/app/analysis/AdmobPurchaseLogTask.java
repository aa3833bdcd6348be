/*
 * Builds one purchase analytics record and stores it in the local log table. When run, it collects
 * the advertising ID, the subchannel, the purchased SKU and an MD5 signature, serialises the map
 * to JSON through AnalysisRepository.toJson, and inserts it through the repository database's
 * LogDao under the name "admobPurchase". AdmobPurchaseTrackingTask starts it once that log is
 * confirmed enabled.
 */
package app.analysis;

import app.ads.CoroutineUtils;
import app.datasource.ServerPrefs;
import app.datasource.db.payinfo.LogDao;
import app.datasource.net.okhttp.DeviceInfo;
import app.pool.AppUtils;
import app.util.LayoutInflaterUtil;
import com.miderex.vpnmaster.datasource.db.entity.LogEntity;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "com.miderex.vpnmaster.analysis.AnalysisRepository$logAdmobPurchase$deferred$1", f = "AnalysisRepository.kt", l = {}, m = "invokeSuspend")
public final class AdmobPurchaseLogTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public CoroutineScope scope;

    public final AnalysisRepository repository;

    // SKU of the purchase, written as the "sku" entry exactly as given.
    public final String sku;

    public AdmobPurchaseLogTask(AnalysisRepository analysisRepository, String str, Continuation continuation) {
        super(2, continuation);
        this.repository = analysisRepository;
        this.sku = str;
    }

    @NotNull
    @Override
    public final Continuation<Unit> create(Object obj, @NotNull Continuation<?> continuation) {
        // Each start gets its own instance that holds the same repository and SKU, paired with the
        // caller's continuation.
        AdmobPurchaseLogTask admobPurchaseLogTask = new AdmobPurchaseLogTask(this.repository, this.sku, continuation);
        admobPurchaseLogTask.scope = (CoroutineScope) obj;
        return (Continuation<Unit>) (Continuation) admobPurchaseLogTask;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((AdmobPurchaseLogTask) (Object) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        CoroutineUtils.throwOnFailure(obj);
        LogDao logDao = AnalysisRepository.getDatabase(this.repository).getLogDao();
        AnalysisRepository analysisRepository = this.repository;
        DeviceInfo deviceInfo = DeviceInfo.INSTANCE;
        String advertisingId = deviceInfo.getAdvertisingId();
        // A missing advertising ID or subchannel becomes an empty string rather than a null entry
        // in the map.
        if (advertisingId == null) {
            advertisingId = "";
        }
        Pair pair = new Pair("gaid", advertisingId);
        String subchannel = ServerPrefs.instance.getSubchannel();
        if (subchannel == null) {
            subchannel = "";
        }
        Pair pair2 = new Pair("subch", subchannel);
        Pair pair3 = new Pair("sku", this.sku);
        AppUtils appUtils = AppUtils.INSTANCE;
        // Uses the same signature scheme as the click log: the MD5 of the newBuilder string for
        // the device UUID, followed by the current time in milliseconds.
        StringBuilder append = LayoutInflaterUtil.newBuilder(deviceInfo.getUuid()).append(System.currentTimeMillis());
        Pair pair4 = new Pair("sign", appUtils.md5(append.toString()));
        String json = AnalysisRepository.toJson(analysisRepository,
            MapsKt.mapOf(pair, pair2, pair3, pair4));
        AnalysisRepository companion = AnalysisRepository.Companion;
        String tag = AnalysisRepository.TAG;
        // The insert is the last step; an exception here ends the coroutine before Unit is
        // returned, and the failure surfaces through its Deferred.
        logDao.insert(new LogEntity("admobPurchase", json));
        return Unit.INSTANCE;
    }
}
