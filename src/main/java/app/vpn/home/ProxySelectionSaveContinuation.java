package app.vpn.home;

import android.content.SharedPreferences;

import com.miderex.core.model.Proxy;
import com.miderex.vpnmaster.location.model.CityAndServersVo2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import app.ads.CoroutineUtils;
import app.datasource.ServerPrefs;
import kotlin.Unit;

/**
 * Saves the chosen proxy and city selection. selection.a must be a Proxy and selection.b a
 * CityAndServersVo2.
 */
@DebugMetadata(c = "com.miderex.vpnmaster.home.VpnRepository$startVpnServiceFromAnyWhere$2$12", f = "VpnRepository.kt", l = {}, m = "invokeSuspend")
public final class ProxySelectionSaveContinuation extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public CoroutineScope scope;
    public final kotlin.Triple selection;

    public ProxySelectionSaveContinuation(kotlin.Triple pair, Continuation continuation) {
        super(2, continuation);
        this.selection = pair;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        Intrinsics.checkNotNullParameter(continuation, "completion");
        ProxySelectionSaveContinuation proxySelectionSaveContinuation = new ProxySelectionSaveContinuation(this.selection, continuation);
        proxySelectionSaveContinuation.scope = (CoroutineScope) obj;
        return (Continuation<Unit>) (Continuation) proxySelectionSaveContinuation;
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((ProxySelectionSaveContinuation) (Object) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineUtils.throwOnFailure(obj);
        // The proxy is stored under UserSelectProxy as a string produced by ServerManager's shared
        // Gson instance.
        Proxy proxy = (Proxy) this.selection.getFirst();
        SharedPreferences preferences = app.datasource.PrefsHolder.prefs;
        // With no preferences the write is skipped silently, but the server selection below is
        // still set.
        if (preferences != null) {
            SharedPreferences.Editor edit = preferences.edit();
            if (edit != null) {
                SharedPreferences.Editor putString = edit.putString("UserSelectProxy", ServerPrefs.instance.getGson().toJson(proxy));
                if (putString != null) {
                    // apply updates memory at once and writes to disk asynchronously.
                    putString.apply();
                }
            }
        }
        ServerPrefs.instance.setUserSelectServer((CityAndServersVo2) this.selection.getSecond());
        return Unit.INSTANCE;
    }
}
