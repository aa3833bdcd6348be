/*
 * Clears the home screen's native ad after it has been shown and asks the ad repository to preload
 * a replacement, as the body of a coroutine. When the live native ad item exists and reports it
 * was shown, the native container is emptied. The live value is reset to null only if the
 * container is then found and has no children. A preload is then requested. The owner's home
 * fragment supplies the container lookup, and the repository singleton holds the shared live
 * value.
 */
package app.home.coroutine;

import android.widget.FrameLayout;

import com.miderex.vpnmaster.R;

import app.ads.AdItem;
import app.ads.AdsRepository;
import app.ads.CoroutineUtils;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.miderex.vpnmaster.home.ui.fragment.HomeFragment$updateHomeBanner$1$1", f = "HomeFragment.kt", l = {}, m = "invokeSuspend")
public final class HomeBannerUpdateJob extends SuspendLambda implements Function2<Object, Object, Object> {
    // Set by create to the scope the new coroutine runs in; the body never reads it.
    public CoroutineScope scope;
    public final BannerOwner this$0;

    // Arity 2 matches the Function2 form (scope, continuation) this lambda is invoked with.
    public HomeBannerUpdateJob(BannerOwner _object, Continuation completion) {
        super(2, completion);
        this.this$0 = _object;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        Intrinsics.checkNotNullParameter(completion, "completion");
        HomeBannerUpdateJob coroutine = new HomeBannerUpdateJob(this.this$0, completion);
        coroutine.scope = (CoroutineScope) obj;
        return (Continuation<Unit>) (Continuation) coroutine;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Continuation<? super Unit> completion = (Continuation) obj2;
        Intrinsics.checkNotNullParameter(completion, "completion");
        completion.getContext();
        CoroutineScope scope2 = (CoroutineScope) obj;
        CoroutineUtils.throwOnFailure(Unit.INSTANCE);
        AdItem value = AdsRepository.Companion.getInstance().nativeLive.getValue();
        // A null item or one not yet shown leaves the container, the live value and the preload
        // untouched.
        if (value != null && value.isShown()) {
            FrameLayout native_container = (FrameLayout) this.this$0.homeFragment.findCachedView(R.id.native_container);
            if (native_container != null) {
                native_container.removeAllViews();
            }
            // The container is looked up again after clearing. If the view is gone (null), the
            // live value is kept rather than reset.
            FrameLayout native_container2 = (FrameLayout) this.this$0.homeFragment.findCachedView(R.id.native_container);
            if (native_container2 != null && native_container2.getChildCount() == 0) {
                AdsRepository.Companion.getInstance().nativeLive.setValue(null);
            }
            // Preload runs whenever the ad was shown, even if no container was found.
            AdsRepository.Companion.getInstance().preload();
        }
        return Unit.INSTANCE;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        // Rethrows if the resumed result carries a failure, before any view work.
        CoroutineUtils.throwOnFailure(result);
        AdItem value = AdsRepository.Companion.getInstance().nativeLive.getValue();
        if (value != null && value.isShown()) {
            FrameLayout native_container = (FrameLayout) this.this$0.homeFragment.findCachedView(R.id.native_container);
            if (native_container != null) {
                native_container.removeAllViews();
            }
            FrameLayout native_container2 = (FrameLayout) this.this$0.homeFragment.findCachedView(R.id.native_container);
            if (native_container2 != null && native_container2.getChildCount() == 0) {
                AdsRepository.Companion.getInstance().nativeLive.setValue(null);
            }
            AdsRepository.Companion.getInstance().preload();
        }
        return Unit.INSTANCE;
    }
}
