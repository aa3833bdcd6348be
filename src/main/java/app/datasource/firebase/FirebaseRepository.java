/*
 * Shared access point for Firebase Analytics and Remote Config values; getInstance lazily creates
 * the single instance. Each getter reads the remote value when a Remote Config handle exists,
 * otherwise the bundled defaults that init loaded into fallbackConfig, and otherwise a hard-coded
 * fallback. Both Firebase handles are obtained lazily and cached, and a failed lookup is counted
 * and retried on later calls until the count passes 5. fallbackConfig stays empty until init runs.
 */
package app.datasource.firebase;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.miderex.vpnmaster.R;
import com.google.gson.Gson;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.GlobalScope;

import java.util.HashMap;
import java.util.List;

import app.ads.CoroutineUtils;
import app.vpn.BaseApp;
import app.datasource.MccListTypeToken;
import app.datasource.ServerPrefs;
import app.datasource.PrefsHolder;

/* compiled from: FirebaseRepository.kt */
public final class FirebaseRepository {
    public static String TAG;
    public static FirebaseRepository instance;
    public static final FirebaseRepository NULL_INSTANCE = null;
    /**
     * Like NULL_INSTANCE: the companion handle the callers read and then drop.
     */
    public static final FirebaseRepository Companion = null;
    /**
     * Counts failed Analytics lookups; once it exceeds 5, getAnalytics stops trying and keeps
     * returning null.
     */
    public int analyticsErrors;
    public FirebaseAnalytics mAnalytics;
    public FirebaseRemoteConfig mFirebaseRemoteConfig;
    /**
     * Bundled defaults by key, filled by init; empty before init runs.
     */
    public HashMap<String, String> fallbackConfig = new HashMap<>();
    /**
     * The same map as fallbackConfig (the bundled defaults that init reads), under the names other
     * callers use.
     */
    public final HashMap<String, String> defaults = fallbackConfig;
    public final HashMap<String, String> defaultValues = fallbackConfig;
    public int remoteConfigErrors;

    public FirebaseRepository(DefaultConstructorMarker marker) {
    }

    public String getAllServers() {
        String value;
        FirebaseRemoteConfig remoteConfig = getRemoteConfig();
        if (remoteConfig != null) {
            // Firebase returns an empty string for a key it does not know, so fallbackConfig is
            // read only when there is no handle.
            value = remoteConfig.getString("all_servers");
        } else {
            value = this.fallbackConfig.get("all_servers");
        }
        if (value == null) {
            value = "";
        }
        Intrinsics.checkNotNullExpressionValue(value, "(mFirebaseRemoteConfig?.…vers\"]\n            ?: \"\")");
        return value;
    }

    public final FirebaseAnalytics getAnalytics() {
        FirebaseAnalytics firebaseAnalytics = null;
        // Tries while errors are 0 through 5, so at most six lookups fail; after the sixth, errors
        // is 6 and null is returned without another attempt.
        if (this.mAnalytics == null && this.analyticsErrors <= 5) {
            try {
                Context context = BaseApp.context;
                // A null application context throws here and is counted as a failure like any
                // other exception.
                Intrinsics.checkNotNull(context);
                firebaseAnalytics = FirebaseAnalytics.getInstance(context);
            } catch (Exception e) {
                this.analyticsErrors++;
            }
            this.mAnalytics = firebaseAnalytics;
        }
        return this.mAnalytics;
    }

    public final FirebaseRemoteConfig getRemoteConfig() {
        FirebaseRemoteConfig remoteConfig;
        if (this.mFirebaseRemoteConfig == null && this.remoteConfigErrors <= 5) {
            try {
                // Throws when the default Firebase app is not initialized; that case is caught and
                // counted.
                FirebaseApp app = FirebaseApp.getInstance();
                remoteConfig = FirebaseRemoteConfig.getInstance(app);
            } catch (Exception e) {
                this.remoteConfigErrors++;
                remoteConfig = null;
            }
            this.mFirebaseRemoteConfig = remoteConfig;
        }
        return this.mFirebaseRemoteConfig;
    }

    public long getAdmobErrorDelay() {
        String value;
        Long l = null;
        FirebaseRemoteConfig remoteConfig = getRemoteConfig();
        if (remoteConfig != null) {
            // Firebase returns 0 for a key it does not know, so the 3000 default applies only when
            // there is no handle.
            l = remoteConfig.getLong("admob_error_delay");
        } else {
            value = this.fallbackConfig.get("admob_error_delay");
            if (value != null) {
                // A non-numeric default yields null and then 3000; a default of 1500 returns 1500.
                l = kotlin.text.StringsKt.toLongOrNull(value);
            }
        }
        return l != null ? l.longValue() : 3000L;
    }

