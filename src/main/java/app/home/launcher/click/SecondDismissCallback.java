package app.home.launcher.click;

import d2.v.b.q;

import e2.a.g0;
import e2.a.g3.s;
import e2.a.l1;
import e2.a.v0;

import app.ads.AdItem;
import app.ads.AdListenerAdapter;
import app.ads.CoroutineUtils;

public final class SecondDismissCallback extends AdListenerAdapter {
    public final String tag;
    public final q ref;
    public final InstalledAppClickCoroutine listener;

    public SecondDismissCallback(String str, q qVar, InstalledAppClickCoroutine installedAppClickCoroutine) {
        this.tag = str;
        this.ref = qVar;
        this.listener = installedAppClickCoroutine;
    }

    @Override
    public void onDismiss() {
        l1 l1Var = l1.a;
        g0 g0Var = v0.a;
        // The host check starts once the ad closes. The listener is then removed and the shared ad
        // reference cleared, so the callback fires only once.
        CoroutineUtils.launch(l1Var, s.b, null, new HostCheckCoroutine(this, null), 2, null);
        AdItem adItem = (AdItem) this.ref.a;
        if (adItem != null) {
            adItem.removeListener(this);
        }
        this.ref.a = null;
    }
}
