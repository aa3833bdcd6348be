/*
 * Lazily builds one shared Retrofit client and one Retrofit-created implementation for each listed
 * API interface, caching each in a public static field. get picks the first branch whose type is
 * assignable to the requested class. Each API branch obtains the client through a nested
 * get(Retrofit.class) call. All creation synchronizes on the Singletons class, and because Java
 * monitors are reentrant, that nested call inside a held lock does not deadlock.
 */
package app.datasource;

import retrofit2.Retrofit;

import app.ads.CoroutineUtils;
import app.ads.remote.AdListService;
import app.analysis.api.ReportApi;
import app.api.ServerApi;
import app.api.UpgradeApi;
import app.datasource.net.okhttp.ParamsApi;
import app.location.repository.api.ServersApi;
import pay.order.api.OrderApi;
import app.remote.api.FeedbackApi;
import app.remote.api.InviteApi;
import app.remote.api.PromoApi;

public abstract class Singletons {

    // Lazily creates each instance once, double-checked under the class lock
    public static final <T> T get(Class<T> objectClass) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(objectClass, "objectClass");
        if (objectClass.isAssignableFrom(Retrofit.class)) {
            if (coroutineScope == null) {
                synchronized (Singletons.class) {
                    if (coroutineScope == null) {
                        // The client comes from CoroutineUtils.runBlocking on an
                        // InjectionSingletonCoroutine while the class lock is held. Any other
                        // thread's first get for any type waits until this returns.
                        coroutineScope = (Retrofit) CoroutineUtils.runBlocking(null, new InjectionSingletonCoroutine(null), 1, null);
                    }
                }
            }
            // Despite its name, coroutineScope holds the Retrofit client.
            return (T) coroutineScope;
        } else if (objectClass.isAssignableFrom(ServersApi.class)) {
            if (serverRepository == null) {
                synchronized (Singletons.class) {
                    if (serverRepository == null) {
                        // The client may be built here first if no caller has requested Retrofit
                        // yet. Each later API branch follows the same pattern and reuses the
                        // cached client.
                        serverRepository = get(Retrofit.class).create(ServersApi.class);
                    }
                }
            }
            return (T) serverRepository;
        } else if (objectClass.isAssignableFrom(OrderApi.class)) {
            if (settingsRepository == null) {
                synchronized (Singletons.class) {
                    if (settingsRepository == null) {
                        settingsRepository = get(Retrofit.class).create(OrderApi.class);
                    }
                }
            }
            return (T) settingsRepository;
        } else if (objectClass.isAssignableFrom(UpgradeApi.class)) {
            if (historyRepository == null) {
                synchronized (Singletons.class) {
                    if (historyRepository == null) {
                        historyRepository = get(Retrofit.class).create(UpgradeApi.class);
                    }
                }
            }
            return (T) historyRepository;
        } else if (objectClass.isAssignableFrom(ServerApi.class)) {
            if (vaultRepository == null) {
                synchronized (Singletons.class) {
                    if (vaultRepository == null) {
                        vaultRepository = get(Retrofit.class).create(ServerApi.class);
                    }
                }
            }
            return (T) vaultRepository;
        } else if (objectClass.isAssignableFrom(InviteApi.class)) {
            if (profileRepository == null) {
                synchronized (Singletons.class) {
                    if (profileRepository == null) {
                        profileRepository = get(Retrofit.class).create(InviteApi.class);
                    }
                }
            }
            return (T) profileRepository;
        } else if (objectClass.isAssignableFrom(ReportApi.class)) {
            if (billingRepository == null) {
                synchronized (Singletons.class) {
                    if (billingRepository == null) {
                        billingRepository = get(Retrofit.class).create(ReportApi.class);
                    }
                }
            }
            return (T) billingRepository;
        } else if (objectClass.isAssignableFrom(FeedbackApi.class)) {
            if (statsRepository == null) {
                synchronized (Singletons.class) {
                    if (statsRepository == null) {
                        statsRepository = get(Retrofit.class).create(FeedbackApi.class);
                    }
                }
            }
            return (T) statsRepository;
        } else if (objectClass.isAssignableFrom(PromoApi.class)) {
            if (filterRepository == null) {
                synchronized (Singletons.class) {
                    if (filterRepository == null) {
                        filterRepository = get(Retrofit.class).create(PromoApi.class);
                    }
                }
            }
            return (T) filterRepository;
        } else if (objectClass.isAssignableFrom(AdListService.class)) {
            if (accountRepository == null) {
                synchronized (Singletons.class) {
                    if (accountRepository == null) {
                        accountRepository = get(Retrofit.class).create(AdListService.class);
                    }
                }
            }
            return (T) accountRepository;
        } else if (objectClass.isAssignableFrom(ParamsApi.class)) {
            if (routeRepository == null) {
                synchronized (Singletons.class) {
                    if (routeRepository == null) {
                        routeRepository = get(Retrofit.class).create(ParamsApi.class);
                    }
                }
            }
            return (T) routeRepository;
        } else {
            // Reached when none of the eleven types is assignable to objectClass, for example an
            // unrelated concrete class such as String.
            throw new IllegalArgumentException("Unknown Singleton class");
        }
    }

    /**
     * The field names below do not match their types; each field's declared type shows which API
     * it caches. Because the fields are public and non-final, assigning one replaces what get
     * returns for that type.
     */
    public static ServersApi serverRepository;

    public static ParamsApi routeRepository;

    public static ViewModelFactory viewModelFactory;

    /**
     * Every API instance below is created from this one client, so all of them share its
     * configuration.
     */
    public static Retrofit coroutineScope;

    public static OrderApi settingsRepository;

    public static UpgradeApi historyRepository;

    public static ServerApi vaultRepository;

    public static InviteApi profileRepository;

    public static ReportApi billingRepository;

    public static AdListService accountRepository;

    public static FeedbackApi statsRepository;

    public static PromoApi filterRepository;

}
