/*
 * Observer that maps VPN action strings onto the home screen: each recognised action updates the
 * HomeFragment's start view, view model flags, ads or analytics, while null or unrecognised
 * strings are ignored. Success cancels and relaunches the fragment's serverJob, shows the
 * effective server, refreshes ads and records usage; failure may show a dialog or switch a premium
 * selection to auto-select and reconnect. Static state ties the branches together:
 * ServerPrefs.lastPingCount gates ad and upgrade-bar work, HomeFragment.clickCount feeds premium
 * analytics and is reset, and HomeActivity.rewardPending is consumed on both success and failure.
 */
package app.home.coroutine;

import com.miderex.vpnmaster.R;
import android.content.SharedPreferences;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.miderex.vpnmaster.AppApplication;
import com.miderex.vpnmaster.home.ui.activity.HomeActivity;
import com.miderex.vpnmaster.location.model.CityAndServersVo2;
import com.miderex.vpnmaster.widget.StartView2;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.Job;

import java.util.Objects;

import app.ads.AdsRepository;
import app.ads.CoroutineUtils;
import app.analysis.AnalysisRepository;
import app.analysis.PremiumServerConnectedTask;
import app.analysis.PremiumSuccessLogTask;
import app.datasource.PrefsHolder;
import app.datasource.ServerPrefs;

import kotlin.jvm.internal.Intrinsics;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

public final class HomeVpnActionObserver<T> implements Observer {
    /**
     * Fragment whose views and view model every branch updates; set once by the constructor.
     */
    public final HomeFragment fragment;

