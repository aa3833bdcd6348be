/*
 * Coroutine body that sends one Firebase Analytics event, "invitation_code_no_data", with a fixed
 * source parameter of "0". It carries no fields of its own, so invoke and create just build a new
 * instance for the given completion and scope. invoke then runs the body, which finishes without
 * suspending.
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

@DebugMetadata(c = "com.miderex.vpnmaster.analysis.AnalysisRepository$firebaseLogInviteCodeNoData$1", f = "AnalysisRepository.kt", l = {}, m = "invokeSuspend")
public final class InviteCodeNoDataTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public CoroutineScope scope;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Continuation completion = (Continuation) obj2;
        InviteCodeNoDataTask inviteCodeNoDataTask = new InviteCodeNoDataTask(completion);
        inviteCodeNoDataTask.scope = (CoroutineScope) obj;
        return inviteCodeNoDataTask.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineUtils.throwOnFailure(obj);
        FirebaseAnalytics analytics = FirebaseRepository.getInstance().getAnalytics();
        // When FirebaseRepository has no analytics object, the event is dropped with no error and
        // no retry.
        if (analytics != null) {
            Bundle bundle = new Bundle();
            bundle.putString("source", "0");
            analytics.logEvent("invitation_code_no_data", bundle);
        }
        return Unit.INSTANCE;
    }

    public InviteCodeNoDataTask(Continuation gVar) {
        // Arity 2 matches Function2: the scope and the completion.
        super(2, gVar);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> gVar) {
        InviteCodeNoDataTask inviteCodeNoDataTask = new InviteCodeNoDataTask(gVar);
        inviteCodeNoDataTask.scope = (CoroutineScope) obj;
        return (Continuation<Unit>) (Continuation) inviteCodeNoDataTask;
    }
}
