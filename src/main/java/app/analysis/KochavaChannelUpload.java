/*
 * Gates logging of channel attribution. When run, it checks whether the "uploadKochava" log is
 * enabled in the shared AnalysisRepository. If it is, it launches a KochavaChannelLogTask on
 * GlobalScope with the channel, timestamp and subchannel, and then adds the Deferred to the
 * repository's deferredList. When the log is disabled, no work is done and the captured values are
 * discarded.
 */
package app.analysis;

import app.ads.CoroutineUtils;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.GlobalScope;
import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "com.miderex.vpnmaster.analysis.BuryingPoint$uploadKochavaChannelInfo$1", f = "BuryingPoint.kt", l = {}, m = "invokeSuspend")
public final class KochavaChannelUpload extends SuspendLambda implements Function2<Object, Object, Object> {
    public CoroutineScope scope;

    // Channel value passed through to the log task unchanged.
    public final String channel;
    public final String subChannel;
    // Timestamp supplied by the caller and passed through; this class does not read the clock
    // itself.
    public final long timestamp;

    public KochavaChannelUpload(String str, String str2, long j, Continuation continuation) {
        super(2, continuation);
        this.channel = str;
        this.subChannel = str2;
        this.timestamp = j;
    }

    @NotNull
    @Override
    public final Continuation<Unit> create(Object obj, @NotNull Continuation<?> continuation) {
        // The copy keeps all three captured values, so a restart logs the same channel data.
        KochavaChannelUpload kochavaChannelUpload = new KochavaChannelUpload(this.channel,
            this.subChannel, this.timestamp, continuation);
        kochavaChannelUpload.scope = (CoroutineScope) obj;
        return (Continuation<Unit>) (Continuation) kochavaChannelUpload;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((KochavaChannelUpload) (Object) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        CoroutineUtils.throwOnFailure(obj);
        AnalysisRepository companion = AnalysisRepository.Companion;
        AnalysisRepository repository = AnalysisRepository.getInstance();
        // Queue the log write only when this event is enabled
        if (repository.isLogEnabled("uploadKochava")) {
            Deferred deferred = CoroutineUtils.async(GlobalScope.INSTANCE, null, null,
                new KochavaChannelLogTask(repository, channel, timestamp, subChannel, null), 3, null);
            repository.deferredList.add(deferred);
        }
        return Unit.INSTANCE;
    }
}
