/*
 * Builds one channel record and queues it in the local log table under the tag "uploadKochava".
 * The body gathers the device's advertising id, the captured channel, timestamp and sub-channel,
 * plus a sign value, into a map. That map is converted to JSON through AnalysisRepository.toJson
 * and inserted with the repository's LogDao. create copies all captured values and the repository
 * into a fresh instance before each run.
 */
package app.analysis;

import app.ads.CoroutineUtils;
import app.datasource.net.okhttp.DeviceInfo;
import app.datasource.db.payinfo.LogDao;
import com.miderex.vpnmaster.datasource.db.entity.LogEntity;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import app.pool.AppUtils;
import kotlin.collections.MapsKt;

@DebugMetadata(c = "com.miderex.vpnmaster.analysis.AnalysisRepository$logKochavaChannel$deferred$1", f = "AnalysisRepository.kt", l = {}, m = "invokeSuspend")
/* compiled from: AnalysisRepository.kt */
public final class KochavaChannelLogTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String $channel;
    public final String $subChannel;
    public final long $timestamp;
    public CoroutineScope p$;
    // The owning repository supplies both the database and the JSON conversion that the body uses.
    public final AnalysisRepository this$0;

    public KochavaChannelLogTask(AnalysisRepository analysisRepository, String channel, long timestamp, String subChannel, Continuation completion) {
        super(2, completion);
        this.this$0 = analysisRepository;
        this.$channel = channel;
        this.$timestamp = timestamp;
        this.$subChannel = subChannel;
    }

    @Override
    public final Continuation<Unit> create(Object scope, Continuation<?> completion) {
        Intrinsics.checkNotNullParameter(completion, "completion");
        KochavaChannelLogTask kochavaChannelLogTask = new KochavaChannelLogTask(this.this$0, this.$channel, this.$timestamp, this.$subChannel, completion);
        kochavaChannelLogTask.p$ = (CoroutineScope) scope;
        return (Continuation<Unit>) (Continuation) kochavaChannelLogTask;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((KochavaChannelLogTask) (Object) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineUtils.throwOnFailure(result);
        // The DAO is fetched from the repository's database on every run rather than kept in a
        // field.
        LogDao logDao = AnalysisRepository.access$getDatabase$p(this.this$0).logDao();
        AnalysisRepository analysisRepository = this.this$0;
        String channel = this.$channel;
        long timestamp = this.$timestamp;
        String subChannel = this.$subChannel;
        DeviceInfo deviceInfo = DeviceInfo.INSTANCE;
        String advertisingId = deviceInfo.getAdvertisingId();
        // A missing advertising id is stored as an empty string, so the gaid key is always present
        // in the map.
        if (advertisingId == null) {
            advertisingId = "";
        }
        // sign is the MD5 of the device UUID followed by the current time in milliseconds, so it
        // differs between runs even for identical inputs; for example UUID "ab" at time 1000
        // hashes the string "ab1000". ts holds the captured timestamp, not this current time.
        Pair[] pairs = {new Pair("gaid", advertisingId), new Pair("ch", channel), new Pair("ts", new Long(timestamp)), new Pair("subch", subChannel), new Pair("sign", AppUtils.INSTANCE.md5(new StringBuilder().append(deviceInfo.getUuid()).append(System.currentTimeMillis()).toString()))};
        logDao.insert(new LogEntity("uploadKochava", AnalysisRepository.toJson(analysisRepository, MapsKt.hashMapOf(pairs))));
        return Unit.INSTANCE;
    }
}
