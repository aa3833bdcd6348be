/*
 * Observes usage reports for HomeFragment and, for each non-null report, starts UsageActivity with
 * the report attached as an extra; null values are ignored.
 */
package app.home.coroutine;

import android.content.Context;
import android.content.Intent;

import com.miderex.vpnmaster.home.ui.activity.UsageActivity;
import com.miderex.vpnmaster.location.model.UsageReport;

public final class UsageReportObserver<T> implements androidx.lifecycle.Observer {

    public final HomeFragment fragment;

    public UsageReportObserver(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object value) {
        UsageReport report = (UsageReport)value;
        if (report != null) {
            // requireContext throws if the fragment is not attached when a report arrives.
            Context context = this.fragment.requireContext();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(report, "usageReport");
            Intent intent = new Intent(context, UsageActivity.class);
            // The receiving activity must read the report under this same key.
            intent.putExtra("com.miderex.core.KEY_DISCONNECT_USAGE_REPORT", report);
            context.startActivity(intent);
        }

    }

}
