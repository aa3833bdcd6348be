/*
 * Holds the paused state of RedeemRewardedRepository.verifyPromoCode between its suspension
 * points. The label, the start and end times, four state slots and the verifyPromoCode slot carry
 * values across each wait. invokeSuspend saves the awaited outcome in result and re-enters
 * verifyPromoCode with this object.
 */
package app.slider;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.miderex.vpnmaster.slider.RedeemRewardedRepository", f = "RedeemRewardedRepository.kt", l = {72, 74, 78}, m = "apiVerifyPromoCode")
/* compiled from: RedeemRewardedRepository.kt */
public final class ApiVerifyPromoCodeContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public long endTime;
    public int label;
    public final RedeemRewardedRepository redeemRepository;
    public Object result;
    public long startTime;
    public Object state;
    public Object state2;
    public Object state3;
    public Object state4;
    public Object verifyPromoCode;

    public ApiVerifyPromoCodeContinuation(RedeemRewardedRepository redeemRewardedRepository, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.redeemRepository = redeemRewardedRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit signals a resume, so verifyPromoCode continues with this object's saved
        // fields instead of starting over.
        this.label |= Integer.MIN_VALUE;
        return this.redeemRepository.verifyPromoCode((String) null, this);
    }
}
