/*
 * Lifecycle callbacks that watch every activity of the app. When an ad activity stops, it is
 * finished if a shared flag was already cleared. On each resume, the resumed activity's class name
 * is recorded in AppApplication.networkOperator. The next resume reads that name, so when
 * HomeActivity comes back after one of eight listed screens, including HomeActivity itself, its
 * view model is told to clean data. The other callbacks only check that their arguments are not
 * null.
 */
package app.main;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.google.android.gms.ads.AdActivity;
import com.miderex.vpnmaster.AppApplication;
import com.miderex.vpnmaster.home.ui.activity.HomeActivity;
import com.miderex.vpnmaster.location.ui.activity.LocationActivity;
import com.miderex.vpnmaster.slider.ui.activity.AboutUsActivity;
import com.miderex.vpnmaster.slider.ui.activity.EnterCodeActivity;
import com.miderex.vpnmaster.slider.ui.activity.FAQActivity;
import com.miderex.vpnmaster.slider.ui.activity.FeedbackActivity;
import com.miderex.vpnmaster.slider.ui.activity.SettingsActivity;
import com.miderex.vpnmaster.slider.ui.activity.ShareActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    @Override
    public void onActivityStopped(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // Only ad activities are handled. AppApplication.initialized is read and then reset to
        // false. So the first stop after the flag was set leaves the ad open, and any later stop
        // while it stays false finishes the activity.
        if (activity instanceof AdActivity) {
            AppApplication.Companion companion = AppApplication.Companion;
            boolean wasInitialized = AppApplication.initialized;
            AppApplication.initialized = false;
            if (!wasInitialized) {
                activity.finish();
            }
        }

    }

    @Override
    public void onActivityResumed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // The comparison uses the name saved by the previous resume, which has not been
        // overwritten yet. For example, going from FAQActivity back to HomeActivity matches. A
        // resume that follows any activity not in this list, such as an ad screen, does not match.
        if (Intrinsics.areEqual(activity.getClass(), HomeActivity.class) && (Intrinsics.areEqual(AppApplication.networkOperator, HomeActivity.class.getName()) || Intrinsics.areEqual(AppApplication.networkOperator, LocationActivity.class.getName()) || Intrinsics.areEqual(AppApplication.networkOperator, SettingsActivity.class.getName()) || Intrinsics.areEqual(AppApplication.networkOperator, ShareActivity.class.getName()) || Intrinsics.areEqual(AppApplication.networkOperator, EnterCodeActivity.class.getName()) || Intrinsics.areEqual(AppApplication.networkOperator, FAQActivity.class.getName()) || Intrinsics.areEqual(AppApplication.networkOperator, FeedbackActivity.class.getName()) || Intrinsics.areEqual(AppApplication.networkOperator, AboutUsActivity.class.getName()))) {
            HomeActivity homeActivity = !(activity instanceof HomeActivity) ? null : (HomeActivity) activity;
            if (homeActivity != null) {
                homeActivity.getViewModel().needCleanData.postValue(Boolean.TRUE);
            }
        }

        // This runs for every resumed activity and after the check above, so the next resume sees
        // this activity's name.
        AppApplication.networkOperator = activity.getClass().getName();
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(outState, "outState");
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public void onActivityPaused(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public void onActivityStarted(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }
}
