/*
 * Continuation for LocationRepository.getAllServers that keeps the resume value in result and
 * progress in label, beside further public fields. Each resume re-enters getAllServers with this
 * same object rather than a fresh one.
 */
package app.location;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.miderex.vpnmaster.location.LocationRepository", f = "LocationRepository.kt", l = {713}, m = "getAllServers")
public final class GetAllServersContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public Object L$0;
    public Object L$1;
    public Object L$2;
    public Object L$3;
    public long J$0;
    public long J$1;
    public final LocationRepository repository;

    public GetAllServersContinuation(LocationRepository locationRepository, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.repository = locationRepository;
    }

    // Whatever getAllServers returns on re-entry is passed straight back to the resumer.
    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Flag the continuation as resumed before re-entering the suspend function.
        this.label |= Integer.MIN_VALUE;
        return this.repository.getAllServers(this);
    }
}
