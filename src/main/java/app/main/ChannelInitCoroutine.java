package app.main;

import android.os.Bundle;

import app.ads.CoroutineUtils;
import app.datasource.ServerPrefs;

import com.miderex.vpnmaster.AppApplication;

import d2.o;
import d2.s.r.a.h;
import d2.v.a.p;
import d2.v.b.j;

import e2.a.k0;

@d2.s.r.a.e(
    c = "com.miderex.vpnmaster.AppApplication$onCreate$3$onGetChannel$2",
    f = "AppApplication.kt",
    l = {},
    m = "invokeSuspend"
)
public final class ChannelInitCoroutine extends h implements p {
    public k0 scope;

    public ChannelInitCoroutine(Bundle extras, d2.s.g completion) {
        super(2, completion);
        this.extras = extras;
    }

    @Override
    public final d2.s.g<o> c(Object scope, d2.s.g<?> completion) {
        j.e(completion, "completion");
        // Each start gets a fresh instance with the same extras and the given scope.
        ChannelInitCoroutine coroutine = new ChannelInitCoroutine(this.extras, completion);
        coroutine.scope = (k0) scope;
        return (d2.s.g<o>) (d2.s.g) coroutine;
    }

    @Override
    public final Object g(Object scope, Object completion) {
        return ((ChannelInitCoroutine) this.c(scope, (d2.s.g) completion)).k(o.a);
    }

    @Override
    public final Object k(Object result) {
        CoroutineUtils.throwOnFailure(result);
        AppApplication.Companion companion = AppApplication.Companion;
        // Only the call that moves counter from 0 to 1 reads the extras. Any later call, or a call
        // with null extras, leaves the prefs untouched.
        if (AppApplication.counter.compareAndSet(0, 1) && this.extras != null) {
            Object value = this.extras.get("sub_channel");
            String text;
            // sub_channel is stored on its own, even when no channel is present.
            if (value != null && (text = value.toString()) != null) {
                ServerPrefs.instance.setSubchannel(text);
            }

            value = this.extras.get("channel");
            if (value != null) {
                text = value.toString();
                if (text != null) {
                    ServerPrefs.instance.setChannel(text);
                    // The bundle is published only when a channel is present, and only after
                    // setChannel has stored it.
                    AppApplication.bundleLiveData.k(this.extras);
                }
            }
        }

        return o.a;
    }

    public final Bundle extras;
}
