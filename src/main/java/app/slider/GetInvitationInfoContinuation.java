/*
 * Holds the paused state of InvitationViewModel.loadInvitation across its single suspension point.
 * cachedInfo keeps a value across the wait. invokeSuspend stores the awaited outcome in result and
 * re-enters loadInvitation with this object.
 */
package app.slider;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.miderex.vpnmaster.slider.ShareRepository", f = "ShareRepository.kt", l = {224}, m = "getInvitationInfo")
/* loaded from: ShareRepository.kt */
public final class GetInvitationInfoContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object cachedInfo;
    public int label;
    public Object result;
    public final InvitationViewModel shareRepository;

    public GetInvitationInfoContinuation(InvitationViewModel invitationViewModel, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.shareRepository = invitationViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resume, so loadInvitation reuses this continuation.
        this.label |= Integer.MIN_VALUE;
        return this.shareRepository.loadInvitation(this);
    }
}