    @Override
    public final void onChanged(Object obj) {
        // A null value skips the switch entirely; a non-String value would fail this cast.
        String it = (String) obj;
        GlobalScope globalScope = GlobalScope.INSTANCE;
        if (it != null) {
            switch (it) {
                case "com.vpnmaster.vpn.ACTION_VPN_STOP":
                    HomeFragment.handleVpnStop(this.fragment);
                    return;
                case "com.vpnmaster.vpn.ACTION_VPN_SUCCESS_SHOW_ADS":
                    HomeFragment homeFragment = this.fragment;
                    float f = HomeFragment.scale;
                    Objects.requireNonNull(homeFragment);
                    // Only with a zero lastPingCount while the app is in the foreground is
                    // connectResult pushed into loading; either way the branch ends here.
                    if (ServerPrefs.lastPingCount == 0 && AppApplication.isForeground) {
                        homeFragment.getViewModel().loading.setValue(homeFragment.connectResult);
                        return;
                    }
                    return;
                case "com.vpnmaster.vpn.ACTION_VPN_SUCCESS":
                    HomeFragment homeFragment2 = this.fragment;
                    float f2 = HomeFragment.scale;
                    ((StartView2) homeFragment2.findCachedView(R.id.start_view)).onConnectedChanged(true);
                    homeFragment2.getViewModel().starting.set(false);
                    ServerPrefs serverPrefs = ServerPrefs.instance;
                    // The native ad container is made visible (0 is View.VISIBLE) only when
                    // lastPingCount is zero; a missing container makes both lookups null, so
                    // nothing happens.
                    if (ServerPrefs.lastPingCount == 0) {
                        FrameLayout frameLayout = (FrameLayout) homeFragment2.findCachedView(R.id.native_container);
                        if (frameLayout == null || frameLayout.getVisibility() != 0) {
                            FrameLayout frameLayout2 = (FrameLayout) homeFragment2.findCachedView(R.id.native_container);
                            if (frameLayout2 != null) {
                                frameLayout2.setVisibility(0);
                            }
                        }
                    }
                    // The earlier serverJob is cancelled before the new one is stored, so a
                    // repeated success does not leave the previous job running; the new job runs
                    // in GlobalScope on the main dispatcher and is not tied to the fragment's
                    // lifecycle.
                    Job job = homeFragment2.serverJob;
                    if (job != null) {
                        CoroutineUtils.cancel$default(job, null, 1, null);
                    }
                    CoroutineDispatcher dispatcher = Dispatchers.getDefault();
                    homeFragment2.serverJob = CoroutineUtils.launch$default(globalScope, Dispatchers.getMain(), null, new HomeOnSuccessCoroutine(homeFragment2, null), 2, null);
                    homeFragment2.updateStatus(false, null);
                    homeFragment2.getViewModel().getConnectState().offer(Boolean.TRUE);
                    homeFragment2.showServer(serverPrefs.getEffectiveServer());
                    FragmentActivity activity = homeFragment2.getActivity();
                    // A host that is not a HomeActivity becomes null, so the reward step below is
                    // skipped.
                    if (!(activity instanceof HomeActivity)) {
                        activity = null;
                    }
                    HomeActivity homeActivity = (HomeActivity) activity;
                    // A pending reward is consumed once: the flag is cleared and auto-select is
                    // turned on.
                    if (homeActivity != null && homeActivity.rewardPending) {
                        homeActivity.rewardPending = false;
                        serverPrefs.setAutoSelect(Boolean.TRUE);
                    }
                    // usedBefore is written asynchronously with apply; a null prefs holder or
                    // editor skips the write silently.
                    SharedPreferences sharedPreferences = PrefsHolder.prefs;
                    if (sharedPreferences != null) {
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        if (editor != null) {
                            SharedPreferences.Editor editor2 = editor.putBoolean("usedBefore", true);
                            if (editor2 != null) {
                                editor2.apply();
                            }
                        }
                    }
                    // Ad refresh also runs only with a zero lastPingCount: an empty native
                    // container first gets a null posted to nativeLive, then ads are preloaded,
                    // refreshed and their native state updated.
                    if (ServerPrefs.lastPingCount == 0) {
                        FrameLayout frameLayout3 = (FrameLayout) homeFragment2.findCachedView(R.id.native_container);
                        if (frameLayout3 != null && frameLayout3.getChildCount() == 0) {
                            AdsRepository.Companion.getInstance().nativeLive.postValue(null);
                        }
                        AdsRepository.Companion.getInstance().preload();
                        homeFragment2.refreshAds(false);
                        AdsRepository.Companion.getInstance().updateNativeState();
                    }
                    CityAndServersVo2 userSelectServer = serverPrefs.getUserSelectServer();
                    boolean z = false;
                    // For a premium selection the connected task gets 5 when versionUsage is
                    // positive, otherwise the current clickCount, e.g. versionUsage 0 and
                    // clickCount 3 send 3; clickCount is then reset to 0.
                    if (userSelectServer != null && userSelectServer.isPremium()) {
                        AnalysisRepository.getInstance();
                        String cityName = userSelectServer.getCityName();
                        if (serverPrefs.getVersionUsage() > 0) {
                            z = true;
                        }
                        CoroutineUtils.launch$default(globalScope, serverPrefs.getScope(), null, new PremiumServerConnectedTask(cityName, z ? 5 : HomeFragment.clickCount, null), 2, null);
                        HomeFragment.clickCount = 0;
                    }
                    LinearLayout linearLayout = (LinearLayout) homeFragment2.findCachedView(R.id.bar_upgrade_premium);
                    if (linearLayout != null) {
                        SharedPreferences sharedPreferences2 = PrefsHolder.prefs;
                        // The upgrade bar is shown only when lastPingCount is not positive, the
                        // stored vu value is not positive (0 when prefs are null) and the bar is
                        // not already visible.
                        if (ServerPrefs.lastPingCount <= 0 && (sharedPreferences2 != null ? sharedPreferences2.getInt("vu", 0) : 0) <= 0 && linearLayout.getVisibility() != 0) {
                            linearLayout.setVisibility(0);
                        }
                    }
                    CityAndServersVo2 userSelectServer2 = serverPrefs.getUserSelectServer();
                    // The selection is read again here; when the premium branch above ran,
                    // clickCount is already 0, so with versionUsage 0 the success log task
                    // receives 0 while the connected task received the earlier count.
                    if (userSelectServer2 != null && userSelectServer2.isPremium()) {
                        AnalysisRepository.getInstance();
                        CoroutineUtils.launch$default(globalScope, serverPrefs.getScope(), null, new PremiumSuccessLogTask(serverPrefs.getVersionUsage() <= 0 ? HomeFragment.clickCount : 5, null), 2, null);
                        return;
                    } else {
                        AnalysisRepository.getInstance().setEnabled(false);
                        return;
                    }
                case "com.vpnmaster.vpn.ACTION_VPN_FAIL":
                    HomeFragment homeFragment3 = this.fragment;
                    float f3 = HomeFragment.scale;
                    Objects.requireNonNull(homeFragment3);
                    ServerPrefs serverPrefs2 = ServerPrefs.instance;
                    CityAndServersVo2 userSelectServer3 = serverPrefs2.getUserSelectServer();
                    // With no user-selected server the connection is treated as non-premium.
                    boolean isPremium = userSelectServer3 != null && userSelectServer3.isPremium();
                    // The failure dialog appears only when auto-connect is off and the selection
                    // is not premium.
                    if (!homeFragment3.autoConnect.get() && !isPremium) {
                        ConnectionFailFragment.newInstance(homeFragment3.getString(R.string.dialog_connection_failed)).show(homeFragment3.getChildFragmentManager(), ConnectionFailFragment.TAG);
                    }
                    ((StartView2) homeFragment3.findCachedView(R.id.start_view)).onConnectedChanged(false);
                    // Connected state is published as false and both connecting and starting flags
                    // are cleared, before any premium retry sets starting again.
                    homeFragment3.getViewModel().getConnectState().offer(Boolean.FALSE);
                    Objects.requireNonNull(homeFragment3.getViewModel());
                    homeFragment3.getViewModel().connecting.setValue(Boolean.FALSE);
                    homeFragment3.getViewModel().starting.set(false);
                    // A premium server with auto-select explicitly FALSE (null does not match)
                    // falls back to auto-select: starting is set again and reconnect is called.
                    if (isPremium && Intrinsics.areEqual(serverPrefs2.isAutoSelect(), Boolean.FALSE)) {
                        // A detached fragment has no context, so the fail coroutine is skipped
                        // while the fallback and reconnect still run.
                        if (homeFragment3.getContext() != null) {
                            CoroutineUtils.launch$default(globalScope, Dispatchers.getMain().getImmediate(), null, new VpnFailCoroutine(homeFragment3, null), 2, null);
                        }
                        serverPrefs2.setAutoSelect(CityAndServersVo2.Companion.createAutoSelect$default(CityAndServersVo2.Companion, null, true, 1).isAutoSelect());
                        homeFragment3.getViewModel().starting.set(true);
                        homeFragment3.reconnect();
                    }
                    FragmentActivity activity3 = homeFragment3.getActivity();
                    if (!(activity3 instanceof HomeActivity)) {
                        activity3 = null;
                    }
                    HomeActivity homeActivity2 = (HomeActivity) activity3;
                    // On failure a pending reward is dropped without enabling auto-select, unlike
                    // the success branch.
                    if (homeActivity2 == null || !homeActivity2.rewardPending) {
                        return;
                    }
                    homeActivity2.rewardPending = false;
                    return;
                // Connecting only starts the start view's connecting state; nothing else changes.
                case "com.vpnmaster.vpn.ACTION_VPN_CONNECTING":
                    HomeFragment homeFragment4 = this.fragment;
                    float f4 = HomeFragment.scale;
                    ((StartView2) homeFragment4.findCachedView(R.id.start_view)).beginConnecting();
                    return;
                default:
                    return;
            }
        }
    }

    public HomeVpnActionObserver(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }
}
