package app.analysis;

import com.miderex.vpnmaster.datasource.db.entity.LogEntity;

import app.ads.CoroutineUtils;
import app.datasource.db.payinfo.LogDao;

/**
 * Writes a harbourAdsClick row holding ad, slot, user and creative ids as JSON.
 */
@d2.s.r.a.e(c = "com.miderex.vpnmaster.analysis.AnalysisRepository$logHarbourAdsClick$deferred$1", f = "AnalysisRepository.kt", l = {}, m = "invokeSuspend")
public final class HarbourAdsClickLogCoroutine extends d2.s.r.a.h implements d2.v.a.p {

    public e2.a.k0 scope;
    public final AnalysisRepository repository;
    public final Integer adId;
    public final String slotId;
    public final Integer userId;
    public final Integer creativeType;

    @Override
    public final Object k(Object result) {
        CoroutineUtils.throwOnFailure(result);
        LogDao logDao = AnalysisRepository.getDatabase(this.repository).logDao();
        AnalysisRepository repository = this.repository;
        // Five pairs in fixed order: aid, sid, camp, uid, crt. A null id becomes -1, a null slot
        // becomes "", and camp is always "". Example: adId 7 with all else null gives aid 7, sid
        // "", camp "", uid -1, crt -1.
        d2.g[] pairs = new d2.g[5];
        Integer n = this.adId;
        pairs[0] = new d2.g<>("aid", Integer.valueOf((int) (null != n ? (int) n : -1)));
        String string = this.slotId;
        if (string == null) {
            string = "";
        }
        pairs[1] = new d2.g<>("sid", string);
        pairs[2] = new d2.g<>("camp", "");
        n = this.userId;
        pairs[3] = new d2.g<>("uid", Integer.valueOf((int) (null != n ? (int) n : -1)));
        n = this.creativeType;
        pairs[4] = new d2.g<>("crt", Integer.valueOf((int) (null != n ? (int) n : -1)));
        String json = AnalysisRepository.toJson(repository, d2.p.h.v(pairs));
        AnalysisRepository analysisRepository = AnalysisRepository.NULL_INSTANCE;
        String tag = AnalysisRepository.TAG;
        // The row keeps this shape, so it must match the show log row's layout.
        logDao.insert(new LogEntity("harbourAdsClick", json));
        return d2.o.a;
    }

    public HarbourAdsClickLogCoroutine(AnalysisRepository repository, Integer adId, String slotId, Integer userId, Integer creativeType, d2.s.g completion) {
        super(2, completion);
        this.repository = repository;
        this.adId = adId;
        this.slotId = slotId;
        this.userId = userId;
        this.creativeType = creativeType;
    }

    @Override
    public final d2.s.g<d2.o> c(Object object, d2.s.g<?> completion) {
        d2.v.b.j.e(completion, "completion");
        HarbourAdsClickLogCoroutine harbourAdsClickLogCoroutine = new HarbourAdsClickLogCoroutine(
                this.repository, this.adId, this.slotId, this.userId, this.creativeType,
                completion);
        harbourAdsClickLogCoroutine.scope = (e2.a.k0) object;
        return (d2.s.g<d2.o>) (d2.s.g) harbourAdsClickLogCoroutine;
    }

    // Unlike the Firebase coroutines, g builds a fresh copy through c and runs k on it. scope is
    // therefore set on the copy, not on this instance.
    @Override
    public final Object g(Object receiver, Object continuation) {
        HarbourAdsClickLogCoroutine coroutine =
                (HarbourAdsClickLogCoroutine) (Object) c(receiver, (d2.s.g) continuation);
        d2.o unit = d2.o.a;
        coroutine.k(unit);
        return unit;
    }
}
