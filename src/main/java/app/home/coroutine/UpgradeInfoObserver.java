/*
 * Observer that decides whether to show an UpgradeDialog for each received UpgradeInfo, using the
 * stored upgradeVersion and upgradeLastShowTime. A prompt is due when the info is newer or forced,
 * or is the same version last shown at least three days ago; it is then shown only if the
 * fragment's upgradePending flag flips from true to false, or the info is forced.
 */
package app.home.coroutine;

import android.content.SharedPreferences;
import android.os.Bundle;

import com.miderex.vpnmaster.home.model.UpgradeInfo;

import app.datasource.PrefsHolder;
import app.util.LayoutInflaterUtil;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.Observer;

public final class UpgradeInfoObserver<T> implements Observer {
    public final HomeFragment fragment;

    public UpgradeInfoObserver(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        UpgradeInfo it = (UpgradeInfo) obj;
        SharedPreferences sharedPreferences = PrefsHolder.prefs;
        int version = 7512;
        if (sharedPreferences != null) {
            version = sharedPreferences.getInt("upgradeVersion", 7512);
        }
        // With no stored time the fallback is now, so a same-version prompt is not due: now plus
        // three days is never at most now.
        long lastShowTime = LayoutInflaterUtil.utcNow("UTC", "Calendar.getInstance(\n  \u2026TimeZone(\"UTC\")\n        )",
                "Calendar.getInstance(\n  \u2026one(\"UTC\")\n        ).time");
        SharedPreferences sharedPreferences2 = PrefsHolder.prefs;
        if (sharedPreferences2 != null) {
            lastShowTime = sharedPreferences2.getLong("upgradeLastShowTime", lastShowTime);
        }
        SharedPreferences sharedPreferences3 = PrefsHolder.prefs;
        if (sharedPreferences3 != null) {
            sharedPreferences3.getInt("showCount", 0);
        }
        String str = this.fragment.fragmentTag;
        // 259200000 ms is three days
        if ((version < it.getVersionCode() || it.forced() || version == it.getVersionCode()
                && lastShowTime + 259200000 <= LayoutInflaterUtil.utcNow("UTC",
                "Calendar.getInstance(\n  \u2026(\"UTC\")\n                )",
                "Calendar.getInstance(\n  \u2026\")\n                ).time"))
                && (this.fragment.upgradePending.compareAndSet(true, false) || it.forced())) {
            // compareAndSet runs before forced is checked, so a forced prompt also consumes a
            // pending flag.
            UpgradeDialog upgradeDialog = UpgradeDialog.INSTANCE;
            Intrinsics.checkNotNullExpressionValue(it, "it");
            Intrinsics.checkNotNullParameter(it, "upgradeInfo");
            UpgradeDialog upgradeDialog2 = new UpgradeDialog();
            Bundle bundle = new Bundle();
            // The info travels to the dialog as a parcelable argument under this key.
            bundle.putParcelable("com.miderex.core.KEY_UPGRADE_INFO", it);
            upgradeDialog2.setArguments(bundle);
            upgradeDialog2.show(this.fragment.getChildFragmentManager(), "UpgradeFragment");
        }
    }
}
