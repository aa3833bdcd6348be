/*
 * Responds to a bottom sheet on LauncherFragment opening or closing. It compares the new state
 * with the fragment's stored sheetOpen flag to detect real transitions, tells the grid adapter to
 * release ads accordingly, and then stores the new state. While the VPN is connected, an opening
 * reuses or replaces the adapter's current native ad and logs an analysis event, and every other
 * call refreshes the native ad state.
 */
package app.home.coroutine;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.miderex.vpnmaster.R;
import com.miderex.vpnmaster.widget.BottomSheetLayout;

import app.ads.AdItem;
import app.ads.AdsRepository;
import app.ads.AdsRepositoryCompanion;
import app.analysis.AnalysisRepository;
import app.datasource.ServerPrefs;
import app.vpn.home.VpnManager;
import app.home.launcher.click.LauncherGridAdapter;

public final class SheetStateListener implements BottomSheetLayout.OpenStateListener {

    public final LauncherFragment fragment;

    public SheetStateListener(LauncherFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSheetStateChanged(boolean isOpen) {
        if (!isOpen) {
            // On close, the list scrolls back to the top so the next opening starts at the first
            // item.
            RecyclerView list = (RecyclerView) this.fragment.findCachedView(R.id.rv);

            RecyclerView.LayoutManager layoutManager = null;
            if (list != null) {
                layoutManager = list.getLayoutManager();
            }

            LinearLayoutManager manager = (LinearLayoutManager) (!(layoutManager instanceof LinearLayoutManager) ? null : layoutManager);
            if (manager != null) {
                manager.scrollToPositionWithOffset(0, 0);
            }
        }

        LauncherFragment fragment = this.fragment;
        boolean wasOpen = fragment.sheetOpen;
        // Transitions are judged against the stored flag, so a repeated report of the same state
        // counts as neither an opening nor a closing.
        boolean justOpened = !wasOpen && isOpen;
        boolean justClosed = wasOpen && !isOpen;

        if (justOpened) {
            LauncherGridAdapter adapter = fragment.adapter;
            if (adapter != null) {
                // releaseAds gets true on opening and false on closing; repeated states skip it.
                adapter.releaseAds(true);
            }
        } else if (justClosed) {
            LauncherGridAdapter adapter = fragment.adapter;
            if (adapter != null) {
                adapter.releaseAds(false);
            }
        }

        // Stored before the VPN check, so the flag stays current even when the method returns
        // early.
        fragment.sheetOpen = isOpen;
        // Creates the shared VpnManager lazily with double-checked locking.
        if (VpnManager.instance == null)
            synchronized (VpnManager.class) {
                if (VpnManager.instance == null)
                    VpnManager.instance = new VpnManager(null);
            }
        VpnManager vpnManager = VpnManager.instance;
        kotlin.jvm.internal.Intrinsics.checkNotNull(vpnManager);
        // The ad handling below runs only while connected.
        if (!vpnManager.isConnected()) {
            return;
        }
        if (justOpened) {
            AdItem holder = null;
            LauncherGridAdapter adapter = this.fragment.adapter;
            if (adapter != null) {
                holder = adapter.currentAd;
                int loadedSize;
                // rowCount is incremented only when an ad exists. For example, with an ad and
                // rowCount 0 the ad is reused and rowCount becomes 1; on the next opening 1 < 1
                // fails, rowCount becomes 2 and a replacement is sought. With no ad at all, a
                // replacement is also sought.
                if (adapter.currentAd != null && adapter.rowCount++ < 1) {
                    loadedSize = 0;
                } else {
                    loadedSize = 1;
                }

                // 当前没有可用广告时重新取一个
                if (loadedSize != 0) {
                    AdsRepositoryCompanion companion = AdsRepository.Companion;
                    AdsRepository adsRepo = companion.getInstance();
                    AdItem newAd;
                    // A fallback ad is polled only when lastPingCount is zero or less, premium is
                    // not synced and release ads are enabled.
                    if (ServerPrefs.lastPingCount > 0 || ServerPrefs.premiumSynced || !adsRepo.isReleaseAdsEnabled()) {
                        newAd = null;
                    } else {
                        newAd = adsRepo.pollFallback();
                    }
                    if (newAd != null) {
                        LauncherGridAdapter current = this.fragment.adapter;
                        if (current != null) {
                            // The new ad replaces the current one and the item at position 2 is
                            // redrawn. Setting rowCount to 1 makes the next opening seek another
                            // ad.
                            current.currentAd = newAd;
                            current.notifyItemRangeChanged(2, 1, null);
                            current.rowCount = 1;
                        }
                        holder = newAd;
                    } else if (!companion.getInstance().isIdle(17)) {
                        AdsRepository.loadAdsDefault(companion.getInstance(), 0, 0L, 3);
                    }
                }
            }
            // The event logs the provider and country code of the ad in use, or -1 and null when
            // there is none. Users with premium synced are not logged.
            if (!ServerPrefs.premiumSynced) {
                int provider = holder != null ? holder.getProvider() : -1;
                String countryCode = holder != null ? holder.getCountryCode() : null;
                AnalysisRepository.getInstance().logDetails(9, provider, countryCode, 1);
            }
        } else {
            // Every call while connected that is not an opening refreshes the native ad state.
            AdsRepository.Companion.getInstance().updateNativeState();
        }
    }
}
