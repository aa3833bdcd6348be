/*
 * Coroutine body that reports a connection to a premium server to Firebase Analytics as a
 * premium_server_connected event. The event carries a city name and a source value. Both are fixed
 * at construction and copied into each instance made by create or invoke. If FirebaseRepository
 * has no analytics instance, the event is dropped. The body never suspends.
 */
package app.analysis;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.ads.CoroutineUtils;
import app.datasource.firebase.FirebaseRepository;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.miderex.vpnmaster.analysis.AnalysisRepository$firebaseLogPremiumServerConnected$1", f = "AnalysisRepository.kt", l = {}, m = "invokeSuspend")
public final class PremiumServerConnectedTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public CoroutineScope scope;
    public final String cityName;
    // Sent exactly as given. The click event instead derives its source from ServerPrefs when it
    // runs.
    public final int source;

    public PremiumServerConnectedTask(String str, int i, Continuation gVar) {
        super(2, gVar);
        this.cityName = str;
        this.source = i;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        Intrinsics.checkNotNullParameter(completion, "completion");
        // Returns a new instance with the same city name and source, bound to the given completion
        // and scope.
        PremiumServerConnectedTask premiumServerConnectedTask = new PremiumServerConnectedTask(this.cityName, this.source, completion);
        premiumServerConnectedTask.scope = (CoroutineScope) obj;
        return (Continuation) premiumServerConnectedTask;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Continuation gVar = (Continuation) obj2;
        Intrinsics.checkNotNullParameter(gVar, "completion");
        PremiumServerConnectedTask premiumServerConnectedTask = new PremiumServerConnectedTask(this.cityName, this.source, gVar);
        premiumServerConnectedTask.scope = (CoroutineScope) obj;
        return premiumServerConnectedTask.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows a failure result before anything is sent.
        CoroutineUtils.throwOnFailure(obj);
        FirebaseRepository companion = FirebaseRepository.Companion;
        FirebaseAnalytics analytics = FirebaseRepository.getInstance().getAnalytics();
        if (analytics != null) {
            Bundle bundle = new Bundle();
            String str = this.cityName;
            // A null city name is sent as "", so the parameter is always a string.
            if (str == null) {
                str = "";
            }
            bundle.putString("cityName", str);
            bundle.putInt("source", this.source);
            analytics.logEvent("premium_server_connected", bundle);
        }
        return Unit.INSTANCE;
    }
}
