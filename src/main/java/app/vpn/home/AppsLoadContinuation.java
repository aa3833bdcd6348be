package app.vpn.home;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.miderex.vpnmaster.home.model.AppInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import app.ads.CoroutineUtils;
import app.analysis.LogAllAppsTask;
import app.analysis.AnalysisRepository;
import app.datasource.ServerPrefs;
import app.vpn.BaseApp;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

/**
 * Lists launchable apps, records system packages, blocks keyword-matching apps, stores newly
 * blocked packages and starts a name sync.
 */
@DebugMetadata(c = "com.miderex.vpnmaster.home.AppsRepository$1$job$1", f = "AppsRepository.kt", l = {}, m = "invokeSuspend")
public final class AppsLoadContinuation extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public CoroutineScope scope;
    public final AppsInitCoroutine owner;

    public AppsLoadContinuation(AppsInitCoroutine appsInitCoroutine, Continuation continuation) {
        super(2, continuation);
        this.owner = appsInitCoroutine;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        Intrinsics.checkNotNullParameter(continuation, "completion");
        AppsLoadContinuation appsLoadContinuation = new AppsLoadContinuation(this.owner, continuation);
        appsLoadContinuation.scope = (CoroutineScope) obj;
        return (Continuation<Unit>) (Continuation) appsLoadContinuation;
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((AppsLoadContinuation) (Object) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineUtils.throwOnFailure(obj);
        AppsRepository appsRepository = this.owner.repository;
        // owner.repository must be set. A null repository throws before any package lookup.
        if (appsRepository == null) {
            throw null;
        }
        // Fallback used when there is no PackageManager or a query returns null, so the loops
        // below do nothing.
        List emptyList = kotlin.collections.CollectionsKt.emptyList();
        PackageManager packageManager = BaseApp.Companion.getPackageManager();
        List<ApplicationInfo> installedApplications = emptyList;
        if (packageManager != null) {
            // Flag 0 requests no extra metadata.
            installedApplications = packageManager.getInstalledApplications(0);
            if (installedApplications == null) {
                installedApplications = emptyList;
            }
        }
        for (ApplicationInfo applicationInfo : installedApplications) {
            // Mask 129 is FLAG_SYSTEM (1) plus FLAG_UPDATED_SYSTEM_APP (128). Flags 0x81 give 129,
            // and an ordinary user app gives 0.
            int i2 = applicationInfo.flags;
            // system or updated system apps
            if ((i2 & 129) > 0) {
                appsRepository.systemPackages.add(applicationInfo.packageName);
            }
        }
        // Only apps with a launcher entry are listed. A package with several launcher activities
        // yields several entries.
        Intent intent = new Intent("android.intent.action.MAIN", null);
        intent.addCategory("android.intent.category.LAUNCHER");
        List appList = emptyList;
        if (packageManager != null) {
            List<ResolveInfo> resolveInfos = packageManager.queryIntentActivities(intent, 0);
            if (resolveInfos != null) {
                ArrayList<ResolveInfo> arrayList = new ArrayList<>();
                for (ResolveInfo next : resolveInfos) {
                    Context context = BaseApp.context;
                    // The app's own package is left out. Without a context, nothing is excluded
                    // here.
                    if (!Intrinsics.areEqual(context != null ? context.getPackageName() : null, next.activityInfo.packageName)) {
                        arrayList.add(next);
                    }
                }
                List<AppInfo> arrayList2 = new ArrayList<>(CoroutineUtils.collectionSizeOrDefault(arrayList, 10));
                for (ResolveInfo next2 : arrayList) {
                    // The id is the package name's hashCode, so two packages can share an id. The
                    // icon falls back to the application icon when the activity icon is 0.
                    arrayList2.add(new AppInfo(Integer.valueOf(next2.activityInfo.packageName.hashCode()), Integer.valueOf(next2.activityInfo.icon != 0 ? next2.activityInfo.icon : next2.activityInfo.applicationInfo.icon), next2.activityInfo.applicationInfo.loadLabel(packageManager).toString(), next2.activityInfo.packageName, Boolean.FALSE, Integer.valueOf(0)));
                }
                ArrayList<AppInfo> arrayList3 = new ArrayList<>();
                appList = arrayList3;
                for (AppInfo appInfo : arrayList2) {
                    // apps that look like VPN, torrent or download tools are blocked
                    String name = appInfo.getName();
                    // The label is checked for vpn and torr, and the package for vpn, torr and
                    // download. So download in a label alone does not block an app.
                    boolean keyword = name != null && kotlin.text.StringsKt.contains(name, "vpn", true);
                    if (!keyword) {
                        String name2 = appInfo.getName();
                        keyword = name2 != null && kotlin.text.StringsKt.contains(name2, "torr", true);
                    }
                    if (!keyword) {
                        String packageName = appInfo.getPackageName();
                        keyword = packageName != null && kotlin.text.StringsKt.contains(packageName, "vpn", true);
                    }
                    if (!keyword) {
                        String packageName2 = appInfo.getPackageName();
                        keyword = packageName2 != null && kotlin.text.StringsKt.contains(packageName2, "torr", true);
                    }
                    if (!keyword) {
                        String packageName3 = appInfo.getPackageName();
                        keyword = packageName3 != null && kotlin.text.StringsKt.contains(packageName3, "download", true);
                    }
                    boolean add;
                    // blockedPackages is static, so a package blocked once stays excluded in later
                    // loads. pendingPackages receives each package at most once.
                    if (keyword && !CollectionsKt.contains(AppsRepository.blockedPackages, appInfo.getPackageName())) {
                        String packageName4 = appInfo.getPackageName();
                        if (packageName4 != null) {
                            AppsRepository.blockedPackages.add(packageName4);
                            if (!appsRepository.pendingPackages.contains(packageName4)) {
                                appsRepository.pendingPackages.add(packageName4);
                            }
                        }
                        add = false;
                    } else {
                        // Apps with no keyword match are still dropped if an earlier load blocked
                        // them.
                        add = !CollectionsKt.contains(AppsRepository.blockedPackages, appInfo.getPackageName());
                    }
                    if (add) {
                        arrayList3.add(appInfo);
                    }
                }
            }
        }
        appsRepository.installedApps = appList;
        // The preference is written only when this load queued new packages, so an empty pending
        // set never overwrites it.
        if (!this.owner.repository.pendingPackages.isEmpty()) {
            // Saved as the collection's toString form and then cleared. Each write therefore holds
            // only the packages newly blocked by that load.
            String filterApps = this.owner.repository.pendingPackages.toString();
            Intrinsics.checkNotNullExpressionValue(filterApps, "addBlackList.toString()");
            Intrinsics.checkNotNullParameter(filterApps, "filterApps");
            SharedPreferences preferences = app.datasource.PrefsHolder.prefs;
            if (preferences != null) {
                SharedPreferences.Editor edit = preferences.edit();
                if (edit != null) {
                    SharedPreferences.Editor putString = edit.putString("filterApp", filterApps);
                    if (putString != null) {
                        putString.apply();
                    }
                }
            }
            this.owner.repository.pendingPackages.clear();
        }
        AppsRepository appsRepository2 = this.owner.repository;
        AnalysisRepository configRepository = appsRepository2.settings;
        List<AppInfo> list = appsRepository2.installedApps;
        Map map = null;
        if (list != null) {
            Collection arrayList5 = new ArrayList<>(CoroutineUtils.collectionSizeOrDefault(list, 10));
            for (AppInfo appInfo2 : list) {
                // Missing names or package names become "unknown", so every pair holds two
                // strings.
                String name3 = appInfo2.getName();
                if (name3 == null) {
                    name3 = "unknown";
                }
                String packageName5 = appInfo2.getPackageName();
                if (packageName5 == null) {
                    packageName5 = "unknown";
                }
                arrayList5.add(new Pair(name3, packageName5));
            }
            map = MapsKt.toMap(arrayList5);
        }
        // The sync runs only when the built map is a HashMap. If it is not, or there is no app
        // list, the body ends here.
        HashMap hashMap = (HashMap) (!(map instanceof HashMap) ? null : map);
        if (configRepository == null) {
            throw null;
        } else if (hashMap == null) {
            return Unit.INSTANCE;
        } else {
            // The name sync runs in its own job, kept in pendingJobs, so this body returns without
            // waiting for it.
            kotlinx.coroutines.Deferred job = CoroutineUtils.async(kotlinx.coroutines.GlobalScope.INSTANCE, null, null, new LogAllAppsTask(configRepository, hashMap, null), 3, null);
            configRepository.pendingJobs.add(job);
            return Unit.INSTANCE;
        }
    }
}
