/*
 * Saves a snapshot of a map as one local log row under the name globalProxyList. Each entry
 * becomes a two-element list holding the key and the value's toString(). The list of pairs is
 * serialized with the shared Gson instance and inserted through the repository's LogDao. invoke
 * does this directly from the captured fields, and invokeSuspend does it on an instance made by
 * create. The constructor and create keep the same map object without copying it, so changes made
 * before the body runs appear in the output.
 */
package app.analysis;

import com.miderex.vpnmaster.datasource.db.entity.LogEntity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import app.ads.CoroutineUtils;
import app.datasource.ServerPrefs;
import app.datasource.db.payinfo.LogDao;
import kotlin.collections.CollectionsKt;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.miderex.vpnmaster.analysis.AnalysisRepository$logGlobalProxyList$deferred$1", f = "AnalysisRepository.kt", l = {}, m = "invokeSuspend")
public final class GlobalProxyListLogCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    public kotlinx.coroutines.CoroutineScope scope;
    public final AnalysisRepository repository;
    // Keys are cast to String when serialized, so a key of another type throws ClassCastException.
    // A null value throws NullPointerException on toString().
    public final HashMap proxies;

    @Override
    public final Object invoke(Object receiver, Object continuation) {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        kotlin.coroutines.Continuation completion = (kotlin.coroutines.Continuation) continuation;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(completion, "completion");
        AnalysisRepository repository = this.repository;
        Map proxies = this.proxies;
        completion.getContext();
        kotlinx.coroutines.CoroutineScope coroutineScope = (kotlinx.coroutines.CoroutineScope) receiver;
        CoroutineUtils.throwOnFailure(unit);
        // Sized to the entry count because each entry adds exactly one element.
        Collection collection = new ArrayList<>(proxies.size());
        for (Map.Entry entry : (Set<Map.Entry>) proxies.entrySet()) {
            // An entry "us" mapped to 3 becomes ["us","3"], so a two-entry map gives
            // [["us","3"],["de","5"]]. Entries follow HashMap iteration order, which is not
            // sorted.
            collection.add(CollectionsKt.arrayListOf(new String[]{(String) entry.getKey(), entry.getValue().toString()}));
        }
        // An empty map gives the JSON text [], and a row is still inserted.
        String json = ServerPrefs.instance.getGson().toJson(collection);
        LogDao logDao = AnalysisRepository.getDatabase(repository).logDao();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(json, "json");
        logDao.insert(new LogEntity("globalProxyList", json));
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineUtils.throwOnFailure(result);
        Collection collection = new ArrayList<>(this.proxies.size());
        // Same conversion as invoke, reading the map from this instance.
        for (Map.Entry entry : (Set<Map.Entry>) ((Map) this.proxies).entrySet()) {
            collection.add(CollectionsKt.arrayListOf(new String[]{(String) entry.getKey(), entry.getValue().toString()}));
        }
        String json = ServerPrefs.instance.getGson().toJson(collection);
        LogDao logDao = AnalysisRepository.getDatabase(this.repository).logDao();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(json, "json");
        logDao.insert(new LogEntity("globalProxyList", json));
        return kotlin.Unit.INSTANCE;
    }

    public GlobalProxyListLogCoroutine(AnalysisRepository repository, HashMap proxies, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.repository = repository;
        this.proxies = proxies;
    }

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object object, kotlin.coroutines.Continuation<?> completion) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(completion, "completion");
        GlobalProxyListLogCoroutine globalProxyListLogCoroutine = new GlobalProxyListLogCoroutine(
                this.repository, this.proxies, completion);
        globalProxyListLogCoroutine.scope = (kotlinx.coroutines.CoroutineScope) object;
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) globalProxyListLogCoroutine;
    }
}