    /**
     * The delay before an ad slot is loaded again after a failed load; the same value as
     * getAdmobErrorDelay.
     */
    public long getLoadDelay() {
        return getAdmobErrorDelay();
    }

    /**
     * The remote value of key, or the bundled default while there is no remote config. Null when
     * neither has it.
     */
    public String getConfigValue(String key) {
        FirebaseRemoteConfig remoteConfig = getRemoteConfig();
        if (remoteConfig != null) {
            return remoteConfig.getString(key);
        }
        return this.fallbackConfig.get(key);
    }

    /**
     * Reads the bundled defaults (res/xml/remote_config_defaults) into fallbackConfig and hands
     * them to remote config, then starts a fetch on the ServerPrefs background dispatcher; the
     * fetched values are activated when it completes (FetchResultListener).
     */
    public final void init(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Runs the XML parse and takes its result, the key-to-value map, before going on.
        Object parsed = CoroutineUtils.runBlocking(null, new ParseLocalConfigCoroutine(context, null));
        // Merges rather than replaces, so a second init keeps the existing entries and overwrites
        // equal keys.
        this.fallbackConfig.putAll((HashMap<String, String>) parsed);
        FirebaseRemoteConfig remoteConfig = getRemoteConfig();
        if (remoteConfig != null) {
            // Registers the same XML, so remote getters return these defaults until fetched values
            // are activated.
            remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);
        }
        CoroutineUtils.launch(GlobalScope.INSTANCE, ServerPrefs.INSTANCE.getScope(), null, new FetchRemoteConfigCoroutine(this, null), 2, null);
    }

    public String getBaseUrl() {
        String value;
        FirebaseRemoteConfig remoteConfig = getRemoteConfig();
        if (remoteConfig != null) {
            value = remoteConfig.getString("base_url");
        } else {
            value = this.fallbackConfig.get("base_url");
        }
        // The hard-coded URL is used only when there is no handle and no bundled base_url.
        return value != null ? value : "https://config-api.example/v1/lightsail/";
    }

    public HashMap<String, List<Integer>> getPriorityCitiesByMcc() {
        ServerPrefs provider = ServerPrefs.INSTANCE;
        // Loads the stored MCC list once, the first time it is needed.
        if (ServerPrefs.mccListLoaded.compareAndSet(false, true) && ServerPrefs.mccList == null) {
            Gson gson = (Gson) ServerPrefs.gsonLazy.getValue();
            SharedPreferences prefs = PrefsHolder.prefs;
            // Without preferences or a stored LastMccList, Gson receives null and returns null,
            // which leaves mccList null.
            ServerPrefs.mccList = (HashMap) gson.fromJson(prefs != null ? prefs.getString("LastMccList", null) : null, new MccListTypeToken().getType());
        }
        HashMap mcc = ServerPrefs.mccList;
        // Without a stored list, the map is parsed from config on every call and is not cached.
        if (mcc == null) {
            Gson gson = provider.getGson();
            FirebaseRemoteConfig remoteConfig = getRemoteConfig();
            String value;
            if (remoteConfig != null) {
                value = remoteConfig.getString("priority_cities_of_operator");
            } else {
                value = this.fallbackConfig.get("priority_cities_of_operator");
            }
            // Expects a JSON object of string keys mapped to integer arrays, e.g. {"a":[1,2]}.
            // Empty input makes Gson return null, which the next check turns into an empty map.
            Object parsed = gson.fromJson(value == null ? "" : value, new IntegerListMapType().getType());
            if (parsed == null) {
                parsed = new HashMap<String, List<Integer>>();
            }
            Intrinsics.checkNotNullExpressionValue(parsed, "MemoryDataProvider.gson.\u2026nt>>>() {}.type\n        )");
            mcc = (HashMap) parsed;
        }
        return mcc;
    }

    public static final FirebaseRepository getInstance() {
        // Double-checked: the lock is taken only while no instance exists, and the inner check
        // stops two threads from both creating one.
        if (FirebaseRepository.instance == null) {
            synchronized (FirebaseRepository.class) {
                if (FirebaseRepository.instance == null) {
                    FirebaseRepository.instance = new FirebaseRepository(null);
                }
            }
        }
        FirebaseRepository firebaseRepository = FirebaseRepository.instance;
        Intrinsics.checkNotNull(firebaseRepository);
        return firebaseRepository;
    }

    static {
        String simpleName = FirebaseRepository.class.getSimpleName();
        Intrinsics.checkNotNullExpressionValue(simpleName, "FirebaseRepository::class.java.simpleName");
        TAG = simpleName;
    }
}
