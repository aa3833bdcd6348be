/*
 * Observes a Boolean foreground flag. On each true value it checks five conditions before
 * launching OnCreateAdCoroutine on the main dispatcher in GlobalScope. The reads change shared
 * state: isVisible is set and hasForegrounded is reset on every true value, even when no coroutine
 * starts.
 */
package app.ads2;

import com.miderex.vpnmaster.AppApplication;
import com.miderex.vpnmaster.ads.ui.HarbourInterstitialActivity;
import com.miderex.vpnmaster.ads.ui.NativeInterstitialActivity;
import com.miderex.vpnmaster.slider.ui.activity.FeedbackActivity;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.Observer;

import app.ads.AdsRepository;
import app.ads.CoroutineUtils;
import app.datasource.ServerPrefs;
import app.vpn.home.VpnManager;

/**
 * Starts the ad flow when the app comes back to the foreground while the VPN is connected.
 */
public final class ForegroundAdObserver<T> implements Observer {
    public final BaseActivity activity;

    public ForegroundAdObserver(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object ol) {
        // Unboxing means a null value throws; false does nothing.
        boolean toForeground = (Boolean) ol;
        if (toForeground) {
            if (VpnManager.instance == null) {
                synchronized (VpnManager.class) {
                    if (VpnManager.instance == null) {
                        VpnManager.instance = new VpnManager(null);
                    }
                }
            }
            VpnManager vpnManager1 = VpnManager.instance;
            Intrinsics.checkNotNull(vpnManager1);
            boolean isConnected = vpnManager1.isConnected();
            // True only for the first caller that finds isVisible false; BaseActivity.onCreate
            // sets it when it shows the loading dialog, which blocks the launch here.
            boolean firstShow = AppApplication.isVisible.compareAndSet(false, true);
            // Read and then reset, so one foreground event can trigger at most one launch.
            boolean hasForegrounded = AppApplication.hasForegrounded;
            AppApplication.hasForegrounded = false;
            AdsRepository adsRepository = AdsRepository.Companion.getInstance();
            // Ads count as ready when premium is not synced, release ads are enabled and the
            // repository's shouldLoad flag is set.
            boolean adsReady = !ServerPrefs.premiumSynced
                    && adsRepository.isReleaseAdsEnabled() && adsRepository.shouldLoad.get();
            Class<? extends BaseActivity> aClass = activity.getClass();
            // Compared by exact class, so subclasses of these screens are not excluded.
            boolean isAdActivity = Intrinsics.areEqual(aClass, HarbourInterstitialActivity.class)
                    || Intrinsics.areEqual(aClass, NativeInterstitialActivity.class)
                    || Intrinsics.areEqual(aClass, FeedbackActivity.class);
            if (hasForegrounded && isConnected && adsReady && !isAdActivity && firstShow) {
                // The immediate main dispatcher runs the coroutine at once when already on the
                // main thread, and GlobalScope ties it to no activity lifecycle.
                CoroutineUtils.launch(GlobalScope.INSTANCE, Dispatchers.getMain().getImmediate(), null, new OnCreateAdCoroutine(this, null), 2, null);
            }
        }
    }
}
