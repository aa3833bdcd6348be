/*
 * View model exposing rewarded records as LiveData loaded from a repository.
 */
package app.rewarded;

import android.app.Application;

import androidx.lifecycle.LiveData;

import com.miderex.vpnmaster.activities.model.RewardedRecord;

import app.slider.RedeemRewardedRepository;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.Dispatchers;

import java.util.List;

import androidx.lifecycle.CoroutineLiveDataKt;

public final class RedeemRewardedViewModel extends androidx.lifecycle.AndroidViewModel {
    public LiveData<List<RewardedRecord.Record>> rewardedRecords;

    public RedeemRewardedViewModel(Application application, RedeemRewardedRepository redeemRewardedRepository) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "application");
        Intrinsics.checkNotNullParameter(redeemRewardedRepository, "redeemRewardedRepository");
        // The liveData builder runs the RewardedDataCoroutine block, built with the repository, on
        // the IO dispatcher once the LiveData gains an active observer. The 0L timeout cancels the
        // block without delay once no observers remain.
        this.rewardedRecords = CoroutineLiveDataKt.liveData(Dispatchers.getIO(), 0L, (kotlin.jvm.functions.Function2) new RewardedDataCoroutine(redeemRewardedRepository, null));
    }
}
