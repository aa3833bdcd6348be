/*
 * Observes LiveData on behalf of a HomeViewModelInitAction and adjusts flags in its HomeViewModel.
 * The emitted Boolean is cast but never consulted; every decision rests on the view model's
 * current LiveData values. Kind 0 forwards the current usageReport into usageReportEvents and then
 * clears isAutoConnect, so one report is pushed per armed flag. Kinds 1 and 2 behave identically:
 * when both isConnecting and isDisconnecting are true, they set adsLoaded to true and reset both
 * flags to false.
 */
package unnamed;

import app.vpn.home.HomeViewModelInitAction;
import com.miderex.vpnmaster.home.HomeViewModel;

public final class HomeToggleObserver<T> implements androidx.lifecycle.Observer {
    public final int kind;
    public final Object target;

    @Override // y1.q.b0
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                Boolean bool = (Boolean) obj;
                HomeViewModel homeViewModel = ((HomeViewModelInitAction) this.target).viewModel;
                // A report must exist, and isAutoConnect must not be false. A null isAutoConnect
                // also passes this test, so the separate null check below is what keeps a null
                // flag from triggering.
                if (homeViewModel.usageReport.getValue() != null
                        && !kotlin.jvm.internal.Intrinsics.areEqual((Boolean) homeViewModel.isAutoConnect.getValue(), Boolean.FALSE)) {
                    if (((HomeViewModelInitAction) this.target).viewModel.isAutoConnect.getValue() != null) {
                        HomeViewModel homeViewModel2 = ((HomeViewModelInitAction) this.target).viewModel;
                        // Re-emits the stored report through usageReportEvents, so observers of
                        // that stream receive it as a new value.
                        homeViewModel2.usageReportEvents.setValue(homeViewModel2.usageReport.getValue());
                        // Setting isAutoConnect to false disarms this branch, so later emissions
                        // do nothing until something sets the flag again.
                        Boolean bool2 = Boolean.FALSE;
                        ((HomeViewModelInitAction) this.target).viewModel.isAutoConnect.setValue(bool2);
                        return;
                    }
                    return;
                }
                return;
            case 1:
                Boolean bool3 = (Boolean) obj;
                HomeViewModel homeViewModel3 = ((HomeViewModelInitAction) this.target).viewModel;
                Boolean d4 = (Boolean) homeViewModel3.isConnecting.getValue();
                // A null or false isConnecting ends the call with no change.
                if (d4 != null && !kotlin.jvm.internal.Intrinsics.areEqual(d4, Boolean.FALSE)) {
                    homeViewModel3 = ((HomeViewModelInitAction) this.target).viewModel;
                    Boolean d5 = (Boolean) homeViewModel3.isDisconnecting.getValue();
                    // Both flags must be true at the same moment. For example, connecting=true
                    // with disconnecting=null leaves everything untouched.
                    if (d5 != null && !kotlin.jvm.internal.Intrinsics.areEqual(d5, Boolean.FALSE)) {
                        HomeViewModel homeViewModel4 = ((HomeViewModelInitAction) this.target).viewModel;
                        Boolean bool4 = Boolean.TRUE;
                        // setValue must run on the main thread, which is where LiveData delivers
                        // onChanged.
                        homeViewModel4.adsLoaded.setValue(bool4);
                        // adsLoaded is set before the two flags are cleared. Observers of
                        // adsLoaded therefore run while both flags are still true.
                        Boolean bool5 = Boolean.FALSE;
                        ((HomeViewModelInitAction) this.target).viewModel.isConnecting.setValue(bool5);
                        ((HomeViewModelInitAction) this.target).viewModel.isDisconnecting.setValue(bool5);
                        return;
                    }
                    return;
                }
                return;
            // Same logic as kind 1, duplicated for a second observed source.
            case 2:
                Boolean bool6 = (Boolean) obj;
                HomeViewModel homeViewModel5 = ((HomeViewModelInitAction) this.target).viewModel;
                Boolean d6 = (Boolean) homeViewModel5.isConnecting.getValue();
                if (d6 != null && !kotlin.jvm.internal.Intrinsics.areEqual(d6, Boolean.FALSE)) {
                    homeViewModel5 = ((HomeViewModelInitAction) this.target).viewModel;
                    Boolean d7 = (Boolean) homeViewModel5.isDisconnecting.getValue();
                    if (d7 != null && !kotlin.jvm.internal.Intrinsics.areEqual(d7, Boolean.FALSE)) {
                        HomeViewModel homeViewModel6 = ((HomeViewModelInitAction) this.target).viewModel;
                        Boolean bool7 = Boolean.TRUE;
                        homeViewModel6.adsLoaded.setValue(bool7);
                        Boolean bool8 = Boolean.FALSE;
                        ((HomeViewModelInitAction) this.target).viewModel.isConnecting.setValue(bool8);
                        ((HomeViewModelInitAction) this.target).viewModel.isDisconnecting.setValue(bool8);
                        return;
                    }
                    return;
                }
                return;
            default:
                throw null;
        }
    }

    public HomeToggleObserver(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }
}
