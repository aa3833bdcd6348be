/*
 * Shared base for the app's screens. It builds a localized base context, takes the shared
 * view-model factory, shows a one-time loading dialog, and listens for ad-loaded broadcasts and
 * foreground changes. While the VPN is connected, leaving a screen, pressing back or using the
 * menu first requests an ad with code 17. A dismiss listener then unhooks from the stored request
 * and clears it. A float view is attached on resume and after some ad dismissals when a
 * full-screen ad is loaded, and it is detached on pause and destroy.
 */
package app.ads2;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;

import com.miderex.vpnmaster.AppApplication;
import com.miderex.vpnmaster.activities.ui.activity.InvitationRulesActivity;
import com.miderex.vpnmaster.activities.ui.activity.RewardedRecordActivity;
import com.miderex.vpnmaster.filter.activity.ProxyFilterActivity;
import com.miderex.vpnmaster.home.ui.activity.HomeActivity;
import com.miderex.vpnmaster.html.activity.HtmlActivity;
import com.miderex.vpnmaster.location.ui.activity.LocationActivity;
import com.miderex.vpnmaster.pay.ui.activity.VipPriceListActivity;
import com.miderex.vpnmaster.slider.ui.activity.AboutUsActivity;
import com.miderex.vpnmaster.slider.ui.activity.EnterCodeActivity;
import com.miderex.vpnmaster.slider.ui.activity.FAQActivity;
import com.miderex.vpnmaster.slider.ui.activity.FeedbackActivity;
import com.miderex.vpnmaster.slider.ui.activity.LanguageActivity;
import com.miderex.vpnmaster.slider.ui.activity.SettingsActivity;
import com.miderex.vpnmaster.slider.ui.activity.ShareActivity;
import com.miderex.vpnmaster.welcome.ui.activity.WelcomeActivity;
import com.miderex.vpnmaster.widget.DrawerLayout;

import kotlinx.coroutines.channels.Channel;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.jvm.internal.Intrinsics;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.AdItem;
import app.ads.AdsRepository;
import app.ads.CoroutineUtils;
import app.datasource.ServerPrefs;
import app.datasource.Singletons;
import app.datasource.ViewModelFactory;
import app.location.LazyState;
import app.location.select.RewardedDialogFragment;
import app.location.select.RewardedReadyFragment;
import app.ui.animation.PopupView;
import app.vpn.home.VpnManager;
import app.home.coroutine.LoadingFragment5;

/**
 * The base activity class.
 */
@SuppressLint("Registered")
public abstract class BaseActivity extends AppCompatActivity {
    private static String source;
    protected static boolean wiredOppoLaunch;
    public static final SyntheticMarker Companion = new SyntheticMarker(null);

    private HashMap viewCache;
    /**
     * Created and registered in onCreate for every subclass except WelcomeActivity and
     * VipPriceListActivity; onDestroy unregisters it under the same two exclusions.
     */
    private AdLoadedBroadcastReceiver adLoadedBroadcastReceiver;
    /**
     * Ad returned by the last fetchAd call; the dismiss listeners read it to unhook themselves and
     * then set it to null.
     */
    private AdItem adRequest;
    /**
     * True from onSaveInstanceState until the next onResume.
     */
    private boolean afterSavedInstanceState;
    /**
     * At most one float view per activity; showFloatView creates it and removeFloatView, called
     * from onPause and onDestroy, drops it.
     */
    private PopupView myFloatView;
    private boolean showRewarded;
    public ViewModelFactory viewModelFactory;
    protected String TAG;
    /**
     * Starts true; AdDismissListener sets it back to true after an ad is dismissed.
     */
    AtomicBoolean canShowBackHomeInterstitial;
    /**
     * onResume offers true into it and onPause polls it, so a pending value exists from resume
     * until the next pause unless something receives it first.
     */
    Channel<Boolean> onResumeChannel;
    /**
     * Guards the ad-request methods against re-entry: a call that finds it already set returns
     * without requesting anything.
     */
    private final AtomicBoolean clickLock;

