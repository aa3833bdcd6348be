/*
 * Lazily creates the app-wide AppDatabase and returns it, as a Kotlin no-argument function. Each
 * of the four shared instances runs the same double-checked locking on AppDatabase.class.
 * Whichever instance is called first builds the database from the application context of
 * BaseApp.context and stores it in AppDatabase.instance, and later calls return that stored
 * object. getVariant goes through FIRST. BaseApp.context must be set before any call, or the null
 * check throws.
 */
package unnamed;

import android.content.Context;

import com.miderex.vpnmaster.datasource.db.AppDatabase;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.vpn.BaseApp;

/**
 * The four instances differ only in type, and their branches do the same work, so which one a
 * caller picks does not change the result.
 */
public final class AppDatabaseProvider extends Lambda implements Function0 {
    public static final AppDatabaseProvider FIRST = new AppDatabaseProvider(0);
    public static final AppDatabaseProvider SECOND = new AppDatabaseProvider(1);
    public static final AppDatabaseProvider THIRD = new AppDatabaseProvider(2);
    public static final AppDatabaseProvider FOURTH = new AppDatabaseProvider(3);
    /**
     * Selects the switch branch in invoke. Values outside 0 to 3 make invoke reach throw null and
     * raise a NullPointerException.
     */
    public final int type;

    public AppDatabaseProvider(int i) {
        super(0);
        this.type = i;
    }

    /** The shared database, as any of the four instances builds it. */
    public static AppDatabase getVariant() {
        // FIRST takes the type 0 branch. The Object that invoke returns is cast back to
        // AppDatabase here.
        return (AppDatabase) FIRST.invoke();
    }

    @Override
    public final Object invoke() {
        // Posted to databaseFileExists only when a database file is found on disk right after
        // building.
        Boolean present = Boolean.TRUE;
        AppDatabase.Companion companion = AppDatabase.companion;
        // The class object is the lock, so all four instances share one monitor and cannot build
        // the database at the same time.
        Class<AppDatabase> lock = AppDatabase.class;
        switch (this.type) {
            case 0: {
                Context context = BaseApp.context;
                // Throws if BaseApp.context has not been set, and then nothing is built.
                Intrinsics.checkNotNull(context);
                // The first check, without the lock, skips synchronization once the database
                // exists. The second check, inside the lock, stops two threads that both saw null
                // from building it twice.
                if (AppDatabase.instance == null) {
                    synchronized (lock) {
                        if (AppDatabase.instance == null) {
                            Context applicationContext = context.getApplicationContext();
                            AppDatabase database = companion.buildDatabase(applicationContext);
                            // The database is stored before the file check, so later calls return
                            // it without rebuilding.
                            AppDatabase.instance = database;
                            Intrinsics.checkNotNull(database);
                            Context applicationContext1 = context.getApplicationContext();
                            // Report that the database file is already on disk
                            if (applicationContext1.getDatabasePath("vpn-master").exists()) {
                                database.databaseFileExists.postValue(present);
                            }
                        }
                    }
                }
                // Reads the static field again rather than a local, so a caller that skipped
                // building still gets the instance another call stored.
                AppDatabase instance = AppDatabase.instance;
                Intrinsics.checkNotNull(instance);
                return instance;
            }
            // Cases 1 to 3 repeat case 0 step for step, with only local names changed. An edit to
            // one branch must be copied to the others to keep the instances equivalent.
            case 1: {
                Context context2 = BaseApp.context;
                Intrinsics.checkNotNull(context2);
                if (AppDatabase.instance == null) {
                    synchronized (lock) {
                        if (AppDatabase.instance == null) {
                            Context applicationContext = context2.getApplicationContext();
                            AppDatabase database = companion.buildDatabase(applicationContext);
                            AppDatabase.instance = database;
                            Intrinsics.checkNotNull(database);
                            Context applicationContext1 = context2.getApplicationContext();
                            if (applicationContext1.getDatabasePath("vpn-master").exists()) {
                                database.databaseFileExists.postValue(present);
                            }
                        }
                    }
                }
                AppDatabase instance = AppDatabase.instance;
                Intrinsics.checkNotNull(instance);
                return instance;
            }
            case 2: {
                Context context3 = BaseApp.context;
                Intrinsics.checkNotNull(context3);
                if (AppDatabase.instance == null) {
                    synchronized (lock) {
                        if (AppDatabase.instance == null) {
                            Context applicationContext = context3.getApplicationContext();
                            AppDatabase database = companion.buildDatabase(applicationContext);
                            AppDatabase.instance = database;
                            Intrinsics.checkNotNull(database);
                            Context applicationContext1 = context3.getApplicationContext();
                            if (applicationContext1.getDatabasePath("vpn-master").exists()) {
                                database.databaseFileExists.postValue(present);
                            }
                        }
                    }
                }
                AppDatabase instance = AppDatabase.instance;
                Intrinsics.checkNotNull(instance);
                return instance;
            }
            case 3: {
                Context context4 = BaseApp.context;
                Intrinsics.checkNotNull(context4);
                if (AppDatabase.instance == null) {
                    synchronized (lock) {
                        if (AppDatabase.instance == null) {
                            Context applicationContext = context4.getApplicationContext();
                            AppDatabase database = companion.buildDatabase(applicationContext);
                            AppDatabase.instance = database;
                            Intrinsics.checkNotNull(database);
                            Context applicationContext1 = context4.getApplicationContext();
                            if (applicationContext1.getDatabasePath("vpn-master").exists()) {
                                database.databaseFileExists.postValue(present);
                            }
                        }
                    }
                }
                AppDatabase instance = AppDatabase.instance;
                Intrinsics.checkNotNull(instance);
                return instance;
            }
            // Only a provider constructed directly with a type other than 0 to 3 gets here.
            default:
                throw null;
        }
    }
}
