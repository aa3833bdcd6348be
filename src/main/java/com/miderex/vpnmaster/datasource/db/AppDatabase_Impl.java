/*
 * Supplies Room with the concrete database. createOpenHelper builds a RoomOpenHelper at schema
 * version 3 that creates, drops and checks six tables, createInvalidationTracker lists the same
 * six tables for change notifications, and each DAO accessor builds one DAO bound to this
 * instance. Room calls the two create methods while the database initializes. The helper's
 * delegate then runs createAllTables on a new file, migrations followed by onValidateSchema on an
 * upgrade, and onOpen on every open. Table names and columns must be changed together in
 * createAllTables, dropAllTables, onValidateSchema, createInvalidationTracker and clearAllTables.
 */
package com.miderex.vpnmaster.datasource.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.RoomMasterTable;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import app.datasource.db.payinfo.AppInfoDao;
import app.datasource.db.payinfo.HarbourAdDao;
import app.datasource.db.payinfo.HostDao;
import app.datasource.db.payinfo.LogDao;
import app.datasource.db.payinfo.LogHostDao;
import app.datasource.db.payinfo.PayInfoDaoImpl;

/**
 * The implementation Room (2.2.5) finds for AppDatabase (Room.databaseBuilder looks up
 * AppDatabase_Impl), written as its annotation processor would write it: schema version 3, the
 * tables the DAOs in app.datasource.db.payinfo read and write, and one DAO instance each.
 */
