/*
 * Single entry point for analytics events. Most methods wrap their arguments in a coroutine task
 * and launch it on this object, which is its own CoroutineScope, so callers return at once and the
 * recording happens later. A few methods instead call AnalysisRepository directly on the caller's
 * thread, and several are aliases that forward to another method here. Every launch reads
 * getCoroutineContext, which joins the ServerPrefs scope with NonCancellable.
 */
package app.analysis;

import app.ads.CoroutineUtils;
import app.datasource.ServerPrefs;

import com.miderex.vpnmaster.location.model.UsageReport;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;

public final class BuryingPoint implements CoroutineScope {
    /**
     * Created in the static block when the class loads. Static methods launch on it and instance
     * methods launch on this, which is the same object when reached through INSTANCE or
     * getInstance().
     */
    public static final BuryingPoint INSTANCE;

    static {
        BuryingPoint buryingPoint = new BuryingPoint();
        INSTANCE = buryingPoint;
    }

    public static void logEvent(String str) {
        // Launches the same task as logAdClick, so both record an ad click for the given string.
        CoroutineUtils.launchOn(INSTANCE, null, null, new AdmobClickTrackingTask(str, null), 3, null);
    }

    public static void logAdmobShow(String str) {
        CoroutineUtils.launchOn(INSTANCE, null, null, new AdmobShowTask(str, null), 3, null);
    }

    public static void logApiCallResult(String str, boolean z, Object obj, long j) {
        CoroutineUtils.launchOn(INSTANCE, null, null, new ApiCallResultTask(str, z, obj, j, null), 3, null);
    }

    public static void logAuto(int i) {
        CoroutineUtils.launchOn(INSTANCE, null, null, new AutoTask(i, null), 3, null);
    }

    /**
     * An instance method, unlike most here, so it is called on INSTANCE or getInstance().
     */
    public final void logInviteSource(String str) {
        CoroutineUtils.launchOn(this, null, null, new BuryingPointLogCount(str, null), 3, null);
    }

    public static void logPair(int i, int i2) {
        CoroutineUtils.launchOn(INSTANCE, null, null, new AdsClickBuryingPoint(i, i2, null), 3, null);
    }

    public static void logCount(int i) {
        CoroutineUtils.launchOn(INSTANCE, null, null, new BuryingPointStepCoroutine(i, null), 3, null);
    }

    public final void logUsageReport(UsageReport usageReport, int i) {
        CoroutineUtils.launchOn(this, null, null, new UserRateTask(usageReport, i, null), 3, null);
    }

    public static BuryingPoint getInstance() {
        return INSTANCE;
    }

    /** A new connection attempt starts: opens a new log session. */
    public static void logConnectBegin() {
        CoroutineUtils.launchOn(INSTANCE, null, null, new BuryingPointStartJob(null), 3, null);
    }

    public static void logConnectCount(int count) {
        CoroutineUtils.launchOn(INSTANCE, null, null, new ConnectCountTask(count, null), 3, null);
    }

    public static void logConfigTimeStamp(long timestamp) {
        CoroutineUtils.launchOn(INSTANCE, null, null, new ConfigTimeStampBuryingPoint(timestamp, null), 3, null);
    }

    /** An AdMob ad was clicked. */
    public static void logAdClick(String adUnitId) {
        CoroutineUtils.launchOn(INSTANCE, null, null, new AdmobClickTrackingTask(adUnitId, null), 3, null);
    }

    public static void logAdClicked(String adUnitId) {
        // Same as logAdClick; logAdShown and logAdLeftApplication below are likewise plain
        // forwards to logAdmobShow and logPair.
        logAdClick(adUnitId);
    }

    public static void logAdShown(String adUnitId) {
        logAdmobShow(adUnitId);
    }

    /** A click on an ad took the user out of the app. */
    public static void logAdLeftApplication(int scene, int type) {
        logPair(scene, type);
    }

    public static void logEventCount(String eventName, int source) {
        // Runs synchronously on the caller's thread rather than through a launched task; logRateus
        // and the two ads methods below do the same.
        AnalysisRepository.getInstance().logEventCount(eventName, source);
    }

    public static void logRateus(String eventName) {
        AnalysisRepository.getInstance().logEvent(eventName);
    }

    /** The Kochava attribution arrived; startTime is when attribution started. */
    public static void uploadKochavaChannel(String channel, String subChannel, long startTime) {
        CoroutineUtils.launchOn(INSTANCE, null, null, new KochavaChannelUpload(channel, subChannel, startTime, null), 3, null);
    }

    /** AnalysisRepository.logVipClick with its defaults, in the form the Java callers use. */
    public static void adsAccessVip(BuryingPoint buryingPoint, boolean isAccount, int source, int mask, Object marker) {
        // Only isAccount and source reach the repository; buryingPoint, mask and marker are not
        // read.
        AnalysisRepository.getInstance().logVipClick(isAccount, source);
    }

    /** The detail page of an own interstitial ad was opened. */
    public static void adsInterstitialOpenDetail(Integer adId, String slotId, Integer userId, Integer creativeType) {
        AnalysisRepository.getInstance().logClick(adId, slotId, userId, creativeType);
    }

    @Override
    public CoroutineContext getCoroutineContext() {
        // Adding NonCancellable replaces the Job of the ServerPrefs scope, so launched tasks are
        // not children of that scope and cancelling it does not stop them. A new context is built
        // on each call.
        CoroutineContext plus = ServerPrefs.instance.getScope().plus(kotlinx.coroutines.NonCancellable.INSTANCE);
        return plus;
    }
}
