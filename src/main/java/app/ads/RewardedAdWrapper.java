/*
 * Wraps one Google rewarded ad as an AdItem. Construction records the VPN state and registers a
 * forever-observer on the active network status; then createRewardedAd builds the RewardedAd,
 * picks the country code and launches the load coroutine on the main thread. destroy must be
 * called to drop that observer. Listeners live in a plain list and are notified from snapshots.
 * show marks the item shown, which makes isLoaded false, tells listeners onAdReady, and hands
 * display to the SDK with a RewardedAdListener bridging to the caller's RewardedAdShowListener.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.net.Network;
import android.view.ViewGroup;

import com.google.android.gms.ads.rewarded.RewardedAd;
import com.miderex.vpnmaster.location.model.CityAndServersVo2;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

import app.datasource.ServerPrefs;
import app.datasource.net.NetworkRepository;
import app.datasource.net.okhttp.DeviceInfo;
import app.vpn.BaseApp;
import app.vpn.home.VpnManager;
import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.Dispatchers;

public final class RewardedAdWrapper implements AdItem {
    public final int provider;
    public final String adId;
    /**
     * Set to false at the start of each createRewardedAd; isLoaded also requires that the ad has
     * not been shown.
     */
    public boolean loaded;
    public boolean loading;
    public RewardedAd rewardedAd;
    public final kotlinx.coroutines.channels.Channel<Boolean> loadChannel;
    /**
     * loadChannel, under the name the network observer signals it by.
     */
    public final kotlinx.coroutines.channels.Channel<Boolean> loadEvents;
    /**
     * Plain ArrayList with no synchronization; notification loops iterate toList snapshots, so a
     * listener may remove itself while being called.
     */
    public List<AdListener2> listeners;
    public AtomicBoolean shown;
    public String countryCode;
    public int scene;
    public int mode;
    public long loadTime;
    /**
     * Copied from the VPN connection state at construction and again in each createRewardedAd.
     */
    public boolean premium;
    public int retryCount;
    public AtomicBoolean loadRequested;
    public androidx.lifecycle.Observer<Network> networkObserver;

    public RewardedAdWrapper(int provider, String adId) {
        this.provider = provider;
        this.adId = adId;
        this.loading = true;
        this.shown = new AtomicBoolean(false);
        this.countryCode = "";
        this.scene = 1;
        this.listeners = new ArrayList<>();
        // loadEvents is assigned this same channel object, so a signal sent under either name
        // reaches one queue.
        this.loadChannel = CoroutineUtils.createChannel$default(1, null, null, 6);
        this.loadEvents = this.loadChannel;
        this.loadTime = System.currentTimeMillis();
        // Creates the VpnManager singleton lazily with double-checked locking; createRewardedAd
        // repeats the same check.
        if (VpnManager.instance == null) {
            synchronized (VpnManager.class) {
                if (VpnManager.instance == null) {
                    VpnManager.instance = new VpnManager(null);
                }
            }
        }
        VpnManager vpnManager = VpnManager.instance;
        this.premium = vpnManager.isConnected();
        this.loadRequested = new AtomicBoolean(false);
        this.networkObserver = new unnamed.NetworkCapabilityObserver<>(0, this);
        ((kotlinx.coroutines.channels.Channel) this.loadChannel).poll();
        NetworkRepository instance = NetworkRepository.getInstance();
        // observeForever keeps this wrapper reachable from NetworkRepository until destroy removes
        // the observer.
        instance.activeNetworkStatus.observeForever(this.networkObserver);
        // Must stay last, because it sets countryCode, premium, scene and loadTime again for
        // this load.
        this.rewardedAd = createRewardedAd(provider, adId);
    }

    @Override // app.ads.AdItem
    public void destroy() {
        NetworkRepository.getInstance().activeNetworkStatus.removeObserver(this.networkObserver);
    }

    @Override // app.ads.AdItem
    public void addListener(AdListener2 adListener2) {
        // Null is ignored, and a listener already present (by equals) is not added a second time.
        if (adListener2 == null) {
            return;
        }
        if (!this.listeners.contains(adListener2)) {
            this.listeners.add(adListener2);
        }
    }

    /**
     * What the retries ended in: the failure mode (2 or more once they gave up).
     */
    public final int getLoadFailure() {
        return this.mode;
    }

    /**
     * Returns a copy, so callers can iterate while listeners add or remove themselves.
     */
    public static final List<AdListener2> copyListeners(RewardedAdWrapper wrapper) {
        return CollectionsKt.toList(wrapper.listeners);
    }

    @Override // app.ads.AdItem
    public void reset() {
        this.retryCount = 0;
        // offer never suspends; if the channel cannot take the value, the signal is dropped and
        // the false result is ignored here.
        this.loadChannel.offer(Boolean.TRUE);
    }

    @Override // app.ads.AdItem
    public void show(ViewGroup viewGroup, int position, Activity activity, RewardedAdShowListener mRewardedAdShowListener, boolean b, boolean b2) {
        // Checked before any state changes, so a rejected call leaves the ad unshown and listeners
        // unnotified.
        if (activity == null || mRewardedAdShowListener == null) {
            throw new IllegalStateException("can not use rewarded ad without activity and RewardedAdShowListener");
        }
        // Only turns false into true; a second show keeps it true and still reaches the SDK.
        this.shown.compareAndSet(false, true);
        for (AdListener2 listener : (List<AdListener2>) CollectionsKt.toList(this.listeners)) {
            listener.onAdReady();
        }
        this.rewardedAd.show(activity, new RewardedAdListener(this, mRewardedAdShowListener));
    }

    @Override // app.ads.AdItem
    public int getProvider() {
        return this.provider;
    }

    @Override // app.ads.AdItem
    public int getRetryCount() {
        return 0;
    }

    @Override // app.ads.AdItem
    public int getScene() {
        return this.scene;
    }

    @Override // app.ads.AdItem
    public boolean isNativeAd() {
        return false;
    }

    @Override // app.ads.AdItem
    public boolean isPremium() {
        return this.premium;
    }

    @Override // app.ads.AdItem
    public boolean isLoaded() {
        return this.loaded && !this.shown.get();
    }

    @Override // app.ads.AdItem
    public boolean isLoading() {
        return this.loading;
    }

    @Override // app.ads.AdItem
    public int getMaxRetry() {
        return 0;
    }

    @Override // app.ads.AdItem
    public Object getAdObject() {
        // Holds the RewardedAd from the latest createRewardedAd; while it is non-null,
        // AdItem.getStatus reports 0.
        return this.rewardedAd;
    }

    @Override // app.ads.AdItem
    public void removeListener(AdListener2 adListener2) {
        this.listeners.remove(adListener2);
    }

    @Override // app.ads.AdItem
    public String getCountryCode() {
        return this.countryCode;
    }

    @Override // app.ads.AdItem
    public boolean isShown() {
        return this.shown.get();
    }

    /**
     * Resets the load flags, refreshes premium, countryCode, scene and loadTime, and returns the
     * new RewardedAd at once; the caller must store it in rewardedAd, as the constructor does.
     */
    public final RewardedAd createRewardedAd(int providerType, String adId) {
        this.loaded = false;
        this.loading = true;
        Context context = BaseApp.context;
        RewardedAd rewardedAd = new RewardedAd(context, adId);
        AdsRepositoryCompanion adsRepositoryCompanion = AdsRepository.Companion;
        if (VpnManager.instance == null) {
            synchronized (VpnManager.class) {
                if (VpnManager.instance == null) {
                    VpnManager.instance = new VpnManager(null);
                }
            }
        }
        VpnManager vpnManager = VpnManager.instance;
        boolean connected = this.premium = vpnManager.isConnected();
        DeviceInfo deviceInfo = DeviceInfo.INSTANCE;
        String okhttp_country_code;
        // While connected, the user-selected server's abbreviation wins, upper-cased with
        // Locale.ENGLISH so the result does not depend on the device locale ("de" becomes "DE");
        // with no server, no abbreviation, or no connection, DeviceInfo's country code is used.
        if (connected) {
            CityAndServersVo2 user_select_server = ServerPrefs.instance.getUserSelectServer();
            if (user_select_server != null) {
                String abbreviation = user_select_server.getAbbreviation();
                if (abbreviation != null) {
                    Locale locale = Locale.ENGLISH;
                    okhttp_country_code = abbreviation.toUpperCase(locale);
                } else {
                    okhttp_country_code = deviceInfo.getOkhttpCountryCode();
                }
            } else {
                okhttp_country_code = deviceInfo.getOkhttpCountryCode();
            }
        } else {
            okhttp_country_code = deviceInfo.getOkhttpCountryCode();
        }
        this.countryCode = okhttp_country_code;
        this.scene = 1;
        this.loadTime = System.currentTimeMillis();
        // GlobalScope ties the load to no screen lifecycle; the coroutine receives this wrapper
        // and the new RewardedAd, and this method returns before loading completes.
        CoroutineUtils.launch$default(kotlinx.coroutines.GlobalScope.INSTANCE, Dispatchers.getMain(), null, new RewardedAdLoadCoroutine(this, providerType, adId, rewardedAd, null), 2, null);
        return rewardedAd;
    }
}
