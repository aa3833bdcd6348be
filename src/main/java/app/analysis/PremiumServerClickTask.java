/*
 * Coroutine body that reports a premium-server click to Firebase Analytics as a
 * premium_server_click event. The event carries the city name, a source flag and the device's MCC
 * prefix. Only the city name is fixed at construction. The source and the prefix are read from
 * ServerPrefs and DeviceInfo when the body runs, so they reflect the state at that moment. If the
 * analytics instance is null nothing is sent.
 */
package app.analysis;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.ads.CoroutineUtils;
import app.datasource.ServerPrefs;
import app.datasource.firebase.FirebaseRepository;
import app.datasource.net.okhttp.DeviceInfo;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.miderex.vpnmaster.analysis.AnalysisRepository$firebaseLogPremiumServerClick$1", f = "AnalysisRepository.kt", l = {}, m = "invokeSuspend")
public final class PremiumServerClickTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public CoroutineScope scope;
    public final String cityName;

    public PremiumServerClickTask(String str, Continuation gVar) {
        super(2, gVar);
        // May be null; the body replaces null with an empty string before sending.
        this.cityName = str;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        Intrinsics.checkNotNullParameter(completion, "completion");
        // Returns a new instance with the same city name, bound to the given completion and scope.
        PremiumServerClickTask premiumServerClickTask = new PremiumServerClickTask(this.cityName, completion);
        premiumServerClickTask.scope = (CoroutineScope) obj;
        return (Continuation) premiumServerClickTask;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Continuation gVar = (Continuation) obj2;
        Intrinsics.checkNotNullParameter(gVar, "completion");
        PremiumServerClickTask premiumServerClickTask = new PremiumServerClickTask(this.cityName, gVar);
        premiumServerClickTask.scope = (CoroutineScope) obj;
        return premiumServerClickTask.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows a failure result before any value is read or sent.
        CoroutineUtils.throwOnFailure(obj);
        FirebaseRepository companion = FirebaseRepository.Companion;
        FirebaseAnalytics analytics = FirebaseRepository.getInstance().getAnalytics();
        if (analytics != null) {
            Bundle bundle = new Bundle();
            String str = this.cityName;
            // A null city name becomes "", so the cityName key always holds a string.
            if (str == null) {
                str = "";
            }
            bundle.putString("cityName", str);
            // Source is 1 when getVersionUsage returns 0 and 2 for any other value; for example, 3
            // gives 2.
            bundle.putInt("source", ServerPrefs.Companion.getVersionUsage() == 0 ? 1 : 2);
            String mccPrefix = DeviceInfo.INSTANCE.getMccPrefix();
            // A missing MCC prefix is sent as "" rather than left out.
            if (mccPrefix == null) {
                mccPrefix = "";
            }
            bundle.putString("mcc", mccPrefix);
            analytics.logEvent("premium_server_click", bundle);
        }
        return Unit.INSTANCE;
    }
}
