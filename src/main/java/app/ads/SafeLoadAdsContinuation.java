/*
 * A continuation for safeLoadAds that holds its argument fields, its result and its state. When
 * resumed, it stores the result, sets the sign bit of state and calls safeLoadAds again with
 * itself.
 */
package app.ads;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.miderex.vpnmaster.ads.AdmobNativeAd", f = "AdmobNativeAd.kt", l = {283}, m = "safeLoadAds")
public final class SafeLoadAdsContinuation extends ContinuationImpl {
    public Object argument;
    public Object argumentThree;
    public Object argumentTwo;
    public final AdmobNativeAd owner;
    public Object result;
    // invokeSuspend only ORs in the sign bit, so the lower bits of state stay as they were.
    public int state;

    public SafeLoadAdsContinuation(AdmobNativeAd admobNativeAd, Continuation completion) {
        super(completion);
        this.owner = admobNativeAd;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // the sign bit tells safeLoadAds that it is being resumed
        this.state |= Integer.MIN_VALUE;
        return this.owner.safeLoadAds(null, this);
    }
}
