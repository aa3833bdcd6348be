/*
 * Coroutine body that shows a short toast saying the home page could not be opened.
 * FacebookRepository launches it on the main dispatcher once both the app link and the web page
 * have failed. As with any Kotlin suspend lambda, create makes a fresh copy bound to the given
 * scope and completion, and invoke runs that copy immediately.
 */
package app.slider;

import android.content.Context;
import android.widget.Toast;

import app.ads.CoroutineUtils;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.miderex.vpnmaster.slider.FacebookRepository$toHomePage$1", f = "FacebookRepository.kt", l = {}, m = "invokeSuspend")
/* compiled from: FacebookRepository.kt */
public final class FacebookHomePageFallback extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final Context $context;
    public kotlinx.coroutines.CoroutineScope coroutineScope;

    public FacebookHomePageFallback(Context context, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.$context = context;
    }

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object obj, kotlin.coroutines.Continuation<?> completion) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(completion, "completion");
        FacebookHomePageFallback facebookHomePageFallback = new FacebookHomePageFallback(this.$context, completion);
        facebookHomePageFallback.coroutineScope = (kotlinx.coroutines.CoroutineScope) obj;
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) facebookHomePageFallback;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((FacebookHomePageFallback) (Object) create(obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the coroutine was resumed with a failure, so no toast appears in that case.
        CoroutineUtils.throwOnFailure(obj);
        // Duration 0 is Toast.LENGTH_SHORT. A toast needs a thread with a Looper, which is why
        // this body runs on the main dispatcher.
        Toast.makeText(this.$context, "Can not open our home page!", 0).show();
        return kotlin.Unit.INSTANCE;
    }
}
