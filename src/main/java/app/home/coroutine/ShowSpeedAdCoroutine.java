package app.home.coroutine;

import com.miderex.vpnmaster.R;
import com.opensource.svgaplayer.SVGAImageView;

import app.ads.CoroutineUtils;

@d2.s.r.a.e(c = "com.miderex.vpnmaster.home.ui.fragment.HomeFragment$showSpeedCurrentVpnAndInterstitialAd$1", f = "HomeFragment.kt", l = {}, m = "invokeSuspend")
public final class ShowSpeedAdCoroutine extends d2.s.r.a.h implements d2.v.a.p {
    public e2.a.k0 scope;
    public final HomeFragment fragment;


    @Override // d2.s.r.a.a
    public final Object k(Object obj) {
        CoroutineUtils.throwOnFailure(obj);
        String str = "cloudy";
        SVGAImageView sVGAImageView = (SVGAImageView) this.fragment.getCachedView(R.id.iv_speed0);
        d2.v.b.j.d(sVGAImageView, "iv_speed0");
        // Keep this call in step with g, which runs the same body without going through k.
        HomeFragment.playSvgaAnimation(this.fragment, str, sVGAImageView, false, 4);
        return d2.o.a;
    }

    public ShowSpeedAdCoroutine(HomeFragment homeFragment, d2.s.g gVar) {
        super(2, gVar);
        fragment = homeFragment;
    }

    @Override // d2.s.r.a.a
    public final d2.s.g<d2.o> c(Object obj, d2.s.g<?> gVar) {
        d2.v.b.j.e(gVar, "completion");
        // Each start gets a fresh instance bound to the same fragment, holding the scope passed
        // in.
        ShowSpeedAdCoroutine coroutine = new ShowSpeedAdCoroutine(fragment, gVar);
        coroutine.scope = (e2.a.k0) obj;
        return (d2.s.g<d2.o>) (d2.s.g) coroutine;
    }

    // Runs the body directly instead of creating a new instance
    @Override // d2.v.a.p
    public final Object g(Object obj, Object obj2) {
        d2.o unit = d2.o.a;
        d2.s.g completion = (d2.s.g) obj2;
        d2.v.b.j.e(completion, "completion");
        HomeFragment homeFragment = this.fragment;
        completion.getContext();
        e2.a.k0 coroutineScope = (e2.a.k0) obj;
        CoroutineUtils.throwOnFailure(unit);
        // This must match k: same view, same animation name and same arguments.
        SVGAImageView sVGAImageView = (SVGAImageView) homeFragment.getCachedView(R.id.iv_speed0);
        d2.v.b.j.d(sVGAImageView, "iv_speed0");
        HomeFragment.playSvgaAnimation(homeFragment, "cloudy", sVGAImageView, false, 4);
        return unit;
    }
}