    public BaseActivity() {
        // TAG is the concrete subclass's simple name, for example HomeActivity rather than
        // BaseActivity.
        String simpleName = getClass().getSimpleName();
        Intrinsics.checkNotNullExpressionValue(simpleName, "this::class.java.simpleName");
        TAG = simpleName;
        canShowBackHomeInterstitial = new AtomicBoolean(true);
        onResumeChannel = CoroutineUtils.channel(1, null, null, 6);
        clickLock = new AtomicBoolean(false);
    }

    @Override
    public void applyOverrideConfiguration(Configuration overrideConfiguration) {
        // Replaces the requested override with the base context's own configuration, which comes
        // from the context that attachBaseContext built with LocaleHelper, so the chosen language
        // is kept.
        Context baseContext = getBaseContext();
        Intrinsics.checkNotNullExpressionValue(baseContext, "baseContext");
        Resources resources = baseContext.getResources();
        Intrinsics.checkNotNullExpressionValue(resources, "baseContext.resources");
        super.applyOverrideConfiguration(resources.getConfiguration());
    }

    @Override
    public void onCreate(Bundle savedInst) {
        super.onCreate(savedInst);
        Application application = getApplication();
        Intrinsics.checkNotNullExpressionValue(application, "application");
        // Lazily creates the process-wide factory on first use; BaseFragment and
        // BaseDialogFragment read and fill the same Singletons field.
        if (Singletons.viewModelFactory == null) {
            Singletons.viewModelFactory = new ViewModelFactory(application);
        }
        ViewModelFactory appComponent = Singletons.viewModelFactory;
        Intrinsics.checkNotNull(appComponent);
        this.viewModelFactory = appComponent;

        // Only the first activity to find pending false enters this block; this code never resets
        // it, so later activities skip both the loading dialog and the posted runnable.
        if (AppApplication.pending.compareAndSet(false, true)) {
            // Welcome screens skip the 3800 ms loading dialog. Other screens show it and mark the
            // app visible, which makes ForegroundAdObserver's firstShow check fail.
            if (!Intrinsics.areEqual(BaseActivity.this.getClass().getSimpleName(), WelcomeActivity.class.getSimpleName())) {
                LoadingFragment5 loadingDialog = new LoadingFragment5();
                loadingDialog.setDurationMillis(3800L);
                loadingDialog.show(BaseActivity.this.getSupportFragmentManager(), "LoadingFragment3");
                AppApplication.isVisible.compareAndSet(false, true);
            }

            ((Handler) ServerPrefs.apiServiceLazy.getValue())
                    .post(new unnamed.DelayedRunnable(0, this));
        }

        // Class checks here compare simple names only. The welcome screen returns at this point
        // and never registers the receiver or the foreground observer.
        if (Intrinsics.areEqual(BaseActivity.this.getClass().getSimpleName(), WelcomeActivity.class.getSimpleName())) {
            return;
        }
        // VipPriceListActivity skips only the receiver; it still observes foreground changes
        // below.
        if (!Intrinsics.areEqual(BaseActivity.this.getClass().getSimpleName(), VipPriceListActivity.class.getSimpleName())) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("android.harbour.ADLOADED_CHANGE");
            this.adLoadedBroadcastReceiver = new AdLoadedBroadcastReceiver(this);
            registerReceiver(this.adLoadedBroadcastReceiver, intentFilter);
        }

