/*
 * Picks which application list governs proxying and hands it to the service. create copies the
 * owner, both lists and the allowed flag into a fresh instance bound to the given scope. invoke
 * runs that copy's invokeSuspend at once and returns Unit. invokeSuspend never suspends: it
 * launches an UpdateProxyAppsTask on the service, passing hasApps so the update knows which list
 * it got.
 */
package app.vpn;

import java.util.Collection;
import java.util.List;
import java.util.Objects;

import app.ads.CoroutineUtils;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.miderex.core.BaseVpnService$IToyVpnServiceInterfaceImpl$changeProxyApps$1", f = "BaseVpnService.kt", l = {}, m = "invokeSuspend")
public final class ChangeProxyAppsTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public CoroutineScope scope;

    public final List apps;
    public final List otherApps;
    public final boolean allowed;
    public final VpnServiceStub owner;

    @Override
    public final Object invoke(Object value, Object completion) {
        ChangeProxyAppsTask task = (ChangeProxyAppsTask) (Continuation) create(value, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // If the resumed result holds a failure, it is rethrown here before any list is read.
        CoroutineUtils.throwOnFailure(result);
        Collection appsCollection = apps;
        // A null list counts as empty. For example, apps empty and otherApps [a, b] gives hasApps
        // false, and [a, b] is sent along.
        boolean hasApps = !(appsCollection == null || appsCollection.isEmpty());
        BaseVpnService service = owner.service;
        // the primary list wins whenever it has entries
        List list = hasApps ? apps : otherApps;
        boolean allowedValue = allowed;
        // A missing service throws NullPointerException here, so nothing is launched.
        Objects.requireNonNull(service);
        service.launchInScope(new UpdateProxyAppsTask(service, hasApps, list, allowedValue, null));
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        Intrinsics.checkNotNullParameter(completion, "completion");
        // The copy keeps the same list references, so a later change to either list is seen by the
        // launched update.
        ChangeProxyAppsTask task = new ChangeProxyAppsTask(owner, apps, otherApps, allowed, completion);
        task.scope = (CoroutineScope) value;
        return (Continuation<Unit>) (Continuation) task;
    }

    public ChangeProxyAppsTask(VpnServiceStub owner, List apps, List otherApps, boolean allowed, Continuation completion) {
        super(2, completion);
        this.owner = owner;
        this.apps = apps;
        this.otherApps = otherApps;
        this.allowed = allowed;
    }
}
