package app.slider;

import android.app.Application;

import com.miderex.vpnmaster.activities.model.RewardedRecord;
import com.miderex.vpnmaster.activities.model.RewardedResult;

import e2.a.l1;

import app.ads.CoroutineUtils;

public final class RewardedViewModel extends y1.q.a {
    public final RedeemRewardedRepository rewardedRepository;
    public final y1.q.a0<RewardedRecord> rewardedRecord;
    public final y1.q.a0<RewardedResult> rewardedResult;
    public final InvitationViewModel shareRepository;
    /**
     * Holds the same InvitationViewModel as shareRepository.
     */
    public final InvitationViewModel invitationRepository;

    public RewardedViewModel(Application application, RedeemRewardedRepository redeemRewardedRepository, InvitationViewModel invitationViewModel) {
        super(application);
        d2.v.b.j.e(application, "application");
        d2.v.b.j.e(redeemRewardedRepository, "rewardedRepository");
        d2.v.b.j.e(invitationViewModel, "shareRepository");
        this.rewardedRepository = redeemRewardedRepository;
        this.shareRepository = invitationViewModel;
        this.rewardedResult = new y1.q.a0<>();
        this.rewardedRecord = new y1.q.a0<>();
        this.invitationRepository = invitationViewModel;
    }

    /**
     * Returns as soon as VerifyPromoContinuation is launched; the verification finishes later, so
     * callers get nothing back from this method.
     */
    public final void redeemPromoCode(String promoCode) {
        d2.v.b.j.e(promoCode, "promoCode");
        // A fresh VerifyPromoContinuation is started on every call, so repeated taps start
        // separate verifications.
        CoroutineUtils.launch$default(l1.a, null, null, new VerifyPromoContinuation(this, promoCode, (d2.s.g) null), 3, null);
    }
}