        // Bound to this activity as lifecycle owner, so LiveData stops delivering once the
        // activity is destroyed.
        AppApplication.foregroundLiveData.observe(this, new ForegroundAdObserver<>(this));
    }

    @Override
    public void attachBaseContext(Context newBase) {
        Intrinsics.checkNotNullParameter(newBase, "newBase");
        super.attachBaseContext(LocaleHelper.createLocalizedContext(newBase, AppApplication.currentLanguage));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The float view is removed before the early returns, so every subclass drops it,
        // including the two excluded screens.
        BaseActivity.this.removeFloatView();
        if (Intrinsics.areEqual(BaseActivity.this.getClass().getSimpleName(), WelcomeActivity.class.getSimpleName())) {
            return;
        }
        if (Intrinsics.areEqual(BaseActivity.this.getClass().getSimpleName(), VipPriceListActivity.class.getSimpleName())) {
            return;
        }
        // Every other subclass registered a receiver in onCreate; if it is missing, the
        // uninitialized-property exception is thrown.
        AdLoadedBroadcastReceiver receiver = this.adLoadedBroadcastReceiver;
        if (receiver != null) {
            unregisterReceiver(receiver);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("adLoadedBroadcastReceiver");
            throw null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Drains a resume signal nobody consumed, so a receiver after the pause does not see a
        // stale value.
        this.onResumeChannel.poll();
        BaseActivity.this.removeFloatView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Cleared on every resume; state saved earlier no longer applies once the activity is
        // active again.
        this.afterSavedInstanceState = false;

        try {
            Channel<Boolean> channel = onResumeChannel;
            // offer does not suspend. If it throws, the failure is wrapped by createFailure and
            // the result discarded, so resume still continues.
            channel.offer(true);
        } catch (Throwable t) {
            CoroutineUtils.createFailure(t);
        }

        // Full class names are compared here, unlike the simple-name checks in onCreate and
        // onDestroy.
        String name = getClass().getName();
        Intrinsics.checkNotNullExpressionValue(name, "this::class.java.name");

        // Foreground state 4 suppresses the float view. Only state 2 lets the listed screens call
        // showFloatView, which still applies its own connection and ad checks.
        if (AppApplication.foregroundState.get() == 4) {
            return;
        }

        if (AppApplication.foregroundState.get() == 2) {
            if (Intrinsics.areEqual(name, HomeActivity.class.getName())
                    || Intrinsics.areEqual(name, LocationActivity.class.getName())
                    || Intrinsics.areEqual(name, SettingsActivity.class.getName())
                    || Intrinsics.areEqual(name, ShareActivity.class.getName())
                    || Intrinsics.areEqual(name, EnterCodeActivity.class.getName())
                    || Intrinsics.areEqual(name, FAQActivity.class.getName())
                    || Intrinsics.areEqual(name, FeedbackActivity.class.getName())
                    || Intrinsics.areEqual(name, AboutUsActivity.class.getName())
                    || Intrinsics.areEqual(name, InvitationRulesActivity.class.getName())
                    || Intrinsics.areEqual(name, RewardedRecordActivity.class.getName())
                    || Intrinsics.areEqual(name, LanguageActivity.class.getName())
                    || Intrinsics.areEqual(name, HtmlActivity.class.getName())
                    || Intrinsics.areEqual(name, ProxyFilterActivity.class.getName())
            ) showFloatView();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        Intrinsics.checkNotNullParameter(outState, "outState");
        super.onSaveInstanceState(outState);
        this.afterSavedInstanceState = true;
    }

    /**
     * The ad is only requested here; finish runs right away whatever the ad does, and
     * BackHomeAdDismissListener clears adRequest later. A re-entrant call returns without
     * finishing at all.
     */
    public final void finishWithAdRequest() {
        if (!this.clickLock.compareAndSet(false, true)) return;
        adRequest = AdsRepository.Companion.getInstance().fetchAd(17, new BackHomeAdDismissListener(this));
        finish();
        this.clickLock.set(false);
    }

    /**
     * Disconnected: finish at once with no ad. Connected: finish through finishWithAdRequest,
     * which requests an ad first.
     */
    public final void clickBackHome() {
        // Double-checked creation of the shared VpnManager; the same block repeats in the other
        // VPN-dependent methods and in ForegroundAdObserver.
        if (VpnManager.instance == null) {
            synchronized (VpnManager.class) {
                if (VpnManager.instance == null) {
                    VpnManager.instance = new VpnManager(null);
                }
            }
        }
        VpnManager vpnManager1 = VpnManager.instance;
        Intrinsics.checkNotNull(vpnManager1);
        if (!vpnManager1.isConnected()) {
            finish();
            return;
        }
        finishWithAdRequest();
    }

    /**
     * Requests an ad only when connected and not already requesting; MenuAdDismissListener closes
     * menuView on dismissal, so when disconnected the drawer is left untouched.
     */
    public final void showBackToMenuAd(DrawerLayout menuView) {
        Intrinsics.checkNotNullParameter(menuView, "menuView");
        if (VpnManager.instance == null) {
            synchronized (VpnManager.class) {
                if (VpnManager.instance == null) {
                    VpnManager.instance = new VpnManager(null);
                }
            }
        }
        VpnManager vpnManager1 = VpnManager.instance;
        Intrinsics.checkNotNull(vpnManager1);
        if (!vpnManager1.isConnected()) return;
        if (!this.clickLock.compareAndSet(false, true)) return;
        adRequest = AdsRepository.Companion.getInstance().fetchAd(17, new MenuAdDismissListener(this, menuView));
        this.clickLock.set(false);
    }

    /**
     * Back press: disconnected uses the default behaviour, while connected finishes through
     * finishWithAdRequest.
     */
    public final void onBackKey() {
        if (VpnManager.instance == null) {
            synchronized (VpnManager.class) {
                if (VpnManager.instance == null) {
                    VpnManager.instance = new VpnManager(null);
                }
            }
        }

        VpnManager vpnManager1 = VpnManager.instance;
        Intrinsics.checkNotNull(vpnManager1);
        if (!vpnManager1.isConnected()) {
            super.onBackPressed();
        } else finishWithAdRequest();
    }

    /**
     * Attaches the float view only when all of these hold: the VPN is connected, LazyState is not
     * loaded, a full-screen ad is loaded, and neither rewarded fragment is visible.
     */
    public final void showFloatView() {
        if (VpnManager.instance == null) {
            synchronized (VpnManager.class) {
                if (VpnManager.instance == null) {
                    VpnManager.instance = new VpnManager(null);
                }
            }
        }

        VpnManager vpnManager1 = VpnManager.instance;
        Intrinsics.checkNotNull(vpnManager1);
        if (!vpnManager1.isConnected()) return;

        boolean b = ((LazyState) LazyState.instance.getValue()).isLoaded;
        if (!b && AdsRepository.Companion.getInstance().hasLoadedFullScreen()) {
            Fragment instance = RewardedDialogFragment.instance;
            boolean b1 = instance != null && instance.isVisible();
            if (b1) return;
            Fragment instance1 = RewardedReadyFragment.instance;
            b1 = instance1 != null && instance1.isVisible();
            if (b1) return;

            // Because removeFloatView nulls the field, the first call after a pause creates a
            // fresh view; the re-attach branch covers a kept view that lost its parent.
            if (this.myFloatView == null) {
                PopupView newView = new PopupView(this);
                this.myFloatView = newView;
                Intrinsics.checkNotNull(newView);
                newView.attachTo(this);
            } else {
                PopupView existingView = this.myFloatView;
                Intrinsics.checkNotNull(existingView);
                if (existingView.getParent() == null) {
                    PopupView floatView = this.myFloatView;
                    Intrinsics.checkNotNull(floatView);
                    floatView.attachTo(this);
                }
            }
        }
    }

    /**
     * true hides the view with INVISIBLE, so it keeps its layout space; false shows it. With no
     * float view, nothing happens.
     */
    public final void hideFloatView(boolean paramBoolean) {
        if(this.myFloatView != null)
            this.myFloatView.setVisibility(paramBoolean? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * Detaches the view from its parent, empties it, drops its activity reference and forgets it,
     * so the next showFloatView builds a new one. With no view, nothing happens.
     */
    public final void removeFloatView() {
        if (myFloatView != null) {
            PopupView floatView = myFloatView;
            Intrinsics.checkNotNull(floatView);
            if (floatView.getParent() != null) {
                ViewParent parent = floatView.getParent();
                // A parent that is not a ViewGroup is left alone, but the view's children are
                // still removed.
                ViewGroup group = (parent instanceof ViewGroup ? (ViewGroup) parent : null);
                if (group != null) {
                    group.removeView(floatView);
                }

                floatView.removeAllViews();
            }

            if (floatView.activity != null) {
                floatView.activity = null;
            }

            myFloatView = null;
        }
    }

    /**
     * These static accessors let the dismiss listeners read and clear the private adRequest and
     * reach the interstitial flag.
     */
    public static final AdItem getAdRequest(BaseActivity activity) {
        return activity.adRequest;
    }

    /**
     * The adItem argument is ignored; the request is always set to null.
     */
    public static final void clearAdRequest(BaseActivity activity, AdItem adItem) {
        activity.adRequest = null;
    }

    public static final Channel getOnResumeChannel(BaseActivity activity) {
        return activity.onResumeChannel;
    }

    public static final AtomicBoolean getCanShowBackHomeInterstitial(BaseActivity activity) {
        return activity.canShowBackHomeInterstitial;
    }

    // Default-argument bridge for transparentStatusBar.
    public static void transparentStatusBarDefaults(BaseActivity baseActivity, Boolean isTransparent, Boolean isFullScreen, int mask, Object notFound) {
        // Only bit 2 of mask is read: if it is set, isFullScreen becomes FALSE, otherwise null.
        // Either way no full-screen flags are applied, since only TRUE applies them. isTransparent
        // passes through and must be non-null.
        baseActivity.transparentStatusBar(isTransparent, (mask & 2) != 0 ? Boolean.FALSE : null);
    }

    /**
     * Makes the status bar transparent and lays content out behind it. isFullScreen TRUE also
     * drops the title and sets full-screen; requestWindowFeature must run before content is set,
     * or Android throws. A null isTransparent throws; true on API 23+ adds the light-status-bar
     * flag.
     */
    public final void transparentStatusBar(Boolean isTransparent, Boolean isFullScreen) {
        int sdkInt = Build.VERSION.SDK_INT;
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        Window window1 = getWindow();
        Intrinsics.checkNotNullExpressionValue(window1, "window");
        window1.setStatusBarColor(Color.TRANSPARENT);
        Window window = getWindow();
        Intrinsics.checkNotNullExpressionValue(window, "window");
        View decorView = window.getDecorView();
        Intrinsics.checkNotNullExpressionValue(decorView, "window.decorView");
        // This replaces any earlier system UI flags rather than adding to them.
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        if (Intrinsics.areEqual(isFullScreen, Boolean.TRUE)) {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        Intrinsics.checkNotNull(isTransparent);
        if (isTransparent && sdkInt >= Build.VERSION_CODES.M) {
            window1 = getWindow();
            Intrinsics.checkNotNullExpressionValue(window1, "window");
            View decorView1 = window1.getDecorView();
            Intrinsics.checkNotNullExpressionValue(decorView1, "window.decorView");
            window1 = getWindow();
            Intrinsics.checkNotNullExpressionValue(window1, "window");
            View decorView2 = window1.getDecorView();
            Intrinsics.checkNotNullExpressionValue(decorView2, "window.decorView");
            // ORs onto the flags set above; for example, LAYOUT_FULLSCREEN | LAYOUT_STABLE becomes
            // those two plus LIGHT_STATUS_BAR.
            decorView1.setSystemUiVisibility(decorView2.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    public static final boolean getWiredOppoLaunch() {
        return wiredOppoLaunch;
    }

    public static final void setWiredOppoLaunch(boolean wiredOppoLaunch) {
        BaseActivity.wiredOppoLaunch = wiredOppoLaunch;
    }

    public final String getTAG() {
        return this.TAG;
    }

    public final void setTAG(String tag) {
        Intrinsics.checkNotNullParameter(tag, "<set-?>");
        this.TAG = tag;
    }

    public final boolean getShowRewarded() {
        return showRewarded;
    }

    public final void setShowRewarded(boolean showRewarded) {
        this.showRewarded = showRewarded;
    }

    public final boolean getAfterSavedInstanceState() {
        return this.afterSavedInstanceState;
    }

    public final void setAfterSavedInstanceState(boolean afterSavedInstanceState) {
        this.afterSavedInstanceState = afterSavedInstanceState;
    }

    /**
     * Throws the uninitialized-property exception if read before onCreate assigns the factory.
     */
    public final ViewModelFactory getViewModelFactory() {
        ViewModelFactory viewModelFactory1 = viewModelFactory;
        if (viewModelFactory1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModelFactory");
            throw null;
        } else {
            return viewModelFactory1; 
        }
    }

    public final void setViewModelFactory(ViewModelFactory viewModelFactory1) {
        Intrinsics.checkNotNullParameter(viewModelFactory1, "<set-?>");
        viewModelFactory = viewModelFactory1;
    }
}
