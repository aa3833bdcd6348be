/*
 * A suspend lambda with no suspension point: invoke builds a fresh copy through create, binding
 * the scope it is given, and runs invokeSuspend on that copy once. The body reads the fragment's
 * context and shows a short toast with the unable_to_connect text. It then calls the fragment's
 * updateStatus(true, null).
 */
package app.home.coroutine;

import android.content.Context;
import android.widget.Toast;

import com.miderex.vpnmaster.R;

import app.ads.CoroutineUtils;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Runs on the main thread when a premium server could not be reached and the home screen falls
 * back to the automatic pick: the user is told, and the status line shows the reconnect.
 */
public final class VpnFailCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public CoroutineScope scope;
    public final HomeFragment fragment;

    public VpnFailCoroutine(HomeFragment fragment, Continuation completion) {
        super(2, completion);
        this.fragment = fragment;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        // Each start gets its own instance, so the scope field of one run is never overwritten by
        // another; only the fragment reference is shared.
        VpnFailCoroutine coroutine = new VpnFailCoroutine(this.fragment, (Continuation) completion);
        coroutine.scope = (CoroutineScope) value;
        return (Continuation<Unit>) (Continuation) coroutine;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        return ((VpnFailCoroutine) (Continuation) create(value, (Continuation<?>) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineUtils.throwOnFailure(result);
        Context context = this.fragment.getContext();
        // getContext is null once the fragment is detached; then neither the toast nor the status
        // update happens.
        if (context != null) {
            Toast.makeText(context, context.getString(R.string.unable_to_connect), Toast.LENGTH_SHORT).show();
            this.fragment.updateStatus(true, null);
        }
        return Unit.INSTANCE;
    }
}
