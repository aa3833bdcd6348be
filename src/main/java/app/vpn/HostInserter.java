/*
 * Stores a host's resolved IP list in the app database. invoke is called as a three-argument
 * function bound to a BaseVpnService. It checks its arguments and casts the service to
 * AppVpnService to reach its Application. On first use it creates the shared AppDatabase
 * singleton, then serializes the IP list to JSON with the shared Gson and inserts one HostEntity
 * inside a transaction. HostLookup builds the singleton with the same double-checked pattern, so
 * whichever of the two runs first creates it.
 */
package app.vpn;

import android.content.Context;

import app.datasource.ServerPrefs;
import app.datasource.db.payinfo.HostDao;

import com.miderex.vpnmaster.AppVpnService;
import com.miderex.vpnmaster.datasource.db.AppDatabase;
import com.miderex.vpnmaster.datasource.db.entity.HostEntity;

import java.util.List;
import java.util.Objects;

public final class HostInserter extends kotlin.jvm.internal.FunctionReferenceImpl implements kotlin.jvm.functions.Function3 {
    public HostInserter(BaseVpnService baseVpnService) {
        // The arity 3 and the signature string describe the bound target insertHost(String,
        // String, List) returning void, and invoke receives its three arguments as Objects in that
        // order.
        super(3, baseVpnService, BaseVpnService.class, "insertHost", "insertHost(Ljava/lang/String;Ljava/lang/String;Ljava/util/List;)V", 0);
    }

    @Override
    public Object invoke(Object p1, Object p2, Object p3) {
        String host = (String) p1;
        String requestAddress = (String) p2;
        List ips = (List) p3;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(host, "p1");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(requestAddress, "p2");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(ips, "p3");
        // The receiver must be an AppVpnService at runtime; any other BaseVpnService subclass
        // makes this cast throw ClassCastException.
        AppVpnService appVpnService = (AppVpnService) ((BaseVpnService) this.receiver);
        Objects.requireNonNull(appVpnService);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(host, "host");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(requestAddress, "requestAddress");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(ips, "ips");
        Context application = appVpnService.getApplication();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(application, "application");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(application, "context");
        // Lazily create the shared database instance
        if (AppDatabase.instance == null) {
            synchronized (AppDatabase.class) {
                // The second null check under the class lock stops two threads that both saw null
                // outside the lock from each building a database.
                if (AppDatabase.instance == null) {
                    AppDatabase.Companion companion = AppDatabase.Companion;
                    Context applicationContext = application.getApplicationContext();
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(applicationContext, "context.applicationContext");
                    AppDatabase database = companion.buildDatabase(applicationContext);
                    AppDatabase.instance = database;
                    kotlin.jvm.internal.Intrinsics.checkNotNull(database);
                    Context databaseContext = application.getApplicationContext();
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(databaseContext, "context.applicationContext");
                    // isDatabaseCreated is flagged only when the database file already exists on
                    // disk, and postValue posts TRUE rather than setting it synchronously.
                    if (databaseContext.getDatabasePath("vpn-master").exists()) {
                        database.isDatabaseCreated.postValue(Boolean.TRUE);
                    }
                }
            }
        }
        AppDatabase appDatabase = AppDatabase.instance;
        kotlin.jvm.internal.Intrinsics.checkNotNull(appDatabase);
        HostDao hostDao = appDatabase.hostDao();
        // The list is stored as a JSON array string, so a list of the two strings a and b becomes
        // ["a","b"], which HostLookup parses back with a string-list type token.
        String g = ServerPrefs.instance.getGson().toJson(ips);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(g, "MemoryDataProvider.gson.toJson(ips)");
        HostEntity entity = new HostEntity(host, requestAddress, g);
        // This blocking call is refused inside a suspending transaction. Because endTransaction
        // runs in finally without setTransactionSuccessful when insert throws, a failed insert is
        // rolled back.
        hostDao.db.assertNotSuspendingTransaction();
        hostDao.db.beginTransaction();
        try {
            hostDao.insertionAdapter.insert(entity);
            hostDao.db.setTransactionSuccessful();
        } finally {
            hostDao.db.endTransaction();
        }
        // Returns Unit because the bound function returns void.
        return kotlin.Unit.INSTANCE;
    }
}
