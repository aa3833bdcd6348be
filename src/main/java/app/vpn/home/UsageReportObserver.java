/*
 * Observer that copies a new report to the view model's usageReportEvents only when usageReport
 * already holds a value and isAutoConnect is exactly true. It then sets isAutoConnect to false, so
 * a later report is not forwarded until isAutoConnect becomes true again.
 */
package app.vpn.home;

import androidx.lifecycle.Observer;
import com.miderex.vpnmaster.location.model.UsageReport;

import kotlin.jvm.internal.Intrinsics;

public final class UsageReportObserver<T> implements Observer<UsageReport> {

    public final HomeViewModelInitAction owner;

    public UsageReportObserver(HomeViewModelInitAction homeViewModelInitAction) {
        this.owner = homeViewModelInitAction;
    }

    @Override
    public final void onChanged(UsageReport usageReport) {
        if (this.owner.viewModel.usageReport.getValue() != null) {
            Boolean value = this.owner.viewModel.isAutoConnect.getValue();
            if (!Intrinsics.areEqual(value, Boolean.FALSE) && this.owner.viewModel.isAutoConnect.getValue() != null) {
                this.owner.viewModel.usageReportEvents.setValue(usageReport);
                this.owner.viewModel.isAutoConnect.setValue(Boolean.FALSE);
            }
        }
    }
}
