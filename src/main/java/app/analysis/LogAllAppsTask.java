/*
 * Coroutine body that stores a snapshot of an app map as the "allApps" log row. It first counts
 * existing "allApps" rows in a read transaction. It then turns each map entry into a two-string
 * list and serializes the whole list with ServerPrefs' Gson. When exactly one row exists it
 * rewrites it through LogDao's shared update statement; any other count, including 0 or more than
 * 1, inserts a new row.
 */
package app.analysis;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.ads.CoroutineUtils;
import app.datasource.ServerPrefs;
import app.datasource.db.payinfo.LogDao;

import com.miderex.vpnmaster.datasource.db.entity.LogEntity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.collections.CollectionsKt;

@DebugMetadata(c = "com.miderex.vpnmaster.analysis.AnalysisRepository$logAllApps$deferred$1", f = "AnalysisRepository.kt", l = {}, m = "invokeSuspend")
public final class LogAllAppsTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public CoroutineScope scope;
    public final AnalysisRepository repository;
    // Keys are cast to String and values go through toString(), so any value type is accepted.
    public final HashMap apps;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Continuation completion = (Continuation) obj2;
        LogAllAppsTask logAllAppsTask = new LogAllAppsTask(this.repository, this.apps, completion);
        logAllAppsTask.scope = (CoroutineScope) obj;
        return logAllAppsTask.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineUtils.throwOnFailure(obj);
        LogDao logDao = AnalysisRepository.getDatabase(this.repository).getLogDao();
        // Count the rows already holding the app list
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT count(*) FROM log WHERE t_qq_1 =\"allApps\"", 0);
        // Room's guard against running this blocking query inside a suspending transaction; it
        // comes before beginTransaction.
        logDao.__db.assertNotSuspendingTransaction();
        logDao.__db.beginTransaction();
        int count;
        try {
            Cursor query = DBUtil.query(logDao.__db, acquire, false, null);
            try {
                // An empty cursor counts as 0 rows.
                count = query.moveToFirst() ? query.getInt(0) : 0;
                logDao.__db.setTransactionSuccessful();
            } finally {
                query.close();
                acquire.release();
            }
        } finally {
            logDao.__db.endTransaction();
        }
        Map apps = this.apps;
        int size = apps.size();
        Collection collection = new ArrayList<>(size);
        for (Map.Entry entry : (Set<Map.Entry>) apps.entrySet()) {
            // Example: {"app.a"=3} becomes [["app.a","3"]] once Gson serializes the collection.
            collection.add(CollectionsKt.arrayListOf(new String[]{(String) entry.getKey(), entry.getValue().toString()}));
        }
        String json = ServerPrefs.instance.getGson().toJson(collection);
        if (count == 1) {
            // Overwrite the stored app list through the shared update statement
            LogDao logDao2 = AnalysisRepository.getDatabase(this.repository).getLogDao();
            logDao2.__db.assertNotSuspendingTransaction();
            // The DAO shares this statement, so it is released after use on both the error path
            // and the normal path below.
            SupportSQLiteStatement statement = logDao2.updateStatement.acquire();
            // Only index 1 is bound, with the new JSON; the SQL of updateStatement decides which
            // row changes.
            statement.bindString(1, json);
            logDao2.__db.beginTransaction();
            try {
                statement.executeUpdateDelete();
                logDao2.__db.setTransactionSuccessful();
            } catch (Throwable th) {
                logDao2.__db.endTransaction();
                logDao2.updateStatement.release(statement);
                throw th;
            }
            logDao2.__db.endTransaction();
            logDao2.updateStatement.release(statement);
        } else {
            LogDao logDao3 = AnalysisRepository.getDatabase(this.repository).getLogDao();
            // The tag "allApps" is the same string the count query matches.
            logDao3.insert(new LogEntity("allApps", json));
        }
        return Unit.INSTANCE;
    }

    public LogAllAppsTask(AnalysisRepository analysisRepository, HashMap hashMap, Continuation gVar) {
        super(2, gVar);
        this.repository = analysisRepository;
        this.apps = hashMap;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> gVar) {
        LogAllAppsTask logAllAppsTask = new LogAllAppsTask(this.repository, this.apps, gVar);
        logAllAppsTask.scope = (CoroutineScope) obj;
        return (Continuation<Unit>) (Continuation) logAllAppsTask;
    }
}
