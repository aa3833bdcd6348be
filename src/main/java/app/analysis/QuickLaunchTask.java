/*
 * Coroutine body that turns an app quick launch into an asynchronous analytics job. It reads the
 * name, package and proxy flag from the app info and substitutes "unknown" for missing names. It
 * then starts a QuickLaunchLogTask in the global scope and tracks its deferred result in the
 * repository's pending job list. invoke creates a bound copy and runs invokeSuspend on it.
 */
package app.analysis;

import app.ads.CoroutineUtils;
import com.miderex.vpnmaster.home.model.AppInfo;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.miderex.vpnmaster.analysis.BuryingPoint$quickLaunch$1", f = "BuryingPoint.kt", l = {}, m = "invokeSuspend")
public final class QuickLaunchTask extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public kotlinx.coroutines.CoroutineScope scope;
    public final AppInfo appInfo;
    public final boolean isConnected;
    // Passed through unchanged to the log job, together with isConnected.
    public final boolean isAuto;

    public QuickLaunchTask(AppInfo appInfo, boolean isConnected, boolean isAuto, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.appInfo = appInfo;
        this.isConnected = isConnected;
        this.isAuto = isAuto;
    }

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object value, kotlin.coroutines.Continuation<?> completion) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(completion, "completion");
        QuickLaunchTask copy = new QuickLaunchTask(this.appInfo, this.isConnected, this.isAuto, completion);
        copy.scope = (kotlinx.coroutines.CoroutineScope) value;
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) copy;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        return ((QuickLaunchTask) (Object) create(value, (kotlin.coroutines.Continuation) completion)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineUtils.throwOnFailure(result);
        AnalysisRepository analysisRepository = AnalysisRepository.NO_INSTANCE;
        AnalysisRepository instance = AnalysisRepository.getInstance();
        String name = this.appInfo.getName();
        // Shared fallback for both a null app name and a null package name.
        String packageName = "unknown";
        if (name == null) {
            name = packageName;
        }
        String appPackageName = this.appInfo.getPackageName();
        if (appPackageName != null) {
            packageName = appPackageName;
        }
        // Only an explicit FALSE counts as using the proxy; a null notUsingProxy flag is treated
        // as not using it.
        boolean usingProxy = kotlin.jvm.internal.Intrinsics.areEqual(this.appInfo.getNotUsingProxy(), Boolean.FALSE);
        boolean connected = this.isConnected;
        boolean auto = this.isAuto;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(name, "appName");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(packageName, "packageName");
        // Started in GlobalScope, so the job is not cancelled with this coroutine's scope, and
        // this body returns without waiting for it.
        kotlinx.coroutines.Deferred deferred = CoroutineUtils.async(kotlinx.coroutines.GlobalScope.INSTANCE, null, null, new QuickLaunchLogTask(instance, name, packageName, usingProxy, connected, auto, null), 3, null);
        // Keeps the deferred in the repository's shared pending list, the only reference to the
        // launched job held here.
        instance.pendingJobs.add(deferred);
        return kotlin.Unit.INSTANCE;
    }
}
