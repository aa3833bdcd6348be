package app.analysis;

import app.ads.CoroutineUtils;
import app.datasource.ServerPrefs;

import com.miderex.vpnmaster.location.model.UsageReport;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;

/**
 * Singleton entry point. Each log method returns immediately, and its work runs in a coroutine
 * launched on this scope.
 */
public final class BuryingPoint implements CoroutineScope {
    public static final BuryingPoint INSTANCE;

    static {
        BuryingPoint buryingPoint = new BuryingPoint();
        INSTANCE = buryingPoint;
    }

    public final void logEvent(String str) {
        CoroutineUtils.launchOn(this, null, null, new AdmobClickTrackingTask(str, null), 3, null);
    }

    /**
     * Whether a row is actually written depends on the threshold check inside AdmobShowTask.
     */
    public final void logAdmobShow(String str) {
        CoroutineUtils.launchOn(this, null, null, new AdmobShowTask(str, null), 3, null);
    }

    public final void logApiCallResult(String str, boolean z, Object obj, long j) {
        CoroutineUtils.launchOn(this, null, null, new ApiCallResultTask(str, z, obj, j, null), 3, null);
    }

    public final void logAuto(int i) {
        CoroutineUtils.launchOn(this, null, null, new AutoTask(i, null), 3, null);
    }

    public final void logInviteSource(String str) {
        CoroutineUtils.launchOn(this, null, null, new BuryingPointLogCount(str, null), 3, null);
    }

    public final void logPair(int i, int i2) {
        CoroutineUtils.launchOn(this, null, null, new AdsClickBuryingPoint(i, i2, null), 3, null);
    }

    public final void logCount(int i) {
        CoroutineUtils.launchOn(this, null, null, new BuryingPointStepCoroutine(i, null), 3, null);
    }

    public final void logUsageReport(UsageReport usageReport, int i) {
        CoroutineUtils.launchOn(this, null, null, new UserRateTask(usageReport, i, null), 3, null);
    }

    @Override
    public CoroutineContext getCoroutineContext() {
        // The context is rebuilt on every access from the ServerPrefs scope plus one extra
        // element, so later launches pick up the current scope.
        CoroutineContext plus = ServerPrefs.instance.getScope().plus(kotlinx.coroutines.NonCancellable.INSTANCE);
        return plus;
    }
}
