package app.vpn.home;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.CoroutineScope;
import app.ads.CoroutineUtils;
import app.datasource.ServerPrefs;
import kotlin.Unit;

/**
 * Parses the stored server list JSON. The parsed object becomes this coroutine's result instead of
 * Unit.
 */
@DebugMetadata(c = "com.miderex.vpnmaster.home.ConnectionRepository$getInterfaceServer$allServers$1$1", f = "ConnectionRepository.kt", l = {}, m = "invokeSuspend")
public final class ServersParseContinuation extends SuspendLambda implements Function2<CoroutineScope, Continuation<Object>, Object> {
    public CoroutineScope scope;
    // Shared Ref holder whose element is read only when the body runs.
    public final Ref.ObjectRef serversJson;

    public ServersParseContinuation(Ref.ObjectRef objectRef, Continuation continuation) {
        super(2, continuation);
        this.serversJson = objectRef;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        Intrinsics.checkNotNullParameter(continuation, "completion");
        ServersParseContinuation serversParseContinuation = new ServersParseContinuation(this.serversJson, continuation);
        serversParseContinuation.scope = (CoroutineScope) obj;
        return (Continuation<Unit>) (Continuation) serversParseContinuation;
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<Object> continuation) {
        return ((ServersParseContinuation) (Object) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineUtils.throwOnFailure(obj);
        com.google.gson.Gson gson = ServerPrefs.instance.getGson();
        // A null element is passed on as null and is not trimmed.
        String json = (String) this.serversJson.element;
        // the stored JSON is trimmed before parsing
        return gson.fromJson(json != null ? kotlin.text.StringsKt.trim(json).toString() : null, new AllServersTypeToken().getType());
    }
}
