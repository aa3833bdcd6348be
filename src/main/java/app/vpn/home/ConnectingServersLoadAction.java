/*
 * Coroutine body that parses a JSON string into AllServers2 and hands the result back through
 * shared references: nameRef supplies the text and serverRef receives the parsed object. Both Ref
 * holders come from whoever built the lambda, so a write to serverRef.element is visible to anyone
 * holding the same reference. The text is trimmed and then parsed with the Gson instance from
 * ServerPrefs, using AllServersTypeToken2 for the target type.
 */
package app.vpn.home;

import com.google.gson.Gson;
import com.miderex.vpnmaster.location.model.AllServers2;

import app.ads.CoroutineUtils;
import app.datasource.ServerPrefs;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.miderex.vpnmaster.home.ConnectionRepository$connectingAsync2$3$2", f = "ConnectionRepository.kt", l = {}, m = "invokeSuspend")
public final class ConnectingServersLoadAction extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {

    public CoroutineScope p$;
    // Receives the parsed AllServers2, overwriting whatever it held before.
    public final Ref.ObjectRef serverRef;
    public final Ref.ObjectRef nameRef;

    public ConnectingServersLoadAction(Ref.ObjectRef serverRef, Ref.ObjectRef nameRef, Continuation completion) {
        super(2, completion);
        this.serverRef = serverRef;
        this.nameRef = nameRef;
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> completion) {
        Unit unit = Unit.INSTANCE;
        Intrinsics.checkNotNullParameter(completion, "completion");
        Ref.ObjectRef server = this.serverRef;
        Ref.ObjectRef name = this.nameRef;
        completion.getContext();
        CoroutineUtils.throwOnFailure(unit);
        Gson gson = ServerPrefs.instance.getGson();
        String str = (String) name.element;
        // A null string reaches Gson as null, and fromJson returns null for null input, so
        // serverRef.element becomes null. Surrounding whitespace is dropped first, so "  {...}\n"
        // parses as "{...}". Malformed text makes Gson throw JsonSyntaxException before the
        // assignment, which leaves serverRef.element unchanged.
        server.element = (AllServers2) gson.fromJson(str != null ? StringsKt.trim(str).toString() : null, new AllServersTypeToken2().getType());
        return unit;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        Intrinsics.checkNotNullParameter(completion, "completion");
        ConnectingServersLoadAction action =
            new ConnectingServersLoadAction(this.serverRef, this.nameRef, completion);
        action.p$ = (CoroutineScope) obj;
        return (Continuation<Unit>) (Continuation) action;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineUtils.throwOnFailure(obj);
        Ref.ObjectRef server = this.serverRef;
        Gson gson = ServerPrefs.instance.getGson();
        String str = (String) this.nameRef.element;
        // Same parse as invoke, run when a copy made by create is resumed.
        server.element = (AllServers2) gson.fromJson(str != null ? StringsKt.trim(str).toString() : null, new AllServersTypeToken2().getType());
        return Unit.INSTANCE;
    }
}
