/*
 * Drives a settings screen with language, rating, notification, a third beta item and
 * background-running entries. onViewCreated reads the VPN running status and the stored
 * notification choice, then labels and wires each item. It also launches a coroutine in the view
 * model's scope that sets the beta item's selection from a server flag. onResume rechecks the VPN
 * status and the battery optimization exemption; when the status changed, it rewrites the
 * notification preference and registers tiles. onActivityResult logs an event when the app is
 * found exempt, and views come from an id-keyed cache cleared when the view is destroyed.
 */
package app.feedback.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.miderex.vpnmaster.AppApplication;
import com.miderex.vpnmaster.R;

import kotlinx.coroutines.CoroutineScope;

import java.util.HashMap;

import unnamed.SettingsClickListener;

import unnamed.ViewModelStoreSupplier;

import app.ads.CoroutineUtils;

import app.analysis.AnalysisRepository;

import app.datasource.PrefsHolder;

import app.datasource.ServerPrefs;

import app.datasource.status.VpnStatusChecker;

import app.vpn.home.VpnManager;

import app.slider.SimpleAppViewModel;

import app.ads2.BaseFragment;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelKt;

/*
 * Settings screen with items for language, rating,
 * notification and background running
 */
public final class SettingsFragment
    extends BaseFragment {

    /**
     * Id-to-view cache filled by getCachedView.
     */
    public HashMap viewCache;
    public long startTime;
    /**
     * Tri-state notification choice: TRUE for a stored 0, FALSE for a stored 1, and null when no
     * choice is stored.
     */
    public Boolean notificationPref;
    /**
     * Set by the coroutine from the server's smooth-casting flag. It is false when that flag is
     * null.
     */
    public boolean premiumEnabled;
    /**
     * The last VPN running status seen. It starts true and is refreshed in onViewCreated and
     * onResume.
     */
    public boolean vpnRunning = true;

    /**
     * Lazily creates the SimpleAppViewModel from the fragment's store supplier and the base
     * fragment's factory.
     */
    public final Lazy viewModel$delegate;

    public View rootView;

    static {
        INITIAL_FLAG = 0;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Goes on only for RESULT_OK (-1) with request code 200, and only on API 23 or later,
        // where the battery optimization query exists.
        if (resultCode != -1 || requestCode != 200 || Build.VERSION.SDK_INT < 23) {
            return;
        }

        if (getContext() == null) {
            return;
        }

        Object systemService = null;
        Context context = getContext();
        if (context != null) {
            systemService = context.getSystemService("power");
        }

        PowerManager manager = systemService instanceof PowerManager ? (PowerManager) systemService : null;
        if (manager != null) {
            Context context2 = this.getContext();
            String packageName = context2 != null ? context2.getPackageName() : null;

            // When the app is now exempt from battery optimization, logs background_succ with
            // count 2 if getVersionUsage is non-zero and 1 otherwise.
            if (manager.isIgnoringBatteryOptimizations(packageName)) {
                AnalysisRepository.NO_INSTANCE.getInstance()
                    .logEventCount("background_succ", ServerPrefs.instance
                        .getVersionUsage() != 0 ? 2 : 1);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_settings, container, false);
        rootView = inflate;
        return inflate;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing keeps later lookups from returning views of the destroyed layout.
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        Context context = requireContext();
        // Rechecked on each resume. The block below runs only when this status differs from the
        // last recorded value.
        boolean isRunning = VpnStatusChecker.isVpnRunning(context, "sailing service", "VPN STATUS");
        if (this.vpnRunning != isRunning) {
            SharedPreferences prefs = PrefsHolder.prefs;
            if (prefs != null) {
                SharedPreferences.Editor editor = prefs.edit();
                if (editor != null) {
                    // Stores 0 when running and 1 when stopped. onViewCreated reads 0 back as TRUE
                    // and 1 as FALSE, which matches the notificationPref set below.
                    SharedPreferences.Editor editor1 = editor.putInt("enableNotification", (isRunning ^ true ? 1 : 0));
                    if (editor1 != null) {
                        editor1.apply();
                    }
                }
            }
            // Creates the shared VpnManager under double-checked locking if no instance exists
            // yet, then registers tiles with it.
            if (VpnManager.instance == null) {
                synchronized (VpnManager.class) {
                    if (VpnManager.instance == null) {
                        VpnManager.instance = new VpnManager(null);
                    }
                }
            }
            VpnManager vpnManager = VpnManager.instance;
            Intrinsics.checkNotNull(vpnManager);
            Context requireContext = requireContext();
            vpnManager.registerTiles(requireContext);

            // Both fields are updated before relabeling, so updateNotificationLabel sees a running
            // status and a preference that agree.
            this.vpnRunning = isRunning;
            notificationPref = isRunning;

            updateNotificationLabel();
        }

        if (Build.VERSION.SDK_INT >= 23) {
            Object systemService = null;
            Context context2 = getContext();
            if (context2 != null) {
                systemService = context2.getSystemService(Context.POWER_SERVICE);
            }

            PowerManager manager = systemService instanceof PowerManager ? (PowerManager) systemService : null;
            TextView batteryItem = (TextView) this.getCachedView(R.id.settings_help_background);
            if (batteryItem != null) {
                // Starts true, so a missing power manager leaves the battery item selected.
                boolean z = true;
                if (manager != null) {
                    // Change battery item to unselected if background running permitted
                    Context context3 = requireContext();
                    if (manager.isIgnoringBatteryOptimizations(context3.getPackageName())) {
                        z = false;
                    }
                }

                batteryItem.setSelected(z);
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Below API 23 the battery item, its hint and the third splitter are hidden, since the
        // exemption check is unavailable there.
        if (Build.VERSION.SDK_INT < 23) {
            TextView battery = (TextView) getCachedView(R.id.settings_help_background);
            if (battery != null) {
                battery.setVisibility(View.GONE);
            }

            TextView batteryHint = (TextView) getCachedView(R.id.item_background);
            if (batteryHint != null) {
                batteryHint.setVisibility(View.GONE);
            }

            View splitter = getCachedView(R.id.splitter_3);
            if (splitter != null) {
                splitter.setVisibility(View.GONE);
            }
        }

        Context context = requireContext();
        // Seeds vpnRunning before the notification label is computed.
        vpnRunning = VpnStatusChecker.isVpnRunning(context, "sailing service", "VPN STATUS");

        SharedPreferences prefs = PrefsHolder.prefs;
        int enableValue;
        if (prefs != null) {
            enableValue = prefs.getInt("enableNotification", 2);
        } else {
            enableValue = 2;
        }
        // Maps a stored 0 to TRUE and 1 to FALSE. The default 2, or any other value, maps to null,
        // meaning no choice has been made yet.
        notificationPref = enableValue != 2 ? (
            enableValue == 0 ? Boolean.TRUE :
                (enableValue == 1 ? Boolean.FALSE : null)
        ) : null;

        // Auto-mirroring flips the arrows in right-to-left layouts.
        Drawable drawable = view.getContext().getDrawable(R.drawable.ic_action_enter);
        if (drawable != null) {
            drawable.setAutoMirrored(true);
        }
        
        TextView item1 = (TextView) this.getCachedView(R.id.item_1);
        if (item1 != null) {
            item1.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawable, null);
        }
        
        TextView notificationItem = (TextView) this.getCachedView(R.id.tv_notification);
        if (notificationItem != null) {
            Drawable arrow = view.getContext().getDrawable(R.drawable.arrow);
            if (arrow != null) {
                arrow.setAutoMirrored(true);
            }
            
            notificationItem.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, arrow, null);
        }
    
        TextView item3 = (TextView) this.getCachedView(R.id.item_3_beta);
        if (item3 != null) {
            Drawable arrow = view.getContext().getDrawable(R.drawable.arrow);
            if (arrow != null) {
                arrow.setAutoMirrored(true);
            }
            
            item3.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, arrow, null);
        }

        ImageView launcherRight = (ImageView) this.getCachedView(R.id.iv_launcher_right);
        Drawable launcherDrawable = launcherRight.getDrawable();
        launcherDrawable.setAutoMirrored(true);
    
        TextView item1View = (TextView) this.getCachedView(R.id.item_1);
        // The items share one listener class, told apart by index 0 to 4 across item_1, the rate
        // row, notification, the beta item and background.
        item1View.setOnClickListener(new SettingsClickListener(0, this));
        ((RelativeLayout) this.getCachedView(R.id.rl_rate)).setOnClickListener(new SettingsClickListener(1, this));
        
        Context context1 = this.getContext();
        // Finds the current language in language_setting, then takes the label at the same index
        // from language_setting_show. The two arrays must therefore keep the same order.
        int index = 0;
        if (context1 != null) {
            Resources resources = context1.getResources();
            if (resources != null) {
                String[] arr = resources.getStringArray(R.array.language_setting);
                if (arr != null) {
                    AppApplication.Companion appCompanion = AppApplication.Companion;
                    index = CoroutineUtils.indexOf(arr, AppApplication.currentLanguage);
                }
            }
        }
        
        Context context2 = this.getContext();
        CharSequence languageLabel;
        if (context2 != null) {
            Resources resources = context2.getResources();
            if (resources != null) {
                String[] labels = resources.getStringArray(R.array.language_setting_show);
                if (labels != null) {
                    languageLabel = CoroutineUtils.getItem(labels, index);
                } else {
                    languageLabel = null;
                }
            } else {
                languageLabel = null;
            }
        } else {
            languageLabel = null;
        }

        // English is the fallback when any step yields no label.
        if (languageLabel == null) {
            languageLabel = "English";
        }

        // Set language setting according to current locale
        TextView languageView = (TextView) this.getCachedView(R.id.tv_language);
        languageView.setText(languageLabel);

        // With no stored choice, the choice follows the VPN status and is saved as in onResume: 0
        // when running and 1 when stopped.
        if (this.notificationPref == null) {
            this.notificationPref = this.vpnRunning;

            SharedPreferences prefs1 = PrefsHolder.prefs;
            if (prefs1 != null) {
                SharedPreferences.Editor editor = prefs1.edit();
                if (editor != null) {
                    SharedPreferences.Editor editor1 = editor.putInt("enableNotification", (this.vpnRunning ^ true ? 1 : 0));
                    if (editor1 != null) {
                        editor1.apply();
                    }
                }
            }
            if (VpnManager.instance == null) {
                synchronized (VpnManager.class) {
                    if (VpnManager.instance == null) {
                        VpnManager.instance = new VpnManager(null);
                    }
                }
            }
            VpnManager vpnManager = VpnManager.instance;
            Intrinsics.checkNotNull(vpnManager);
            Context context3 = this.requireContext();
            vpnManager.registerTiles(context3);
        }

        // Runs whether or not a choice was stored, so the label reflects the values just settled.
        updateNotificationLabel();
        ((TextView) this.getCachedView(R.id.tv_notification)).setOnClickListener(new SettingsClickListener(2, this));

        // Reads the server flag and updates the selection of the third item
        @DebugMetadata(c = "com.miderex.vpnmaster.slider.ui.fragment.SettingsFragment$onViewCreated$7", f = "SettingsFragment.kt", l = {}, m = "invokeSuspend")
        final class PremiumStateLoader extends SuspendLambda implements Function2<Object, Object, Object> {
            public CoroutineScope scope;

            // Does the same work as invokeSuspend without creating a new instance. It reads
            // isSmoothCasting, treats null as false, and unselects the beta item when enabled or
            // selects it when not.
            @Override
            public final Object invoke(Object value, Object continuation) {
                Unit unit = Unit.INSTANCE;
                Continuation completion = (Continuation) continuation;
                SettingsFragment fragment = SettingsFragment.this;
                completion.getContext();
                CoroutineUtils.throwOnFailure(unit);
                Boolean smoothCasting = ServerPrefs.instance.isSmoothCasting();
                fragment.premiumEnabled = smoothCasting != null ? smoothCasting.booleanValue() : false;
                boolean enabled = fragment.premiumEnabled;
                if (enabled) {
                    TextView item = (TextView) fragment.getCachedView(R.id.item_3_beta);
                    if (item != null) {
                        item.setSelected(false);
                    }
                } else if (!enabled) {
                    TextView item = (TextView) fragment.getCachedView(R.id.item_3_beta);
                    if (item != null) {
                        item.setSelected(true);
                    }
                }
                return unit;
            }

            @Override
            public final Object invokeSuspend(Object result) {
                // Rethrows if the coroutine resumed with a failure, before any view is touched.
                // For example, a null flag gives premiumEnabled false, so the beta item ends up
                // selected.
                CoroutineUtils.throwOnFailure(result);
                Boolean smoothCasting = ServerPrefs.instance.isSmoothCasting();
                SettingsFragment.this.premiumEnabled = smoothCasting != null ? smoothCasting.booleanValue() : false;
                if (SettingsFragment.this.premiumEnabled) {
                    TextView item = (TextView) SettingsFragment.this.getCachedView(R.id.item_3_beta);
                    if (item != null) {
                        item.setSelected(false);
                    }
                } else if (!SettingsFragment.this.premiumEnabled) {
                    TextView item = (TextView) SettingsFragment.this.getCachedView(R.id.item_3_beta);
                    if (item != null) {
                        item.setSelected(true);
                    }
                }

                return Unit.INSTANCE;
            }

            public PremiumStateLoader(Continuation completion) {
                super(2, completion);
            }

            @Override
            public final Continuation<Unit> create(Object value, Continuation<?> completion) {
                // Each launch gets a fresh instance that holds the scope it runs in.
                PremiumStateLoader loader = new PremiumStateLoader(completion);
                loader.scope = (CoroutineScope) value;
                return (Continuation<Unit>) (Continuation) loader;
            }
        }

        // Running in the view model's scope ties this work to the view model's lifetime. That
        // scope dispatches on the main thread, so the view calls inside are made there.
        CoroutineUtils.launch(ViewModelKt.getViewModelScope((SimpleAppViewModel) this.viewModel$delegate.getValue()), null, null, new PremiumStateLoader(null), 3, null);
        
        TextView item3View = (TextView) this.getCachedView(R.id.item_3_beta);
        if (item3View != null) {
            item3View.setOnClickListener(new SettingsClickListener(3, this));
        }

        TextView batteryView = (TextView) this.getCachedView(R.id.settings_help_background);
        if (batteryView != null) {
            batteryView.setOnClickListener(new SettingsClickListener(4, this));
        }

    }

    @Override
    public void clearViewCache() {
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }

    }

    /**
     * A miss searches the root and stores the result, null included. Returns null when no root
     * view exists.
     */
    public View getCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View result = (View) this.viewCache.get(id);
        if (result == null) {
            View view = this.getView();
            if (view == null) {
                return null;
            }

            result = view.findViewById(id);
            this.viewCache.put(id, result);
        }

        return result;
    }

    /**
     * While running, the item is selected when the preference is FALSE; with no preference it
     * falls back to !vpnRunning, which is false here. While stopped, it is always selected. For
     * example, running with TRUE gives unselected.
     */
    public final void updateNotificationLabel() {
        TextView notificationView;
        if (this.vpnRunning) {
            notificationView = (TextView) this.getCachedView(R.id.tv_notification);
            boolean selected;
            if (this.notificationPref != null) {
                Intrinsics.checkNotNull(this.notificationPref);
                selected = !this.notificationPref;
            } else {
                selected = (this.vpnRunning ^ true);
            }

            notificationView.setSelected(selected);
        } else {
            notificationView = (TextView) this.getCachedView(R.id.tv_notification);
            notificationView.setSelected(true);
        }
    }

    public static final int INITIAL_FLAG;

    /**
     * Nothing is created until viewModel$delegate is first read, which happens at the coroutine
     * launch in onViewCreated.
     */
    public SettingsFragment() {
        final class ViewModelFactoryProvider
            extends Lambda
            implements Function0 {
            @Override
            public Object invoke() {
                BaseFragment fragment = SettingsFragment.this;
                int initialFlag = SettingsFragment.INITIAL_FLAG;
                return fragment.getViewModelFactory();
            }

            public ViewModelFactoryProvider() {
                super(0);
            }
        }

        this.viewModel$delegate = FragmentViewModelLazyKt.createViewModelLazy(
            this, Reflection.getOrCreateKotlinClass(SimpleAppViewModel.class), new ViewModelStoreSupplier(22, this), new ViewModelFactoryProvider()
        );
    }
}
