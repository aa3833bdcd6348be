/*
 * Continuation for LocationRepository.getLocalAllServers that holds the resume value in result,
 * progress in label, and the repository it re-enters. invokeSuspend stores the incoming value,
 * then calls getLocalAllServers again with this same object.
 */
package app.location;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.miderex.vpnmaster.location.LocationRepository", f = "LocationRepository.kt", l = {661, 671}, m = "getLocalAllServers")
public final class GetLocalAllServersContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public Object L$0;
    public Object L$1;
    public Object L$2;
    public Object L$3;
    public final LocationRepository repository;

    public GetLocalAllServersContinuation(LocationRepository locationRepository, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.repository = locationRepository;
    }

    // The value getLocalAllServers returns is handed back unchanged to whoever resumed this
    // continuation.
    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Flag the continuation as resumed before re-entering the suspend function.
        this.label |= Integer.MIN_VALUE;
        return this.repository.getLocalAllServers(this);
    }
}
