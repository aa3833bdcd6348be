/*
 * Coroutine body that maps a numeric click source to one of seven analytics event names and sends
 * it with the source as a string parameter. The isAccount flag only picks between two parallel
 * name sets, the second adding an "_account" suffix. Both branches otherwise do the same lookup,
 * bundle build and send. invoke clones the lambda through create, keeping both fields, and runs
 * invokeSuspend once without suspending.
 */
package app.analysis;

import android.os.Bundle;

import app.ads.CoroutineUtils;
import app.datasource.firebase.FirebaseRepository;
import com.google.firebase.analytics.FirebaseAnalytics;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Logs a VIP click to Firebase, using the account event names when isAccount is set
 */
@DebugMetadata(c = "com.miderex.vpnmaster.analysis.AnalysisRepository$firebaseLogClickVip$1", f = "AnalysisRepository.kt", i = {}, l = {}, m = "invokeSuspend", n = {}, s = {})
public final class FirebaseLogClickVipCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public CoroutineScope scope;


    public final boolean isAccount;
    // Values 1 to 6 map to named events. Any other value, including 0 or a negative number, falls
    // to the "other" event yet is still sent unchanged as the source parameter.
    public final int source;

    public FirebaseLogClickVipCoroutine(boolean isAccount, int source, Continuation continuation) {
        super(2, continuation);
        this.isAccount = isAccount;
        this.source = source;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Both fields are passed through so the clone logs the same click.
        FirebaseLogClickVipCoroutine coroutine = new FirebaseLogClickVipCoroutine(isAccount, source, continuation);
        coroutine.scope = (CoroutineScope) obj;
        return (Continuation<Unit>) (Continuation) coroutine;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((FirebaseLogClickVipCoroutine) (Object) create(p1, (Continuation<?>) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Set only inside the branch whose analytics instance is non-null, and read only there.
        String str;
        CoroutineUtils.throwOnFailure(obj);

            // Each branch fetches analytics itself and does nothing when getAnalytics returns
            // null.
            if (isAccount) {
                    FirebaseAnalytics analytics = FirebaseRepository.getInstance().getAnalytics();
                    if (analytics != null) {
                        // Example: source 3 gives vip_premium_click_account here, and source 9
                        // gives vip_other_click_account.
                        if (source == 1) {
                            str = "vip_icon_click_account";
                        } else if (source == 2) {
                            str = "vip_sidebar_click_account";
                        } else if (source == 3) {
                            str = "vip_premium_click_account";
                        } else if (source == 4) {
                            str = "vip_disconnect_result_click_account";
                        } else if (source == 5) {
                            str = "vip_invite_click_account";
                        } else if (source == 6) {
                            str = "vip_noads_purchase_click_account";
                        } else {
                            str = "vip_other_click_account";
                        }
                        Bundle bundle = new Bundle();
                        // The raw source goes into the bundle as text, so 9 is sent as "9" even
                        // though the event name says other.
                        bundle.putString("source", String.valueOf(source));
                        analytics.logEvent(str, bundle);
                    }
            } else {
                    FirebaseAnalytics analytics2 = FirebaseRepository.getInstance().getAnalytics();
                    if (analytics2 != null) {
                        // Same mapping without the suffix: source 4 gives
                        // vip_disconnect_result_click, and source 0 gives vip_other_click.
                        if (source == 1) {
                            str = "vip_icon_click";
                        } else if (source == 2) {
                            str = "vip_sidebar_click";
                        } else if (source == 3) {
                            str = "vip_premium_click";
                        } else if (source == 4) {
                            str = "vip_disconnect_result_click";
                        } else if (source == 5) {
                            str = "vip_invite_click";
                        } else if (source == 6) {
                            str = "vip_noads_purchase_click";
                        } else {
                            str = "vip_other_click";
                        }
                        Bundle bundle2 = new Bundle();
                        bundle2.putString("source", String.valueOf(source));
                        analytics2.logEvent(str, bundle2);
                    }
            }

        return Unit.INSTANCE;
    }
}
