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

import d2.v.b.j;

/**
 * Only the stop and resume callbacks do any work; the others make just the j.e calls.
 */
public final class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    @Override
    public void onActivityStopped(Activity activity) {
        j.e(activity, "activity");
        if (activity instanceof AdActivity) {
            AppApplication.Companion companion = AppApplication.Companion;
            // The flag is read and then cleared. A stop while it is true keeps the AdActivity and
            // resets the flag; any stop while it is false finishes the activity.
            boolean wasInitialized = AppApplication.initialized;
            AppApplication.initialized = false;
            if (!wasInitialized) {
                activity.finish();
            }
        }

    }

    @Override
    public void onActivityResumed(Activity activity) {
        j.e(activity, "activity");
        // needCleanData is set only when HomeActivity resumes and the previous resumed activity is
        // one of the listed screens, HomeActivity included.
        if (j.a(activity.getClass(), HomeActivity.class) && (j.a(AppApplication.networkOperator, HomeActivity.class.getName()) || j.a(AppApplication.networkOperator, LocationActivity.class.getName()) || j.a(AppApplication.networkOperator, SettingsActivity.class.getName()) || j.a(AppApplication.networkOperator, ShareActivity.class.getName()) || j.a(AppApplication.networkOperator, EnterCodeActivity.class.getName()) || j.a(AppApplication.networkOperator, FAQActivity.class.getName()) || j.a(AppApplication.networkOperator, FeedbackActivity.class.getName()) || j.a(AppApplication.networkOperator, AboutUsActivity.class.getName()))) {
            HomeActivity homeActivity = !(activity instanceof HomeActivity) ? null : (HomeActivity) activity;
            if (homeActivity != null) {
                homeActivity.getViewModel().needCleanData.k(Boolean.TRUE);
            }
        }

        // The name is stored after the check, so the comparison above sees the previous activity,
        // not this one.
        AppApplication.networkOperator = activity.getClass().getName();
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        j.e(activity, "activity");
        j.e(outState, "outState");
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        j.e(activity, "activity");
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        j.e(activity, "activity");
    }

    @Override
    public void onActivityPaused(Activity activity) {
        j.e(activity, "activity");
    }

    @Override
    public void onActivityStarted(Activity activity) {
        j.e(activity, "activity");
    }
}
