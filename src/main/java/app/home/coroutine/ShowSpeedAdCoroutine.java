/*
 * Coroutine body that plays the "cloudy" SVGA animation on the fragment's iv_speed0 view through
 * HomeFragment.playSvgaAnimation, passing false and 4. It can run through create() followed by
 * invokeSuspend(), or through invoke(), which performs the same steps on the current instance. The
 * body has no suspension point, so each path finishes at once and returns Unit.
 */
package app.home.coroutine;

import com.miderex.vpnmaster.R;
import com.opensource.svgaplayer.SVGAImageView;

import app.ads.CoroutineUtils;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.miderex.vpnmaster.home.ui.fragment.HomeFragment$showSpeedCurrentVpnAndInterstitialAd$1", f = "HomeFragment.kt", l = {}, m = "invokeSuspend")
public final class ShowSpeedAdCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public kotlinx.coroutines.CoroutineScope scope;
    public final HomeFragment fragment;


    @Override // d2.s.r.a.a
    public final Object invokeSuspend(Object obj) {
        // The resume value goes to CoroutineUtils.throwOnFailure first, so the animation starts
        // only if that call returns normally.
        CoroutineUtils.throwOnFailure(obj);
        String str = "cloudy";
        SVGAImageView sVGAImageView = (SVGAImageView) this.fragment.getCachedView(R.id.iv_speed0);
        // Fails fast if the fragment has no iv_speed0 view, before the animation call.
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(sVGAImageView, "iv_speed0");
        HomeFragment.playSvgaAnimation(this.fragment, str, sVGAImageView, false, 4);
        return kotlin.Unit.INSTANCE;
    }

    // Arity 2 passed to SuspendLambda matches the two-argument Function2 form; the fragment is the
    // only captured state.
    public ShowSpeedAdCoroutine(HomeFragment homeFragment, kotlin.coroutines.Continuation gVar) {
        super(2, gVar);
        fragment = homeFragment;
    }

    @Override // d2.s.r.a.a
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object obj, kotlin.coroutines.Continuation<?> gVar) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(gVar, "completion");
        ShowSpeedAdCoroutine coroutine = new ShowSpeedAdCoroutine(fragment, gVar);
        coroutine.scope = (kotlinx.coroutines.CoroutineScope) obj;
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) coroutine;
    }

    // Runs the body directly instead of creating a new instance
    @Override // d2.v.a.p
    public final Object invoke(Object obj, Object obj2) {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        kotlin.coroutines.Continuation completion = (kotlin.coroutines.Continuation) obj2;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(completion, "completion");
        HomeFragment homeFragment = this.fragment;
        completion.getContext();
        kotlinx.coroutines.CoroutineScope coroutineScope = (kotlinx.coroutines.CoroutineScope) obj;
        CoroutineUtils.throwOnFailure(unit);
        // Same lookup and animation call as invokeSuspend, so any change to one must be mirrored
        // in the other.
        SVGAImageView sVGAImageView = (SVGAImageView) homeFragment.getCachedView(R.id.iv_speed0);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(sVGAImageView, "iv_speed0");
        HomeFragment.playSvgaAnimation(homeFragment, "cloudy", sVGAImageView, false, 4);
        return unit;
    }
}
