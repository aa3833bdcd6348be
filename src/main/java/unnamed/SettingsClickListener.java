/*
 * Handles clicks on the rows of a settings screen; the action value picks the row and host is the
 * owning SettingsFragment. Actions 0 and 1 open the proxy filter and language screens. Action 2
 * toggles the notification preference while the VPN runs, and otherwise shows a dialog to turn
 * notifications on. Action 3 flips premiumEnabled, saves it as the smooth-casting preference and
 * applies it through VpnManager. Action 4 asks the system to ignore battery optimisations. These
 * branches read and write the fragment's fields and the shared PrefsHolder preferences.
 */
package unnamed;

import com.miderex.vpnmaster.R;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.miderex.vpnmaster.filter.activity.ProxyFilterActivity;
import com.miderex.vpnmaster.slider.ui.activity.LanguageActivity;

import java.util.Objects;

import app.ads.CoroutineUtils;
import app.analysis.BuryingPoint;
import app.datasource.PrefsHolder;
import app.datasource.ServerPrefs;
import app.feedback.ui.SettingsFragment;
import app.feedback.ui.TurnOnNotificationFragment;
import app.vpn.home.SmoothCastingUpdate;
import app.vpn.home.VpnManager;

import kotlin.jvm.internal.Intrinsics;

public final class SettingsClickListener implements View.OnClickListener {
    /**
     * Values 0 to 4 are handled. Any other value makes onClick throw NullPointerException.
     */
    public final int action;
    public final Object host;

