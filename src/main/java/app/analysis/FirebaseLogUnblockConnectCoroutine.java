/*
 * Coroutine body that sends an unblock_connect analytics event carrying the city of the stored
 * premium server choice and the device MCC prefix. It reads the choice as JSON from shared
 * preferences and parses it with ServerPrefs' Gson instance into a CityAndServersVo2, then takes
 * its city name. invoke clones the lambda with create and runs this once without suspending.
 */
package app.analysis;

import android.content.SharedPreferences;
import android.os.Bundle;

import app.ads.CoroutineUtils;
import app.datasource.ServerPrefs;
import app.datasource.PrefsHolder;
import app.datasource.CityAndServersVo2TypeToken;
import app.datasource.firebase.FirebaseRepository;
import app.datasource.net.okhttp.DeviceInfo;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.miderex.vpnmaster.location.model.CityAndServersVo2;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.miderex.vpnmaster.analysis.AnalysisRepository$firebaseLogClickToastAd$1", f = "AnalysisRepository.kt", i = {}, l = {}, m = "invokeSuspend", n = {}, s = {})
public final class FirebaseLogUnblockConnectCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public CoroutineScope scope;

    public FirebaseLogUnblockConnectCoroutine(Continuation completion) {
        super(2, completion);
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        FirebaseLogUnblockConnectCoroutine coroutine = new FirebaseLogUnblockConnectCoroutine(completion);
        coroutine.scope = (CoroutineScope) value;
        return (Continuation<Unit>) (Continuation) coroutine;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((FirebaseLogUnblockConnectCoroutine) (Object) create(p1, (Continuation<?>) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineUtils.throwOnFailure($result);
        FirebaseAnalytics analytics = FirebaseRepository.getInstance().getAnalytics();
        if (analytics != null) {
            Bundle bundle = new Bundle();
            SharedPreferences prefs = PrefsHolder.prefs;
            String city;
            String json;
            CityAndServersVo2 server;
            // the premium server picked by the user, stored as JSON
            if (prefs != null && (json = prefs.getString("UserSelectPremiumServer", null)) != null) {
                // A TypeToken subclass supplies the target type. Malformed JSON makes fromJson
                // throw out of invokeSuspend, so no event is sent.
                server = (CityAndServersVo2) ServerPrefs.instance.getGson().fromJson(json, new CityAndServersVo2TypeToken().getType());
            } else {
                server = null;
            }
            // Missing prefs, no stored value or a null parse result all lead to a null city.
            if (server != null) {
                city = server.getCityName();
            } else {
                city = null;
            }

            // A null city is put as is, so the key is present with a null value rather than left
            // out.
            bundle.putString("city", city);

            String mcc = DeviceInfo.INSTANCE.getMccPrefix();
            // Unlike the city, a missing MCC prefix is sent as an empty string.
            bundle.putString("mcc", mcc != null ? mcc : "");
            analytics.logEvent("unblock_connect", bundle);
        }
        return Unit.INSTANCE;
    }
}
