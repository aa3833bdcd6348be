/*
 * Coroutine body that builds a channel record and stores it in the repository's database as an
 * uploadChannel log row. The record is a map of four entries, type, ch, subch and sign, turned
 * into JSON by the repository's toJson helper. Channel and subchannel come from ServerPrefs when
 * the body runs. The repository and type are fixed at construction and carried into each instance
 * that create or invoke makes.
 */
package app.analysis;

import com.miderex.vpnmaster.datasource.db.entity.LogEntity;

import app.datasource.db.payinfo.LogDao;
import app.datasource.net.okhttp.DeviceInfo;
import app.datasource.ServerPrefs;
import app.pool.AppUtils;
import app.ads.CoroutineUtils;
import app.util.LayoutInflaterUtil;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import kotlin.collections.MapsKt;

@DebugMetadata(c = "com.miderex.vpnmaster.analysis.AnalysisRepository$logChannel$deferred$1", f = "AnalysisRepository.kt", l = {}, m = "invokeSuspend")
public final class UploadChannelLog extends SuspendLambda implements Function2<Object, Object, Object> {
    public CoroutineScope scope;
    public final AnalysisRepository repository;
    public final int type;

    public UploadChannelLog(AnalysisRepository analysisRepository, int i, Continuation gVar) {
        super(2, gVar);
        this.repository = analysisRepository;
        this.type = i;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        Intrinsics.checkNotNullParameter(completion, "completion");
        // Returns a new instance with the same repository and type, bound to the given completion
        // and scope.
        UploadChannelLog uploadChannelLog = new UploadChannelLog(this.repository, this.type, completion);
        uploadChannelLog.scope = (CoroutineScope) obj;
        return (Continuation) uploadChannelLog;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Continuation gVar = (Continuation) obj2;
        Intrinsics.checkNotNullParameter(gVar, "completion");
        UploadChannelLog uploadChannelLog = new UploadChannelLog(this.repository, this.type, gVar);
        uploadChannelLog.scope = (CoroutineScope) obj;
        return uploadChannelLog.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows a failure result before any value is read or stored.
        CoroutineUtils.throwOnFailure(obj);
        LogDao logDao = AnalysisRepository.getDatabase(this.repository).logDao();
        AnalysisRepository analysisRepository = this.repository;
        // The array is sized for exactly the four entries filled in below.
        kotlin.Pair[] pairArr = new kotlin.Pair[4];
        // The type is boxed so the map can hold int and string values together.
        pairArr[0] = new kotlin.Pair("type", new Integer(this.type));
        ServerPrefs serverPrefs = ServerPrefs.Companion;
        String channel = serverPrefs.getChannel();
        // A null channel is stored as "", so the ch key is always present.
        if (channel == null) {
            channel = "";
        }
        pairArr[1] = new kotlin.Pair("ch", channel);
        String subchannel = serverPrefs.getSubchannel();
        // A null subchannel likewise becomes "".
        if (subchannel == null) {
            subchannel = "";
        }
        pairArr[2] = new kotlin.Pair("subch", subchannel);
        // The sign is AppUtils.md5 applied to text that starts from the device UUID with the
        // current time in milliseconds appended. Two runs in different milliseconds therefore give
        // different signs even when all other entries match.
        pairArr[3] = new kotlin.Pair("sign", AppUtils.INSTANCE.md5(LayoutInflaterUtil.newBuilder(DeviceInfo.INSTANCE.getUuid()).append(System.currentTimeMillis()).toString()));
        String access$toJson = AnalysisRepository.toJson(analysisRepository, MapsKt.hashMapOf(pairArr));
        AnalysisRepository companion = AnalysisRepository.Companion;
        String tag = AnalysisRepository.TAG;
        // The JSON string is written by a plain DAO call inside the body; a DAO exception
        // propagates out of invokeSuspend.
        logDao.insert(new LogEntity("uploadChannel", access$toJson));
        return Unit.INSTANCE;
    }
}
