package app.slider;

/**
 * Continuation for a call to startAutoRefresh; state and result survive here between suspensions.
 */
@d2.s.r.a.e(c = "com.miderex.vpnmaster.slider.ShareRepository", f = "ShareRepository.kt", l = {368, 369}, m = "loopInvitationInfo")
/* loaded from: ShareRepository.kt */
public final class LoopInvitationInfoContinuation extends d2.s.r.a.c {
    public int label;
    public Object result;
    public Object state;
    public final InvitationViewModel shareRepository;

    public LoopInvitationInfoContinuation(InvitationViewModel invitationViewModel, d2.s.g completion) {
        super(completion);
        this.shareRepository = invitationViewModel;
    }

    @Override
    public final Object k(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Sets the sign bit of label, then re-enters startAutoRefresh with this same object.
        return this.shareRepository.startAutoRefresh(this);
    }
}
