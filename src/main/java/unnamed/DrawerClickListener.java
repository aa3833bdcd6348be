/*
 * Handles two home-screen clicks, chosen by type, and does nothing when HomeFragment.isAlive
 * rejects the target fragment. Type 0 closes the drawer, starts LoadSettingsCoroutine on the IO
 * dispatcher and logs a sidebar_page count. Type 1 applies the premium state of the saved server,
 * starts HomeViewCreatedCoroutine and logs a home_server_list count. Both event values come from
 * the version usage count and the VPN connection state.
 */
package unnamed;

import android.view.View;

import app.ads.CoroutineUtils;
import app.analysis.AnalysisRepository;
import app.datasource.ServerPrefs;
import app.home.coroutine.HomeFragment;
import app.home.coroutine.HomeViewCreatedCoroutine;
import app.home.coroutine.LoadSettingsCoroutine;
import app.vpn.home.VpnManager;

import com.miderex.vpnmaster.R;
import com.miderex.vpnmaster.location.model.CityAndServersVo2;
import com.miderex.vpnmaster.widget.DrawerLayout;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

public final class DrawerClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public DrawerClickListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    // Returns the shared VpnManager, creating it on first use
    private static VpnManager getVpnManager() {
        // The outer check avoids the lock once the manager exists; the inner one stops two threads
        // that both saw null from each creating one.
        if (VpnManager.instance == null) {
            synchronized (VpnManager.class) {
                if (VpnManager.instance == null) {
                    VpnManager.instance = new VpnManager(null);
                }
            }
        }
        return VpnManager.instance;
    }

    @Override
    public final void onClick(View view) {
        if (this.type != 0) {
            if (this.type != 1) {
                // Other types throw a NullPointerException, as throwing null does.
                throw null;
            }
            if (HomeFragment.isAlive((HomeFragment) this.target)) {
                HomeFragment homeFragment = (HomeFragment) this.target;
                CityAndServersVo2 userSelectServer = ServerPrefs.INSTANCE.getUserSelectServer();
                HomeFragment.applyPremium(homeFragment, userSelectServer != null && userSelectServer.isPremium());
                CoroutineUtils.launch$default(GlobalScope.INSTANCE, Dispatchers.getIO(), null, new HomeViewCreatedCoroutine(null), 2, null);
                // Usage 0 gives 1 if connected, else 2; usage above 0 gives 3 if connected, else
                // 4; a negative usage gives 4.
                AnalysisRepository.getInstance().logEventCount("home_server_list", (ServerPrefs.INSTANCE.getVersionUsage() == 0 && getVpnManager().isConnected()) ? 1 : (ServerPrefs.INSTANCE.getVersionUsage() == 0 && !getVpnManager().isConnected()) ? 2 : ServerPrefs.INSTANCE.getVersionUsage() > 0 ? (getVpnManager().isConnected() ? 3 : 4) : 4);
            }
            return;
        }
        if (HomeFragment.isAlive((HomeFragment) this.target)) {
            ((DrawerLayout) ((HomeFragment) this.target).findCachedView(R.id.drawerLayout)).closeDrawer();
            CoroutineUtils.launch$default(GlobalScope.INSTANCE, Dispatchers.getIO(), null, new LoadSettingsCoroutine(null), 2, null);
            // Usage 0 and connected gives 1; otherwise usage 0 gives 2, unless a second
            // isConnected call now says connected, which gives 3. Any nonzero usage gives 3.
            AnalysisRepository.getInstance().logEventCount("sidebar_page", (ServerPrefs.INSTANCE.getVersionUsage() == 0 && getVpnManager().isConnected()) ? 1 : ServerPrefs.INSTANCE.getVersionUsage() == 0 ? (getVpnManager().isConnected() ? 3 : 2) : 3);
        }
    }
}