public final class AppDatabase_Impl extends AppDatabase {
    /**
     * These fields are volatile so that the unlocked first check in each accessor sees a DAO fully
     * built by another thread; each field stays null until its accessor first runs.
     */
    private volatile HarbourAdDao _harbourAdDao;
    private volatile PayInfoDaoImpl _payInfoDao;
    private volatile HostDao _hostDao;
    private volatile LogDao _logDao;
    private volatile AppInfoDao _appInfoDao;
    private volatile LogHostDao _logHostDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The two equal strings passed after the delegate are the identity hashes Room writes to
        // its master table and compares on each open. A schema change that keeps the old hash and
        // version makes Room refuse to open the file.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // Runs when the file has no schema yet, or after dropAllTables in a destructive
                // migration; IF NOT EXISTS stops a repeat from failing on tables already there.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `InstalledApps` (`id` INTEGER, `t_qq_5` INTEGER, `t_qq_1` TEXT, `t_qq_2` TEXT, `t_qq_3` INTEGER, `t_qq_4` INTEGER, PRIMARY KEY(`id`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Hosts` (`id` INTEGER NOT NULL, `t_qq_4` INTEGER NOT NULL, `t_qq_1` TEXT NOT NULL, `t_qq_2` TEXT NOT NULL, `t_qq_3` TEXT NOT NULL, PRIMARY KEY(`id`))");
                // AUTOINCREMENT makes SQLite hand out ids above any ever used: after ids 1 to 5
                // and deleting 5, the next insert gets 6, not 5 again.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Log` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `t_qq_3` INTEGER NOT NULL, `t_qq_1` TEXT NOT NULL, `t_qq_2` TEXT NOT NULL)");
                // LogHost is keyed by t_qq_2 rather than an id column, so a second row with the
                // same t_qq_2 conflicts with the first.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `LogHost` (`t_qq_2` INTEGER NOT NULL, `t_qq_3` INTEGER NOT NULL, `t_qq_4` INTEGER NOT NULL, `t_qq_1` TEXT NOT NULL, PRIMARY KEY(`t_qq_2`))");
                // HarbourAd holds one row per type value, and all its other columns are nullable.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `HarbourAd` (`type` INTEGER, `e` INTEGER, `cids` TEXT, `upin` INTEGER, `creative` TEXT, `loadCids` TEXT, PRIMARY KEY(`type`))");
                // productId is a text key and so not a rowid alias; only its NOT NULL keeps NULL
                // keys out.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `PayInfo` (`productId` TEXT NOT NULL, `type` INTEGER, `status` INTEGER, `ok` INTEGER, `autoRenewing` INTEGER, `cancelReason` INTEGER, `ptime` INTEGER, `stime` INTEGER, `etime` INTEGER, `data` TEXT, PRIMARY KEY(`productId`))");
                // Records the identity hash in Room's master table; every later open reads it back
                // and compares it with the hash given to RoomOpenHelper.
                _db.execSQL(RoomMasterTable.CREATE_QUERY);
                _db.execSQL(RoomMasterTable.createInsertQuery("137e04499e00aa98d8ee108efb584299"));
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Room calls this for a destructive migration, then createAllTables recreates the
                // tables, so every stored row is lost.
                _db.execSQL("DROP TABLE IF EXISTS `InstalledApps`");
                _db.execSQL("DROP TABLE IF EXISTS `Hosts`");
                _db.execSQL("DROP TABLE IF EXISTS `Log`");
                _db.execSQL("DROP TABLE IF EXISTS `LogHost`");
                _db.execSQL("DROP TABLE IF EXISTS `HarbourAd`");
                _db.execSQL("DROP TABLE IF EXISTS `PayInfo`");
                // mCallbacks is null when the builder registered no callbacks; otherwise each one
                // hears of the destructive migration after the drops.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase _db) {
                // Runs after the tables of a new file exist, telling each registered callback in
                // the order it was added.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // Stores the opened database and sets up invalidation tracking on it before user
                // callbacks run, so callbacks find the database fully prepared.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                // Before migrations run, this drops the triggers Room uses to keep FTS tables in
                // sync with their content tables, so migrations can alter tables freely; this
                // schema declares no FTS table.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            // Nothing to restore after migrations, since no FTS sync triggers need rebuilding.
            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Builds the expected description of each table and compares it with what
                // TableInfo.read finds in the file. The first mismatch returns invalid with both
                // descriptions, and Room raises that text as an error.
                final HashMap<String, TableInfo.Column> _columnsInstalledApps = new HashMap<String, TableInfo.Column>(6);
                // Column arguments are the name, declared type, NOT NULL flag, position in the
                // primary key (0 means outside the key) and default value; for example, id is
                // INTEGER, nullable, first key column and has no default.
                _columnsInstalledApps.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsInstalledApps.put("t_qq_5", new TableInfo.Column("t_qq_5", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsInstalledApps.put("t_qq_1", new TableInfo.Column("t_qq_1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsInstalledApps.put("t_qq_2", new TableInfo.Column("t_qq_2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsInstalledApps.put("t_qq_3", new TableInfo.Column("t_qq_3", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsInstalledApps.put("t_qq_4", new TableInfo.Column("t_qq_4", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // Empty sets mean no foreign keys or created indices are expected; one present in
                // the file makes the comparison fail.
                final HashSet<TableInfo.ForeignKey> _foreignKeysInstalledApps = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesInstalledApps = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoInstalledApps = new TableInfo("InstalledApps", _columnsInstalledApps, _foreignKeysInstalledApps, _indicesInstalledApps);
                final TableInfo _existingInstalledApps = TableInfo.read(_db, "InstalledApps");
                // Checking stops at the first differing table, so the message names only that
                // table and its entity class.
                if (!_infoInstalledApps.equals(_existingInstalledApps)) {
                    return new RoomOpenHelper.ValidationResult(false, "InstalledApps(com.miderex.vpnmaster.datasource.db.entity.AppInfoEntity).\n"
                            + " Expected:\n" + _infoInstalledApps + "\n"
                            + " Found:\n" + _existingInstalledApps);
                }
                final HashMap<String, TableInfo.Column> _columnsHosts = new HashMap<String, TableInfo.Column>(5);
                // Every Hosts column is expected NOT NULL (true), matching its CREATE statement;
                // removing one NOT NULL there without changing it here fails this check.
                _columnsHosts.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHosts.put("t_qq_4", new TableInfo.Column("t_qq_4", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHosts.put("t_qq_1", new TableInfo.Column("t_qq_1", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHosts.put("t_qq_2", new TableInfo.Column("t_qq_2", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHosts.put("t_qq_3", new TableInfo.Column("t_qq_3", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysHosts = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesHosts = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoHosts = new TableInfo("Hosts", _columnsHosts, _foreignKeysHosts, _indicesHosts);
                final TableInfo _existingHosts = TableInfo.read(_db, "Hosts");
                if (!_infoHosts.equals(_existingHosts)) {
                    return new RoomOpenHelper.ValidationResult(false, "Hosts(com.miderex.vpnmaster.datasource.db.entity.HostEntity).\n"
                            + " Expected:\n" + _infoHosts + "\n"
                            + " Found:\n" + _existingHosts);
                }
                final HashMap<String, TableInfo.Column> _columnsLog = new HashMap<String, TableInfo.Column>(4);
                // Log's id is checked as INTEGER, NOT NULL and key position 1; AUTOINCREMENT is
                // not part of a column description, so it is not compared.
                _columnsLog.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLog.put("t_qq_3", new TableInfo.Column("t_qq_3", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLog.put("t_qq_1", new TableInfo.Column("t_qq_1", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLog.put("t_qq_2", new TableInfo.Column("t_qq_2", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysLog = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesLog = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoLog = new TableInfo("Log", _columnsLog, _foreignKeysLog, _indicesLog);
                final TableInfo _existingLog = TableInfo.read(_db, "Log");
                if (!_infoLog.equals(_existingLog)) {
                    return new RoomOpenHelper.ValidationResult(false, "Log(com.miderex.vpnmaster.datasource.db.entity.LogEntity).\n"
                            + " Expected:\n" + _infoLog + "\n"
                            + " Found:\n" + _existingLog);
                }
                final HashMap<String, TableInfo.Column> _columnsLogHost = new HashMap<String, TableInfo.Column>(4);
                // t_qq_2 sits at key position 1, and the other LogHost columns have position 0,
                // outside the key.
                _columnsLogHost.put("t_qq_2", new TableInfo.Column("t_qq_2", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLogHost.put("t_qq_3", new TableInfo.Column("t_qq_3", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLogHost.put("t_qq_4", new TableInfo.Column("t_qq_4", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLogHost.put("t_qq_1", new TableInfo.Column("t_qq_1", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysLogHost = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesLogHost = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoLogHost = new TableInfo("LogHost", _columnsLogHost, _foreignKeysLogHost, _indicesLogHost);
                final TableInfo _existingLogHost = TableInfo.read(_db, "LogHost");
                if (!_infoLogHost.equals(_existingLogHost)) {
                    return new RoomOpenHelper.ValidationResult(false, "LogHost(com.miderex.vpnmaster.datasource.db.entity.LogHostEntity).\n"
                            + " Expected:\n" + _infoLogHost + "\n"
                            + " Found:\n" + _existingLogHost);
                }
                final HashMap<String, TableInfo.Column> _columnsHarbourAd = new HashMap<String, TableInfo.Column>(6);
                // All HarbourAd columns, the key column included, are expected nullable, matching
                // its CREATE statement.
                _columnsHarbourAd.put("type", new TableInfo.Column("type", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHarbourAd.put("e", new TableInfo.Column("e", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHarbourAd.put("cids", new TableInfo.Column("cids", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHarbourAd.put("upin", new TableInfo.Column("upin", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHarbourAd.put("creative", new TableInfo.Column("creative", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHarbourAd.put("loadCids", new TableInfo.Column("loadCids", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysHarbourAd = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesHarbourAd = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoHarbourAd = new TableInfo("HarbourAd", _columnsHarbourAd, _foreignKeysHarbourAd, _indicesHarbourAd);
                final TableInfo _existingHarbourAd = TableInfo.read(_db, "HarbourAd");
                if (!_infoHarbourAd.equals(_existingHarbourAd)) {
                    return new RoomOpenHelper.ValidationResult(false, "HarbourAd(com.miderex.vpnmaster.datasource.db.entity.HarbourAdEntity).\n"
                            + " Expected:\n" + _infoHarbourAd + "\n"
                            + " Found:\n" + _existingHarbourAd);
                }
                final HashMap<String, TableInfo.Column> _columnsPayInfo = new HashMap<String, TableInfo.Column>(10);
                // productId is the only non-null PayInfo column and the sole key column.
                _columnsPayInfo.put("productId", new TableInfo.Column("productId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPayInfo.put("type", new TableInfo.Column("type", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPayInfo.put("status", new TableInfo.Column("status", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPayInfo.put("ok", new TableInfo.Column("ok", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPayInfo.put("autoRenewing", new TableInfo.Column("autoRenewing", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPayInfo.put("cancelReason", new TableInfo.Column("cancelReason", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPayInfo.put("ptime", new TableInfo.Column("ptime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPayInfo.put("stime", new TableInfo.Column("stime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPayInfo.put("etime", new TableInfo.Column("etime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPayInfo.put("data", new TableInfo.Column("data", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysPayInfo = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesPayInfo = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoPayInfo = new TableInfo("PayInfo", _columnsPayInfo, _foreignKeysPayInfo, _indicesPayInfo);
                final TableInfo _existingPayInfo = TableInfo.read(_db, "PayInfo");
                if (!_infoPayInfo.equals(_existingPayInfo)) {
                    return new RoomOpenHelper.ValidationResult(false, "PayInfo(com.miderex.vpnmaster.datasource.db.entity.PayInfoEntity).\n"
                            + " Expected:\n" + _infoPayInfo + "\n"
                            + " Found:\n" + _existingPayInfo);
                }
                // Reached only when all six tables match.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "137e04499e00aa98d8ee108efb584299", "137e04499e00aa98d8ee108efb584299");
        // A null configuration.name gives an in-memory database; the callback is what drives the
        // delegate above on create, upgrade and open.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        // The factory comes from the Room builder, so the SQLite implementation underneath is
        // chosen there.
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // With no FTS shadow tables or views, both maps are empty, and only the six listed tables
        // notify observers when they change.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "InstalledApps","Hosts","Log","LogHost","HarbourAd","PayInfo");
    }

    @Override
    public void clearAllTables() {
        // Fails on the main thread unless the builder allowed main-thread queries, because the
        // deletes and VACUUM below block.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // All six deletes share one transaction: either every table is emptied, or, if one
            // delete fails, none is.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `InstalledApps`");
            _db.execSQL("DELETE FROM `Hosts`");
            _db.execSQL("DELETE FROM `Log`");
            _db.execSQL("DELETE FROM `LogHost`");
            _db.execSQL("DELETE FROM `HarbourAd`");
            _db.execSQL("DELETE FROM `PayInfo`");
            super.setTransactionSuccessful();
        } finally {
            // The finally block runs even if a delete throws. The transaction ends, rolling back
            // unless marked successful, and the checkpoint and VACUUM still follow.
            super.endTransaction();
            // A FULL checkpoint copies the write-ahead log into the main file first, so VACUUM
            // rebuilds current data; the returned cursor is closed at once.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction. If the caller still holds an outer one,
            // endTransaction closed only the nested level, and the VACUUM is skipped.
            if (!_db.inTransaction()) {
                // Rebuilds the file to give back the pages freed by the deletes.
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public HarbourAdDao harbourAdDao() {
        // Double-checked creation: the unlocked read serves the common case, and the second check
        // under the lock stops two threads from each building a DAO, so one instance serves this
        // database.
        if (_harbourAdDao != null) {
            return _harbourAdDao;
        } else {
            synchronized (this) {
                if (_harbourAdDao == null) {
                    _harbourAdDao = new HarbourAdDao(this);
                }
                return _harbourAdDao;
            }
        }
    }

    @Override
    public PayInfoDaoImpl payInfoDao() {
        // Same double-checked pattern, for the PayInfo DAO.
        if (_payInfoDao != null) {
            return _payInfoDao;
        } else {
            synchronized (this) {
                if (_payInfoDao == null) {
                    _payInfoDao = new PayInfoDaoImpl(this);
                }
                return _payInfoDao;
            }
        }
    }

    @Override
    public HostDao hostDao() {
        // Same double-checked pattern, for the Hosts DAO.
        if (_hostDao != null) {
            return _hostDao;
        } else {
            synchronized (this) {
                if (_hostDao == null) {
                    _hostDao = new HostDao(this);
                }
                return _hostDao;
            }
        }
    }

    @Override
    public LogDao logDao() {
        // Same double-checked pattern, for the Log DAO.
        if (_logDao != null) {
            return _logDao;
        } else {
            synchronized (this) {
                if (_logDao == null) {
                    _logDao = new LogDao(this);
                }
                return _logDao;
            }
        }
    }

    @Override
    public AppInfoDao appInfoDao() {
        // Same double-checked pattern, for the installed-apps DAO.
        if (_appInfoDao != null) {
            return _appInfoDao;
        } else {
            synchronized (this) {
                if (_appInfoDao == null) {
                    _appInfoDao = new AppInfoDao(this);
                }
                return _appInfoDao;
            }
        }
    }

    @Override
    public LogHostDao serverDao() {
        // serverDao hands out the DAO built over this database for LogHost, cached in _logHostDao
        // like the others.
        if (_logHostDao != null) {
            return _logHostDao;
        } else {
            synchronized (this) {
                if (_logHostDao == null) {
                    _logHostDao = new LogHostDao(this);
                }
                return _logHostDao;
            }
        }
    }
}
