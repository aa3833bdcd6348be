/*
 * Gives the UI the share repository's app list. appsLiveData is the very LiveData object held by
 * the InvitationViewModel passed in, so values posted there reach callers of getAppListLiveData.
 */
package app.slider;

import android.app.Application;

import androidx.lifecycle.LiveData;

import com.miderex.vpnmaster.home.model.AppInfo;

import java.util.List;

public final class AppListViewModel extends androidx.lifecycle.AndroidViewModel {
    public final LiveData<List<AppInfo>> appsLiveData;
    public final InvitationViewModel shareRepository;
    /**
     * Points at the same constructor argument as shareRepository.
     */
    public final InvitationViewModel invitationRepository;

    public final LiveData<List<AppInfo>> getAppListLiveData() {
        return this.appsLiveData;
    }

    public final InvitationViewModel getAppShareRepository() {
        return this.shareRepository;
    }

    public AppListViewModel(Application application, InvitationViewModel invitationViewModel) {
        super(application);
        // Each check throws at once if the argument is null, before any field is set.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(application, "application");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(invitationViewModel, "shareRepository");
        this.shareRepository = invitationViewModel;
        this.appsLiveData = invitationViewModel.appsLiveData;
        this.invitationRepository = invitationViewModel;
    }
}
