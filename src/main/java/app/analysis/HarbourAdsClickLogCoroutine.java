/*
 * Writes one harbourAdsClick row to the local log table describing an ad click. The captured ad
 * id, slot id, user id and creative type go into a five-entry map, along with an always-empty camp
 * entry. The repository turns the map into JSON and inserts it through its LogDao. invoke calls
 * create to get a fresh instance and runs invokeSuspend on it, so the work exists once and
 * finishes without suspending.
 */
package app.analysis;

import com.miderex.vpnmaster.datasource.db.entity.LogEntity;

import app.ads.CoroutineUtils;
import app.datasource.db.payinfo.LogDao;
import kotlin.collections.MapsKt;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.miderex.vpnmaster.analysis.AnalysisRepository$logHarbourAdsClick$deferred$1", f = "AnalysisRepository.kt", l = {}, m = "invokeSuspend")
public final class HarbourAdsClickLogCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    public kotlinx.coroutines.CoroutineScope scope;
    public final AnalysisRepository repository;
    // Each nullable id is logged as -1 when null, and a null slotId as an empty string; no entry
    // is ever left out.
    public final Integer adId;
    public final String slotId;
    public final Integer userId;
    public final Integer creativeType;

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineUtils.throwOnFailure(result);
        LogDao logDao = AnalysisRepository.getDatabase(this.repository).logDao();
        AnalysisRepository repository = this.repository;
        kotlin.Pair[] pairs = new kotlin.Pair[5];
        Integer n = this.adId;
        // adId 42 gives aid=42; a null adId gives aid=-1.
        pairs[0] = new kotlin.Pair<>("aid", Integer.valueOf((int) (null != n ? (int) n : -1)));
        String string = this.slotId;
        if (string == null) {
            string = "";
        }
        pairs[1] = new kotlin.Pair<>("sid", string);
        // No field supplies camp, so every row carries an empty string for it.
        pairs[2] = new kotlin.Pair<>("camp", "");
        n = this.userId;
        pairs[3] = new kotlin.Pair<>("uid", Integer.valueOf((int) (null != n ? (int) n : -1)));
        n = this.creativeType;
        pairs[4] = new kotlin.Pair<>("crt", Integer.valueOf((int) (null != n ? (int) n : -1)));
        // With adId 7, slotId null, userId 3 and creativeType null, the map holds aid 7, sid "",
        // camp "", uid 3, crt -1.
        String json = AnalysisRepository.toJson(repository, MapsKt.hashMapOf(pairs));
        AnalysisRepository analysisRepository = AnalysisRepository.NULL_INSTANCE;
        String tag = AnalysisRepository.TAG;
        // The harbourAdsClick name separates these rows from showHarbourAds rows, which carry the
        // same five keys.
        logDao.insert(new LogEntity("harbourAdsClick", json));
        return kotlin.Unit.INSTANCE;
    }

    public HarbourAdsClickLogCoroutine(AnalysisRepository repository, Integer adId, String slotId, Integer userId, Integer creativeType, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.repository = repository;
        this.adId = adId;
        this.slotId = slotId;
        this.userId = userId;
        this.creativeType = creativeType;
    }

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object object, kotlin.coroutines.Continuation<?> completion) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(completion, "completion");
        HarbourAdsClickLogCoroutine harbourAdsClickLogCoroutine = new HarbourAdsClickLogCoroutine(
                this.repository, this.adId, this.slotId, this.userId, this.creativeType,
                completion);
        harbourAdsClickLogCoroutine.scope = (kotlinx.coroutines.CoroutineScope) object;
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) harbourAdsClickLogCoroutine;
    }

    @Override
    public final Object invoke(Object receiver, Object continuation) {
        HarbourAdsClickLogCoroutine coroutine =
                (HarbourAdsClickLogCoroutine) (Object) create(receiver, (kotlin.coroutines.Continuation) continuation);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }
}
