/*
 * Coroutine body that reports how the user answered an invitation prompt, as one Firebase
 * Analytics "invitation_activity" event. Two flags pick the parameters: openApp chooses the
 * source, and tryNow together with openApp chooses one of four actions. If FirebaseRepository
 * returns no analytics object, nothing is sent. invoke runs a fresh copy with both flags at once;
 * create only builds it.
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

@DebugMetadata(c = "com.miderex.vpnmaster.analysis.AnalysisRepository$firebaseLogInvitationShowEvent$1", f = "AnalysisRepository.kt", l = {}, m = "invokeSuspend")
public final class LogInvitationShowTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public CoroutineScope scope;
    public final boolean openApp;
    public final boolean tryNow;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Continuation completion = (Continuation) obj2;
        LogInvitationShowTask logInvitationShowTask = new LogInvitationShowTask(this.openApp, this.tryNow, completion);
        logInvitationShowTask.scope = (CoroutineScope) obj;
        return logInvitationShowTask.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineUtils.throwOnFailure(obj);
        FirebaseAnalytics analytics = FirebaseRepository.getInstance().getAnalytics();
        if (analytics != null) {
            Bundle bundle = new Bundle();
            // openApp false is reported as "usage_report", the only other source value.
            bundle.putString("source", this.openApp ? "open_app" : "usage_report");
            // Truth table: openApp and tryNow both true give "open_try_now"; openApp false with
            // tryNow true gives "report_try_now"; openApp true with tryNow false gives
            // "open_cancel"; both false give "report_cancel".
            bundle.putString("action", this.tryNow ? this.openApp ? "open_try_now" : "report_try_now" : this.openApp ? "open_cancel" : "report_cancel");
            analytics.logEvent("invitation_activity", bundle);
        }
        return Unit.INSTANCE;
    }

    public LogInvitationShowTask(boolean z, boolean z2, Continuation gVar) {
        super(2, gVar);
        this.openApp = z;
        this.tryNow = z2;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> gVar) {
        LogInvitationShowTask logInvitationShowTask = new LogInvitationShowTask(this.openApp, this.tryNow, gVar);
        logInvitationShowTask.scope = (CoroutineScope) obj;
        return (Continuation<Unit>) (Continuation) logInvitationShowTask;
    }
}
