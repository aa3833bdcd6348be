/*
 * Reads back the IP list stored for a host and request address. invoke is bound as a two-argument
 * function to a BaseVpnService and takes the AppVpnService's Application. On first use it builds
 * the shared AppDatabase singleton, then runs a parameterized SELECT on the hosts table through
 * the HostDao's database. The first matching row becomes a HostEntity, and its JSON IP-list column
 * is parsed back into a List with the shared Gson. When no row matches, null is returned instead
 * of an empty list, so callers must handle null.
 */
package app.vpn;

import android.content.Context;
import android.database.Cursor;

import app.datasource.ServerPrefs;
import app.datasource.db.payinfo.HostDao;
import app.main.StringListTypeToken;

import com.miderex.vpnmaster.AppVpnService;
import com.miderex.vpnmaster.datasource.db.AppDatabase;
import com.miderex.vpnmaster.datasource.db.entity.HostEntity;

import java.util.List;
import java.util.Objects;
import androidx.room.util.CursorUtil;

public final class HostLookup extends kotlin.jvm.internal.FunctionReferenceImpl implements kotlin.jvm.functions.Function2 {
    public HostLookup(BaseVpnService baseVpnService) {
        // The arity 2 and the signature string describe the bound target getHost(String, String)
        // returning a List.
        super(2, baseVpnService, BaseVpnService.class, "getHost", "getHost(Ljava/lang/String;Ljava/lang/String;)Ljava/util/List;", 0);
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        String host = (String) p1;
        String requestAddress = (String) p2;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(host, "p1");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(requestAddress, "p2");
        AppVpnService appVpnService = (AppVpnService) ((BaseVpnService) this.receiver);
        Objects.requireNonNull(appVpnService);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(host, "host");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(requestAddress, "requestAddress");
        Context application = appVpnService.getApplication();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(application, "application");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(application, "context");
        // Lazily create the shared database instance
        if (AppDatabase.instance == null) {
            synchronized (AppDatabase.class) {
                // The re-check under the class lock keeps concurrent first callers from creating
                // two database instances.
                if (AppDatabase.instance == null) {
                    AppDatabase.Companion companion = AppDatabase.Companion;
                    Context applicationContext = application.getApplicationContext();
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(applicationContext, "context.applicationContext");
                    AppDatabase database = companion.buildDatabase(applicationContext);
                    AppDatabase.instance = database;
                    kotlin.jvm.internal.Intrinsics.checkNotNull(database);
                    Context databaseContext = application.getApplicationContext();
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(databaseContext, "context.applicationContext");
                    if (databaseContext.getDatabasePath("vpn-master").exists()) {
                        database.isDatabaseCreated.postValue(Boolean.TRUE);
                    }
                }
            }
        }
        AppDatabase appDatabase = AppDatabase.instance;
        kotlin.jvm.internal.Intrinsics.checkNotNull(appDatabase);
        HostDao hostDao = appDatabase.hostDao();
        Objects.requireNonNull(hostDao);
        // Placeholder 1 is bound to host and placeholder 2 to requestAddress, so a row qualifies
        // only when both columns match. acquire takes a query from a shared pool, which is why
        // release is called in the finally below.
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM hosts WHERE t_qq_1 = ? AND t_qq_2 = ?", 2);
        query.bindString(1, host);
        query.bindString(2, requestAddress);
        hostDao.db.assertNotSuspendingTransaction();
        hostDao.db.beginTransaction();
        HostEntity entity;
        try {
            Cursor cursor = androidx.room.util.DBUtil.query(hostDao.db, query, false, null);
            try {
                // Each column index is looked up by name; if the table lacks one of these columns,
                // getColumnIndexOrThrow throws IllegalArgumentException instead of reading the
                // wrong column.
                int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                int updateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "t_qq_4");
                int hostIndex = CursorUtil.getColumnIndexOrThrow(cursor, "t_qq_1");
                int requestAddressIndex = CursorUtil.getColumnIndexOrThrow(cursor, "t_qq_2");
                int ipListIndex = CursorUtil.getColumnIndexOrThrow(cursor, "t_qq_3");
                // Only the first row is read, so extra rows matching the same pair are ignored,
                // and an empty result leaves entity null.
                if (cursor.moveToFirst()) {
                    String entityHost = cursor.getString(hostIndex);
                    String entityRequestAddress = cursor.getString(requestAddressIndex);
                    String entityIpList = cursor.getString(ipListIndex);
                    entity = new HostEntity(entityHost, entityRequestAddress, entityIpList);
                    // id and update are not constructor arguments, so they are filled in after
                    // construction from the id and t_qq_4 columns.
                    entity.setId(cursor.getInt(idIndex));
                    entity.setUpdate(cursor.getLong(updateIndex));
                } else {
                    entity = null;
                }
                // The transaction is marked successful whether or not a row was found, so
                // endTransaction commits rather than rolls back.
                hostDao.db.setTransactionSuccessful();
            } finally {
                // Closing the cursor and releasing the pooled query happen even if reading a
                // column throws.
                cursor.close();
                query.release();
            }
        } finally {
            hostDao.db.endTransaction();
        }
        // For a stored value ["a","b"] this returns a two-element List of strings. A missing row
        // returns null without calling Gson.
        return entity != null ? (List) ServerPrefs.instance.getGson().fromJson(entity.getIpList(), new StringListTypeToken().getType()) : null;
    }
}
