package app.slider;

import android.content.Context;
import android.widget.Toast;

import app.ads.CoroutineUtils;

@d2.s.r.a.e(c = "com.miderex.vpnmaster.slider.FacebookRepository$toHomePage$1", f = "FacebookRepository.kt", l = {}, m = "invokeSuspend")
/* compiled from: FacebookRepository.kt */
public final class FacebookHomePageFallback extends d2.s.r.a.h implements d2.v.a.p {
    public final Context $context;
    public e2.a.k0 coroutineScope;

    public FacebookHomePageFallback(Context context, d2.s.g completion) {
        super(2, completion);
        this.$context = context;
    }

    @Override
    public final d2.s.g<d2.o> c(Object obj, d2.s.g<?> completion) {
        d2.v.b.j.e(completion, "completion");
        // Each call builds a fresh instance bound to the given scope, so one object is never run
        // twice.
        FacebookHomePageFallback facebookHomePageFallback = new FacebookHomePageFallback(this.$context, completion);
        facebookHomePageFallback.coroutineScope = (e2.a.k0) obj;
        return (d2.s.g<d2.o>) (d2.s.g) facebookHomePageFallback;
    }

    @Override
    public final Object g(Object obj, Object obj2) {
        // Creates the bound copy and runs it at once with d2.o.a as the input.
        return ((FacebookHomePageFallback) c(obj, (d2.s.g) obj2)).k(d2.o.a);
    }

    @Override
    public final Object k(Object obj) {
        CoroutineUtils.throwOnFailure(obj);
        // Duration 0 is Toast.LENGTH_SHORT.
        Toast.makeText(this.$context, "Can not open our home page!", 0).show();
        return d2.o.a;
    }
}
