/*
 * Coroutine body that writes one "admobShow" row to the log table. It gathers the advertising id,
 * subchannel, ad id, VPN connection state and the user's selected proxy into an eight-entry map,
 * together with a sign field. It then serializes the map through AnalysisRepository.toJson and
 * inserts it with the repository's LogDao. AdmobShowTask starts it on GlobalScope only after the
 * repository's threshold check passes.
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
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.collections.MapsKt;

@DebugMetadata(c = "com.miderex.vpnmaster.analysis.AnalysisRepository$logAdmobShow$deferred$1", f = "AnalysisRepository.kt", l = {}, m = "invokeSuspend")
public final class LogAdmobShowTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public CoroutineScope scope;
    public final AnalysisRepository repository;
    public final String adId;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Continuation completion = (Continuation) obj2;
        LogAdmobShowTask logAdmobShowTask = new LogAdmobShowTask(this.repository, this.adId, completion);
        logAdmobShowTask.scope = (CoroutineScope) obj;
        return logAdmobShowTask.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineUtils.throwOnFailure(obj);
        ServerPrefs serverPrefs = ServerPrefs.instance;
        Proxy userSelectProxy = serverPrefs.getUserSelectProxy();
        LogDao logDao = AnalysisRepository.getDatabase(this.repository).getLogDao();
        AnalysisRepository analysisRepository = this.repository;
        // Exactly eight keys. Every string entry is replaced by "" when null, so the JSON always
        // carries all of them.
        Pair[] pairs = new Pair[8];
        DeviceInfo deviceInfo = DeviceInfo.instance;
        String advertisingId = deviceInfo.getAdvertisingId();
        pairs[0] = new Pair<>("gaid", advertisingId == null ? "" : advertisingId);
        String subchannel = serverPrefs.getSubchannel();
        pairs[1] = new Pair<>("subch", subchannel == null ? "" : subchannel);
        String adId = this.adId;
        pairs[2] = new Pair<>("adid", adId == null ? "" : adId);
        Boolean connected = VpnManager.getInstance().isConnected();
        pairs[3] = new Pair<>("conn", connected);
        // With no selected proxy, country and ip become "" and city becomes 0.
        String country = userSelectProxy != null ? userSelectProxy.getAbbreviation() : null;
        pairs[4] = new Pair<>("country", country == null ? "" : country);
        pairs[5] = new Pair<>("city", new Integer(userSelectProxy != null ? userSelectProxy.getCityId() : 0));
        String host = userSelectProxy != null ? userSelectProxy.getHost() : null;
        pairs[6] = new Pair<>("ip", host == null ? "" : host);
        // The sign is AppUtils.md5 of the device uuid followed by the current time in ms: uuid
        // "u1" at time 42 gives the input "u142". Because the time is part of the input, two rows
        // from the same device get different signs.
        pairs[7] = new Pair<>("sign", AppUtils.instance.md5(LayoutInflaterUtil.create(deviceInfo.getUuid()).append(System.currentTimeMillis()).toString()));
        // hashMapOf keeps no insertion order, so the order of keys in the map is not the order
        // they were listed above.
        logDao.insert(new LogEntity("admobShow", AnalysisRepository.toJson(analysisRepository, MapsKt.hashMapOf(pairs))));
        return Unit.INSTANCE;
    }

    public LogAdmobShowTask(AnalysisRepository analysisRepository, String str, Continuation gVar) {
        super(2, gVar);
        this.repository = analysisRepository;
        this.adId = str;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> gVar) {
        LogAdmobShowTask logAdmobShowTask = new LogAdmobShowTask(this.repository, this.adId, gVar);
        logAdmobShowTask.scope = (CoroutineScope) obj;
        return (Continuation<Unit>) (Continuation) logAdmobShowTask;
    }
}
