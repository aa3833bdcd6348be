package app.datasource.firebase;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.RemoteConfigComponent;
import com.google.gson.Gson;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;
import java.util.List;

import app.vpn.BaseApp;
import app.datasource.MccListTypeToken;
import app.datasource.MemoryDataProvider;
import app.datasource.PrefsHolder;

/* compiled from: FirebaseRepository.kt */
public final class FirebaseRepository {
    /**
     * Assigned once in the static block to the class's simple name.
     */
    public static String TAG;
    public static FirebaseRepository instance;
    /**
     * Always null, so reads of it have no effect.
     */
    public static final FirebaseRepository NULL_INSTANCE = null;
    public int analyticsErrors;
    public FirebaseAnalytics mAnalytics;
    public FirebaseRemoteConfig mFirebaseRemoteConfig;
    /**
     * Consulted only when getRemoteConfig returns null. It starts empty.
     */
    public HashMap<String, String> fallbackConfig = new HashMap<>();
    public int remoteConfigErrors;

    public FirebaseRepository(DefaultConstructorMarker marker) {
    }

    /**
     * Returns an empty string when neither source has "all_servers".
     */
    public String getAllServers() {
        String value;
        FirebaseRemoteConfig remoteConfig = getRemoteConfig();
        if (remoteConfig != null) {
            value = remoteConfig.b("all_servers");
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
        // Retries on each call until creation succeeds. After six caught failures (errors greater
        // than 5), it stops trying and returns null from then on.
        if (this.mAnalytics == null && this.analyticsErrors <= 5) {
            try {
                Context context = BaseApp.context;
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
        // The same cap as analytics applies: at most six attempts, then null permanently. A caught
        // failure also leaves mFirebaseRemoteConfig null, so the next call retries.
        if (this.mFirebaseRemoteConfig == null && this.remoteConfigErrors <= 5) {
            try {
                FirebaseApp app = FirebaseApp.getInstance();
                app.a();
                remoteConfig = app.d_2.a(RemoteConfigComponent.class).c();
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
            l = remoteConfig.a("admob_error_delay");
        } else {
            value = this.fallbackConfig.get("admob_error_delay");
            if (value != null) {
                l = kotlin.text.StringsKt.toLongOrNull(value);
            }
        }
        // 3000 is used whenever neither source yields a number.
        return l != null ? l.longValue() : 3000L;
    }

    public String getBaseUrl() {
        String value;
        FirebaseRemoteConfig remoteConfig = getRemoteConfig();
        if (remoteConfig != null) {
            value = remoteConfig.b("base_url");
        } else {
            value = this.fallbackConfig.get("base_url");
        }
        // The built-in URL is used only when no source supplies "base_url".
        return value != null ? value : "https://config-api.example/v1/lightsail/";
    }

    /**
     * Prefers the MCC list cached in MemoryDataProvider, read from the "LastMccList" preference.
     * priority_cities_of_operator is parsed only when no cached list exists.
     */
    public HashMap<String, List<Integer>> getPriorityCitiesByMcc() {
        MemoryDataProvider provider = MemoryDataProvider.INSTANCE;
        // Loads the stored MCC list once, the first time it is needed.
        if (MemoryDataProvider.mccListLoaded.compareAndSet(false, true) && MemoryDataProvider.mccList == null) {
            Gson gson = (Gson) MemoryDataProvider.gson$delegate.getValue();
            SharedPreferences prefs = PrefsHolder.prefs;
            MemoryDataProvider.mccList = (HashMap) gson.c(prefs != null ? prefs.getString("LastMccList", null) : null, new MccListTypeToken().b);
        }
        // compareAndSet lets only the first call attempt the preference load. If that load leaves
        // the list null, every later call goes to remote config instead.
        HashMap mcc = MemoryDataProvider.mccList;
        if (mcc == null) {
            Gson gson = provider.getGson();
            FirebaseRemoteConfig remoteConfig = getRemoteConfig();
            String value;
            if (remoteConfig != null) {
                value = remoteConfig.b("priority_cities_of_operator");
            } else {
                value = this.fallbackConfig.get("priority_cities_of_operator");
            }
            Object parsed = gson.c(value == null ? "" : value, new IntegerListMapType().b);
            Intrinsics.checkNotNullExpressionValue(parsed, "MemoryDataProvider.gson.\u2026nt>>>() {}.type\n        )");
            mcc = (HashMap) parsed;
        }
        return mcc;
    }

    /**
     * Lazily creates the single shared instance. The second null check inside the lock stops two
     * threads that both saw null from each constructing one.
     */
    public static final FirebaseRepository getInstance() {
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
