/*
 * Continuation for LocationRepository.suspendDelay that keeps the resume value in result and
 * progress in label, beside further public fields. invokeSuspend records the value and re-enters
 * suspendDelay with this object, passing 0L and null for the other two parameters on every resume.
 */
package app.location;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.miderex.vpnmaster.location.LocationRepository", f = "LocationRepository.kt", l = {452}, m = "suspendDelay")
public final class SuspendDelayContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public Object L$0;
    public Object L$1;
    public long J$0;
    public long J$1;
    public int I$0;
    public final LocationRepository repository;

    public SuspendDelayContinuation(LocationRepository locationRepository, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.repository = locationRepository;
    }

    // The result is whatever suspendDelay gives back for this resume.
    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Flag the continuation as resumed before re-entering the suspend function.
        this.label |= Integer.MIN_VALUE;
        return this.repository.suspendDelay(0L, null, this);
    }
}
