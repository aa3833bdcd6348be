package app.rewarded;

import android.app.Application;

import androidx.lifecycle.LiveData;

import com.miderex.vpnmaster.activities.model.RewardedRecord;

import app.slider.RedeemRewardedRepository;

import d2.v.b.j;

import e2.a.v0;

import java.util.List;

import y1.i.b.k;

public final class RedeemRewardedViewModel extends y1.q.a {
    public LiveData<List<RewardedRecord.Record>> rewardedRecords;

    public RedeemRewardedViewModel(Application application, RedeemRewardedRepository redeemRewardedRepository) {
        j.e(application, "application");
        j.e(redeemRewardedRepository, "redeemRewardedRepository");
        super(application);
        // rewardedRecords is built once, from RewardedDataCoroutine holding the repository;
        // nothing in this class reassigns it.
        this.rewardedRecords = k.I(v0.b, 0L, new RewardedDataCoroutine(redeemRewardedRepository, null), 2);
    }
}
