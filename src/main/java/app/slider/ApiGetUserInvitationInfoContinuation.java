/*
 * Holds the paused state of InvitationViewModel.fetchInvitation between its suspension points. The
 * label, the two times and five state slots carry progress across each wait. invokeSuspend records
 * the awaited outcome in result and re-enters fetchInvitation with this object.
 */
package app.slider;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.miderex.vpnmaster.slider.ShareRepository", f = "ShareRepository.kt", l = {401, 403, 407}, m = "apiGetUserInvitationInfo")
/* compiled from: ShareRepository.kt */
public final class ApiGetUserInvitationInfoContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public long endTime;
    public int label;
    public final InvitationViewModel shareRepositoryField;
    public Object result;
    public long startTime;
    public Object state;
    public Object state2;
    public Object state3;
    public Object state4;
    public Object state5;

    public ApiGetUserInvitationInfoContinuation(InvitationViewModel invitationViewModel, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.shareRepositoryField = invitationViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resume, so fetchInvitation picks up this existing continuation
        // rather than allocating another.
        this.label |= Integer.MIN_VALUE;
        return this.shareRepositoryField.fetchInvitation(null, this);
    }
}
