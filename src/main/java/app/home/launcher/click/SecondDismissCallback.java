/*
 * Ad listener that starts HostCheckCoroutine when the ad held in ref is dismissed, then detaches
 * itself from that ad.
 */
package app.home.launcher.click;

import kotlin.jvm.internal.Ref;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.Dispatchers;

import app.ads.AdItem;
import app.ads.AdListenerAdapter;
import app.ads.CoroutineUtils;

public final class SecondDismissCallback extends AdListenerAdapter {
    public final String tag;
    public final Ref.ObjectRef ref;
    public final InstalledAppClickCoroutine listener;

    public SecondDismissCallback(String str, Ref.ObjectRef qVar, InstalledAppClickCoroutine installedAppClickCoroutine) {
        this.tag = str;
        this.ref = qVar;
        this.listener = installedAppClickCoroutine;
    }

    @Override
    public void onDismiss() {
        GlobalScope l1Var = GlobalScope.INSTANCE;
        CoroutineDispatcher g0Var = Dispatchers.getDefault();
        new HostCheckCoroutine(this).start();
        // Because ref is cleared afterwards, a repeated dismiss still starts the coroutine but
        // skips removeListener, and ref no longer holds the ad.
        AdItem adItem = (AdItem) this.ref.element;
        if (adItem != null) {
            adItem.removeListener(this);
        }
        this.ref.element = null;
    }
}
