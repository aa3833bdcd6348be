/*
 * Click handler that reloads the activity's content. It cancels any running contentJob, launches
 * InitViewCoroutine in the view model's scope, keeps the new Job in contentJob, and logs a
 * click_re_server event.
 */
package app.location.activity;

import android.view.View;

import com.miderex.vpnmaster.location.ui.activity.LocationActivity;

import kotlinx.coroutines.Job;

import androidx.lifecycle.ViewModelKt;

import app.ads.CoroutineUtils;

import app.analysis.AnalysisRepository;

public final class RefreshClickListener implements View.OnClickListener {
    public final LocationActivity activity;

    public RefreshClickListener(LocationActivity locationActivity) {
        this.activity = locationActivity;
    }

    @Override
    public final void onClick(View view) {
        Job contentJob = this.activity.contentJob;
        // A null job means no load has started yet, so only the launch runs.
        if (contentJob != null) {
            CoroutineUtils.cancel(contentJob, null, 1, null);
        }
        LocationActivity locationActivity = this.activity;
        // viewModelScope is cancelled when the view model is cleared, and that ends this job too.
        locationActivity.contentJob = CoroutineUtils.launch(ViewModelKt.getViewModelScope(locationActivity.getViewModel()), null, null, new InitViewCoroutine(this, null), 3, null);
        AnalysisRepository noInstance = AnalysisRepository.NO_INSTANCE;
        AnalysisRepository.getInstance().logEventCount("click_re_server", 0);
    }
}
