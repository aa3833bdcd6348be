/*
 * Holds the paused state of InvitationViewModel.loadInvitationSafely across its single suspension
 * point. One state slot carries a value over the wait. invokeSuspend stores the awaited outcome in
 * result and re-enters loadInvitationSafely with this object.
 */
package app.slider;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.miderex.vpnmaster.slider.ShareRepository", f = "ShareRepository.kt", l = {256}, m = "queryInvitationInfo")
/* loaded from: ShareRepository.kt */
public final class QueryInvitationInfoContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int label;
    public Object result;
    public Object state;
    public final InvitationViewModel shareRepository;

    public QueryInvitationInfoContinuation(InvitationViewModel invitationViewModel, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.shareRepository = invitationViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit tells loadInvitationSafely this is a resume of an existing call.
        this.label |= Integer.MIN_VALUE;
        return this.shareRepository.loadInvitationSafely(this);
    }
}
