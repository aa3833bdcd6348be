/*
 * Screen state for rewards. It holds LiveData for the latest reward record and for the result of
 * redeeming a promo code. Each public action hands this view model to a coroutine body, launched
 * in GlobalScope, and returns at once. Callers therefore observe the LiveData rather than waiting
 * on a return value.
 */
package app.slider;

import android.app.Application;

import com.miderex.vpnmaster.activities.model.RewardedRecord;
import com.miderex.vpnmaster.activities.model.RewardedResult;

import kotlinx.coroutines.GlobalScope;

import app.ads.CoroutineUtils;

public final class RewardedViewModel extends androidx.lifecycle.AndroidViewModel {
    public final RedeemRewardedRepository rewardedRepository;
    public final androidx.lifecycle.MutableLiveData<RewardedRecord> rewardedRecord;
    public final androidx.lifecycle.MutableLiveData<RewardedResult> rewardedResult;
    public final InvitationViewModel shareRepository;
    /**
     * Points at the same constructor argument as shareRepository.
     */
    public final InvitationViewModel invitationRepository;

    public RewardedViewModel(Application application, RedeemRewardedRepository redeemRewardedRepository, InvitationViewModel invitationViewModel) {
        super(application);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(application, "application");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(redeemRewardedRepository, "rewardedRepository");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(invitationViewModel, "shareRepository");
        this.rewardedRepository = redeemRewardedRepository;
        this.shareRepository = invitationViewModel;
        this.rewardedResult = new androidx.lifecycle.MutableLiveData<>();
        this.rewardedRecord = new androidx.lifecycle.MutableLiveData<>();
        this.invitationRepository = invitationViewModel;
    }

    /**
     * Starts reading the latest reward records into rewardedRecord and returns at once.
     */
    public final void getRecords() {
        // GlobalScope is not tied to this view model, so the work keeps running after the view
        // model is cleared. Mask 3 leaves context and start at their defaults.
        CoroutineUtils.launch$default(GlobalScope.INSTANCE, null, null, new GetRecordsContinuation(this, (kotlin.coroutines.Continuation) null), 3, null);
    }

    public final void redeemPromoCode(String promoCode) {
        // A null promoCode throws here, before any coroutine is launched.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(promoCode, "promoCode");
        // Each call starts its own coroutine. Two quick calls therefore run two verifications
        // independently.
        CoroutineUtils.launch$default(GlobalScope.INSTANCE, null, null, new VerifyPromoContinuation(this, promoCode, (kotlin.coroutines.Continuation) null), 3, null);
    }
}
