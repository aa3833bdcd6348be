/*
 * Sends a "count" analytics event to Firebase that carries the given source as a "source" string
 * parameter. It fetches FirebaseAnalytics from the FirebaseRepository singleton at run time. When
 * that instance is null, the event is skipped without error and is neither queued nor retried.
 */
package app.analysis;

import android.os.Bundle;

import app.ads.CoroutineUtils;
import app.datasource.firebase.FirebaseRepository;
import com.google.firebase.analytics.FirebaseAnalytics;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "com.miderex.vpnmaster.analysis.AnalysisRepository$firebaseLogCount$1", f = "AnalysisRepository.kt", l = {}, m = "invokeSuspend")
public final class FirebaseLogCount extends SuspendLambda implements Function2<Object, Object, Object> {
    public CoroutineScope scope;

    // Source label put into the Bundle with putString as given, including null.
    public final String source;

    public FirebaseLogCount(String str, Continuation continuation) {
        super(2, continuation);
        this.source = str;
    }

    @NotNull
    @Override
    public final Continuation<Unit> create(Object obj, @NotNull Continuation<?> continuation) {
        // A fresh copy per start carries the same source with the caller's continuation and
        // records the receiving scope.
        FirebaseLogCount firebaseLogCount = new FirebaseLogCount(this.source, continuation);
        firebaseLogCount.scope = (CoroutineScope) obj;
        return (Continuation<Unit>) (Continuation) firebaseLogCount;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((FirebaseLogCount) (Object) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        CoroutineUtils.throwOnFailure(obj);
        FirebaseRepository companion = FirebaseRepository.Companion;
        FirebaseAnalytics firebaseAnalytics = FirebaseRepository.getInstance().getAnalytics();
        // A null analytics instance drops this event; nothing is kept to send later.
        if (firebaseAnalytics != null) {
            Bundle bundle = new Bundle();
            bundle.putString("source", source);
            firebaseAnalytics.logEvent("count", bundle);
        }
        return Unit.INSTANCE;
    }
}
