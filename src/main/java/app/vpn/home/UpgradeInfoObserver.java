/*
 * One shared Observer of UpgradeInfo, INSTANCE, for places that must register an observer but make
 * no use of the values.
 */
package app.vpn.home;

import androidx.lifecycle.Observer;

import com.miderex.vpnmaster.home.model.UpgradeInfo;

public final class UpgradeInfoObserver<T> implements Observer<UpgradeInfo> {
    public static final UpgradeInfoObserver INSTANCE = new UpgradeInfoObserver<>();

    // Upgrade info updates are ignored.
    @Override
    public void onChanged(UpgradeInfo upgradeInfo) {
    }
}