    public SettingsClickListener(int action, Object host) {
        this.action = action;
        this.host = host;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int action = this.action;
        if (action == 0) {
            ((SettingsFragment) this.host).startActivity(new Intent(((SettingsFragment) this.host).getContext(), ProxyFilterActivity.class));
        } else if (action == 1) {
            ((SettingsFragment) this.host).startActivity(new Intent(((SettingsFragment) this.host).getContext(), LanguageActivity.class));
        } else if (action == 2) {
            SettingsFragment settingsFragment = (SettingsFragment) this.host;
            // The toggle runs only while vpnRunning is set. Otherwise control skips this block and
            // reaches the dialog.
            if (settingsFragment.vpnRunning) {
                Boolean currentPref = settingsFragment.notificationPref;
                // notificationPref must already be non-null here, or checkNotNull throws before
                // anything is saved.
                Intrinsics.checkNotNull(currentPref);
                boolean toggled = !currentPref.booleanValue();
                settingsFragment.notificationPref = Boolean.valueOf(toggled);
                Boolean updatedPref = settingsFragment.notificationPref;
                Intrinsics.checkNotNull(updatedPref);
                // The stored int is the inverse of the new notificationPref: true is saved as
                // enableNotification 0, and false as 1.
                boolean inverted = !updatedPref.booleanValue();
                SharedPreferences prefs = PrefsHolder.prefs;
                // A null prefs holder, editor or put result skips the save, but the in-memory
                // toggle above is kept.
                if (prefs != null) {
                    SharedPreferences.Editor edit = prefs.edit();
                    if (edit != null) {
                        SharedPreferences.Editor putInt = edit.putInt("enableNotification", inverted ? 1 : 0);
                        if (putInt != null) {
                            putInt.apply();
                        }
                    }
                }
                // Creates the shared VpnManager on first use. The second check inside the lock
                // keeps a thread that waited for the lock from building a second instance after
                // another thread already made one.
                if (VpnManager.instance == null) {
                    synchronized (VpnManager.class) {
                        if (VpnManager.instance == null) {
                            VpnManager.instance = new VpnManager(null);
                        }
                    }
                }
                VpnManager vpnManager = VpnManager.instance;
                Intrinsics.checkNotNull(vpnManager);
                Context requireContext = settingsFragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
                vpnManager.registerTiles(requireContext);
                settingsFragment.updateNotificationLabel();
                return;
            }
            String tag = TurnOnNotificationFragment.TAG;
            new TurnOnNotificationFragment().show(settingsFragment.getChildFragmentManager(), TurnOnNotificationFragment.TAG);
        } else if (action == 3) {
            SettingsFragment settingsFragment2 = (SettingsFragment) this.host;
            // Flips premiumEnabled in place and keeps the new value for the steps below.
            boolean enabled = settingsFragment2.premiumEnabled ^= true;
            ServerPrefs serverPrefs = ServerPrefs.instance;
            Boolean smoothCasting = enabled;
            // The autoboxed value cannot be null, so the write happens only when it differs from
            // the cached ServerPrefs.smoothCasting. Both the cache and the stored isSmoothCasting
            // are updated together.
            if (smoothCasting != null && !Intrinsics.areEqual(smoothCasting, ServerPrefs.smoothCasting)) {
                ServerPrefs.smoothCasting = smoothCasting;
                boolean smoothValue = smoothCasting;
                SharedPreferences prefs2 = PrefsHolder.prefs;
                if (prefs2 != null) {
                    SharedPreferences.Editor edit2 = prefs2.edit();
                    if (edit2 != null) {
                        SharedPreferences.Editor putBoolean = edit2.putBoolean("isSmoothCasting", smoothValue);
                        if (putBoolean != null) {
                            putBoolean.apply();
                        }
                    }
                }
            }
            TextView textView = (TextView) settingsFragment2.getCachedView(R.id.item_3_beta);
            if (textView != null)
                textView.setSelected(!settingsFragment2.premiumEnabled);
            // While the VPN is neither connected nor connecting, the new value is pushed to
            // VpnManager in a GlobalScope coroutine on its dispatcher. Otherwise no coroutine is
            // launched, and the host activity is finished with RESULT_OK (-1).
            if (!VpnManager.getInstance().isConnected() && !VpnManager.getInstance().isConnecting()) {
                VpnManager vpnManager2 = VpnManager.getInstance();
                boolean enabledNow = settingsFragment2.premiumEnabled;
                CoroutineUtils.launch(kotlinx.coroutines.GlobalScope.INSTANCE, vpnManager2.dispatcher, null, new SmoothCastingUpdate(vpnManager2, enabledNow, true, null), 2, null);
            } else {
                Activity activity = settingsFragment2.getActivity();
                if (activity != null) {
                    activity.setResult(-1);
                }
                Activity activity2 = settingsFragment2.getActivity();
                if (activity2 != null) {
                    activity2.finish();
                }
            }
            if (settingsFragment2.premiumEnabled) {
                BuryingPoint buryingPoint = BuryingPoint.INSTANCE;
                // Logged only when the flag ends up on. The count is 1 when getVersionUsage
                // returns 0, and 2 otherwise.
                BuryingPoint.getInstance().logEventCount("setting_mirror", serverPrefs.getVersionUsage() != 0 ? 2 : 1);
            }
        } else if (action == 4) {
            SettingsFragment settingsFragment3 = (SettingsFragment) this.host;
            int initialFlag = SettingsFragment.INITIAL_FLAG;
            Objects.requireNonNull(settingsFragment3);
            // isIgnoringBatteryOptimizations and the request-ignore intent exist from API 23, so
            // older devices do nothing on this tap.
            if (Build.VERSION.SDK_INT >= 23) {
                try {
                    BuryingPoint buryingPoint2 = BuryingPoint.INSTANCE;
                    // Logged before any check, so every tap on API 23 and above is counted,
                    // including taps that end in the toast or fail later.
                    BuryingPoint.getInstance().logEventCount("setting_background", ServerPrefs.instance.getVersionUsage() == 0 ? 1 : 2);
                    Context fragmentContext = settingsFragment3.getContext();
                    Object systemService = fragmentContext != null ? fragmentContext.getSystemService("power") : null;
                    // A missing context or a service of another type leaves powerManager null, and
                    // the tap then only logs the event.
                    PowerManager powerManager = (PowerManager) (!(systemService instanceof PowerManager) ? null : systemService);
                    if (powerManager != null) {
                        Context context = settingsFragment3.getContext();
                        if (powerManager.isIgnoringBatteryOptimizations(context != null ? context.getPackageName() : null)) {
                            long currentTimeMillis = System.currentTimeMillis();
                            // Limits the toast to one every 2000 ms. For example, a tap 1500 ms
                            // after the last shown toast returns without a toast and leaves
                            // startTime unchanged, so the window is measured from the last toast
                            // shown.
                            if (currentTimeMillis - settingsFragment3.startTime > 2000) {
                                Toast.makeText(settingsFragment3.getContext(), R.string.already_ignore_battery_optimization, 0).show();
                                settingsFragment3.startTime = currentTimeMillis;
                                return;
                            }
                            return;
                        }
                        Intent intent = new Intent("android.settings.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS");
                        Context requireContext2 = settingsFragment3.requireContext();
                        Intrinsics.checkNotNullExpressionValue(requireContext2, "requireContext()");
                        intent.setData(Uri.parse("package:" + requireContext2.getPackageName()));
                        Context requireContext3 = settingsFragment3.requireContext();
                        Intrinsics.checkNotNullExpressionValue(requireContext3, "requireContext()");
                        // Starts the request only when some activity resolves the intent. A device
                        // without that settings screen then does nothing, and the result comes
                        // back under request code 200.
                        if (!(intent.resolveActivity(requireContext3.getPackageManager()) == null)) {
                            settingsFragment3.startActivityForResult(intent, 200);
                        }
                    }
                } catch (Exception ignored) {
                }
            }
        } else {
            throw null;
        }
    }
}
