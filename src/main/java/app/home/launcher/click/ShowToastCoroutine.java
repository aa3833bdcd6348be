/*
 * Coroutine body that shows a short toast with the stored message, using the row holder's item
 * view for context. create copies the message, holder and label into a fresh instance for each run
 * and records the launching scope. invoke shows the toast directly, without going through create
 * and invokeSuspend.
 */
package app.home.launcher.click;

import app.home.launcher.click.LauncherGridAdapter.AppRowHolder;

import android.view.View;
import android.widget.Toast;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;

import app.ads.CoroutineUtils;

public final class ShowToastCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public CoroutineScope scope;
    public final String $label;
    public final String $message;
    public final AppRowHolder owner;

    public ShowToastCoroutine(String str, kotlin.coroutines.Continuation gVar, AppRowHolder appRowHolder, String str2) {
        // An arity of 2 matches the (scope, continuation) shape of Function2.
        super(2, gVar);
        this.$message = str;
        this.owner = appRowHolder;
        this.$label = str2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit oVar = Unit.INSTANCE;
        kotlin.coroutines.Continuation completion = (kotlin.coroutines.Continuation) obj2;
        Intrinsics.checkNotNullParameter(completion, "completion");
        String str = this.$message;
        AppRowHolder appRowHolder = this.owner;
        completion.getContext();
        CoroutineUtils.throwOnFailure(oVar);
        View view = appRowHolder.itemView;
        Intrinsics.checkNotNullExpressionValue(view, "itemView");
        // Duration 0 is Toast.LENGTH_SHORT. Toasts need a looper thread, so this must be
        // dispatched on the main thread.
        Toast.makeText(view.getContext(), str, 0).show();
        return oVar;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineUtils.throwOnFailure(obj);
        View view = this.owner.itemView;
        Intrinsics.checkNotNullExpressionValue(view, "itemView");
        Toast.makeText(view.getContext(), this.$message, 0).show();
        return Unit.INSTANCE;
    }

    @Override
    public final kotlin.coroutines.Continuation<Unit> create(Object obj, kotlin.coroutines.Continuation<?> gVar) {
        Intrinsics.checkNotNullParameter(gVar, "completion");
        ShowToastCoroutine showToastCoroutine = new ShowToastCoroutine(this.$message, gVar, this.owner, this.$label);
        // Only the new instance records the scope, so this instance can serve as a template for
        // further runs.
        showToastCoroutine.scope = (CoroutineScope) obj;
        return (kotlin.coroutines.Continuation) showToastCoroutine;
    }
}
