/*
 * Coroutine launched by FirebaseRepository.init that asks Firebase Remote Config to fetch fresh
 * values and gives the fetch task to FetchResultListener, which then activates them. The body
 * never suspends: it starts the fetch task and returns Unit at once, and the fetch finishes later
 * through the task's callback.
 */
package app.datasource.firebase;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;

import app.ads.CoroutineUtils;

@DebugMetadata(c = "com.miderex.vpnmaster.datasource.firebase.FirebaseRepository$fetchFirebaseRemoteConfig$1", f = "FirebaseRepository.kt", l = {}, m = "invokeSuspend")
public final class FetchRemoteConfigCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    // Scope passed in by create or invoke.
    public CoroutineScope p$;
    public final FirebaseRepository repository;

    @Override
    public final Object invokeSuspend(Object result) {
        FirebaseRemoteConfig remoteConfig;
        CoroutineUtils.throwOnFailure(result);
        FirebaseRepository repo = this.repository;
        FirebaseRepository currentInstance = FirebaseRepository.instance;
        remoteConfig = repo.getRemoteConfig();
        // When no Remote Config handle could be obtained, there is nothing to fetch and the
        // coroutine ends without a fetch.
        if (remoteConfig != null) {
            remoteConfig.fetch().addOnCompleteListener(new FetchResultListener<>(this));
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        Intrinsics.checkNotNullParameter(completion, "completion");
        FetchRemoteConfigCoroutine fetchRemoteConfigCoroutine = new FetchRemoteConfigCoroutine(this.repository, completion);
        fetchRemoteConfigCoroutine.p$ = (CoroutineScope) value;
        return (Continuation<Unit>) (Continuation) fetchRemoteConfigCoroutine;
    }

    @Override
    public final Object invoke(Object value, Object completionObject) {
        Continuation<?> completion = (Continuation) completionObject;
        Intrinsics.checkNotNullParameter(completion, "completion");
        FetchRemoteConfigCoroutine fetchRemoteConfigCoroutine = new FetchRemoteConfigCoroutine(this.repository, completion);
        fetchRemoteConfigCoroutine.p$ = (CoroutineScope) value;
        Unit unit = Unit.INSTANCE;
        // Runs the body directly on the new instance; its return value is ignored and Unit is
        // returned instead.
        fetchRemoteConfigCoroutine.invokeSuspend(unit);
        return unit;
    }

    public FetchRemoteConfigCoroutine(FirebaseRepository firebaseRepository, Continuation completion) {
        // Arity 2 matches Function2: a scope plus a continuation.
        super(2, completion);
        this.repository = firebaseRepository;
    }
}
