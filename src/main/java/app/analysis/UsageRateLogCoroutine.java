/*
 * Coroutine body that stores one usage rating as a JSON log row in the local database. It packs
 * the five captured values into a hash map under short keys and serializes the map through the
 * repository's toJson helper. It then inserts a LogEntity of kind usageRating through the LogDao
 * of the repository's database. invoke clones the lambda with create, carrying every field, and
 * runs invokeSuspend once without suspending.
 */
package app.analysis;

import app.ads.CoroutineUtils;
import app.datasource.db.payinfo.LogDao;
import com.miderex.vpnmaster.datasource.db.entity.LogEntity;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.collections.MapsKt;

/**
 * Logs user ratings to the database
 */
@DebugMetadata(c = "com.miderex.vpnmaster.analysis.AnalysisRepository$logUserRate$deferred$1", f = "AnalysisRepository.kt", i = {}, l = {}, m = "invokeSuspend", n = {}, s = {})
public final class UsageRateLogCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public CoroutineScope scope;

    // Supplies both the database and the JSON serializer that invokeSuspend uses.
    public final AnalysisRepository repository;


    // Rating data to log
    public final Integer category;
    public final Integer version;
    // The only Long field, so its missing value is -1L and it sits in the map as a Long, while the
    // others are Integers.
    public final Long duration;
    public final Integer rating;
    public final Integer pageType;

    public UsageRateLogCoroutine(AnalysisRepository repository, Integer category, Integer version, Long duration, Integer rating, Integer pageType, Continuation completion) {
        super(2, completion);
        this.repository = repository;
        this.category = category;
        this.version = version;
        this.duration = duration;
        this.rating = rating;
        this.pageType = pageType;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        UsageRateLogCoroutine coroutine = new UsageRateLogCoroutine(repository, category, version, duration, rating, pageType, completion);
        coroutine.scope = (CoroutineScope) value;
        return (Continuation<Unit>) (Continuation) coroutine;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((UsageRateLogCoroutine) (Object) create(p1, (Continuation<?>) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineUtils.throwOnFailure($result);
        LogDao logDao = AnalysisRepository.getDatabase(repository).logDao();
        // missing values are logged as -1
        Pair[] pairs = new Pair[5];
        // Keys map c to category, v to version, d to duration, r to rating and pt to page type.
        // With rating 4 and everything else null, the map holds r=4 and -1 for each other key.
        pairs[0] = new Pair<>("c", category != null ? category : -1);
        pairs[1] = new Pair<>("v", version != null ? version : -1);
        pairs[2] = new Pair<>("d", duration != null ? duration : -1L);
        pairs[3] = new Pair<>("r", rating != null ? rating : -1);
        pairs[4] = new Pair<>("pt", pageType != null ? pageType : -1);
        String json = AnalysisRepository.toJson(repository, MapsKt.hashMapOf(pairs));
        // Any exception from the insert is not caught here, so it propagates out of invokeSuspend.
        logDao.insert(new LogEntity("usageRating", json));
        return Unit.INSTANCE;
    }
}
