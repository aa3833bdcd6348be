/*
 * Suspend lambda that parses the string held in serverId as JSON into an AllServers2, using the
 * Gson from ServerPrefs. It stores the result in a Ref.ObjectRef shared with the code that built
 * the lambda. create copies holder and the string into a fresh instance tied to the given
 * completion and records the CoroutineScope argument. invoke and invokeSuspend each run the same
 * parse-and-store and return Unit, so the parsed value travels only through holder.
 */
package app.location;

import com.miderex.vpnmaster.location.model.AllServers2;

import kotlinx.coroutines.CoroutineScope;

import app.ads.CoroutineUtils;

import app.datasource.ServerPrefs;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.miderex.vpnmaster.location.LocationRepository$getLocalAllServers$3", f = "LocationRepository.kt", l = {}, m = "invokeSuspend")
public final class LocalAllServersLoader extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public CoroutineScope scope;
    // The holder is passed in rather than created here, so the caller that supplied it sees the
    // parsed value in holder.element.
    public final kotlin.jvm.internal.Ref.ObjectRef holder;
    public final String serverId;

    public LocalAllServersLoader(kotlin.jvm.internal.Ref.ObjectRef holder, String serverId, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.holder = holder;
        this.serverId = serverId;
    }

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object value, kotlin.coroutines.Continuation<?> completion) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(completion, "completion");
        LocalAllServersLoader localAllServersLoader = new LocalAllServersLoader(this.holder, this.serverId, completion);
        localAllServersLoader.scope = (CoroutineScope) value;
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) localAllServersLoader;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        kotlin.coroutines.Continuation completion = (kotlin.coroutines.Continuation) continuation;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(completion, "completion");
        kotlin.jvm.internal.Ref.ObjectRef holder = this.holder;
        String json = this.serverId;
        completion.getContext();
        CoroutineScope coroutineScope = (CoroutineScope) value;
        CoroutineUtils.throwOnFailure(unit);
        // Gson returns null for a null string, and that null is stored. Malformed JSON makes
        // fromJson throw, which leaves holder.element as it was.
        holder.element = (AllServers2) ServerPrefs.instance.getGson().fromJson(json, new AllServersTypeToken().getType());
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineUtils.throwOnFailure(result);
        this.holder.element = (AllServers2) ServerPrefs.instance.getGson().fromJson(this.serverId, new AllServersTypeToken().getType());
        return kotlin.Unit.INSTANCE;
    }
}
