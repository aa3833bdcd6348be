package app.analysis;

import app.ads.CoroutineUtils;
import com.miderex.vpnmaster.home.model.AppInfo;

@d2.s.r.a.e(c = "com.miderex.vpnmaster.analysis.BuryingPoint$quickLaunch$1", f = "BuryingPoint.kt", l = {}, m = "invokeSuspend")
public final class QuickLaunchTask extends d2.s.r.a.h implements d2.v.a.p {
    public e2.a.k0 scope;
    public final AppInfo appInfo;
    public final boolean isConnected;
    public final boolean isAuto;

    public QuickLaunchTask(AppInfo appInfo, boolean isConnected, boolean isAuto, d2.s.g completion) {
        super(2, completion);
        this.appInfo = appInfo;
        this.isConnected = isConnected;
        this.isAuto = isAuto;
    }

    @Override
    public final d2.s.g<d2.o> c(Object value, d2.s.g<?> completion) {
        d2.v.b.j.e(completion, "completion");
        QuickLaunchTask copy = new QuickLaunchTask(this.appInfo, this.isConnected, this.isAuto, completion);
        copy.scope = (e2.a.k0) value;
        return (d2.s.g<d2.o>) (d2.s.g) copy;
    }

    @Override
    public final Object g(Object value, Object completion) {
        return ((QuickLaunchTask) (Object) c(value, (d2.s.g) completion)).k(d2.o.a);
    }

    @Override
    public final Object k(Object result) {
        CoroutineUtils.throwOnFailure(result);
        AnalysisRepository analysisRepository = AnalysisRepository.NO_INSTANCE;
        AnalysisRepository instance = AnalysisRepository.getInstance();
        String name = this.appInfo.getName();
        // "unknown" is the fallback for both a null app name and a null package name. The two
        // fields can therefore both read "unknown".
        String packageName = "unknown";
        if (name == null) {
            name = packageName;
        }
        String appPackageName = this.appInfo.getPackageName();
        if (appPackageName != null) {
            packageName = appPackageName;
        }
        boolean usingProxy = d2.v.b.j.a(this.appInfo.getNotUsingProxy(), Boolean.FALSE);
        boolean connected = this.isConnected;
        boolean auto = this.isAuto;
        d2.v.b.j.e(name, "appName");
        d2.v.b.j.e(packageName, "packageName");
        e2.a.p0 deferred = CoroutineUtils.async(e2.a.l1.a, null, null, new QuickLaunchLogTask(instance, name, packageName, usingProxy, connected, auto, null), 3, null);
        // The job's handle is kept in pendingJobs. k returns right after queuing it and does not
        // wait for QuickLaunchLogTask to finish.
        instance.pendingJobs.add(deferred);
        return d2.o.a;
    }
}
