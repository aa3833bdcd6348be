/*
 * Holds the paused state of RedeemRewardedRepository.fetchRewardedRecord between its suspension
 * points. The label, the start and end times and the state slots carry progress across each wait.
 * When the awaited step finishes, invokeSuspend stores its outcome in result and re-enters
 * fetchRewardedRecord with this object.
 */
package app.slider;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.miderex.vpnmaster.slider.RedeemRewardedRepository", f = "RedeemRewardedRepository.kt", l = {106, 108, 112}, m = "apiGetRewards")
/* compiled from: RedeemRewardedRepository.kt */
public final class ApiGetRewardsContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public long endTime;
    public int label;
    public final RedeemRewardedRepository redeemRepository;
    public Object result;
    public long startTime;
    public Object state;
    public Object state2;
    public Object state3;
    public Object state4;

    public ApiGetRewardsContinuation(RedeemRewardedRepository redeemRewardedRepository, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.redeemRepository = redeemRewardedRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit tells fetchRewardedRecord that this continuation is being resumed,
        // so it reuses this object instead of creating a new one.
        this.label |= Integer.MIN_VALUE;
        return this.redeemRepository.fetchRewardedRecord(this);
    }
}
