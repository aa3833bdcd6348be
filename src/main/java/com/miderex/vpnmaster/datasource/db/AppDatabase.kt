/*
 * Declares the Room database stored as "vpn-master", exposes its DAOs and keeps one shared
 * instance that is created lazily under a class lock. Schema upgrades run through two hand-written
 * migrations, from version 1 to 2 and from 2 to 3. getInstance also signals through a LiveData
 * whether the database file already existed when the instance was made.
 */
package com.miderex.vpnmaster.datasource.db

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import app.datasource.db.payinfo.AppInfoDao
import app.datasource.db.payinfo.HarbourAdDao
import app.datasource.db.payinfo.HostDao
import app.datasource.db.payinfo.LogDao
import app.datasource.db.payinfo.LogHostDao
import app.datasource.db.payinfo.PayInfoDaoImpl
import androidx.lifecycle.MutableLiveData
import app.vpn.BaseApp

abstract class AppDatabase : RoomDatabase() {

    abstract fun harbourAdDao(): HarbourAdDao
    abstract fun payInfoDao(): PayInfoDaoImpl
    abstract fun hostDao(): HostDao
    abstract fun logDao(): LogDao
    abstract fun appInfoDao(): AppInfoDao
    abstract fun serverDao(): LogHostDao

    @JvmField
    val loadingState = MutableLiveData<Boolean>()

    /** The same LiveData as loadingState: true once the database file is known to be on disk. */
    @JvmField
    val isDatabaseCreated: MutableLiveData<Boolean> = loadingState

    /**
     * loadingState, isDatabaseCreated and databaseFileExists are one object under three names, so
     * a value posted through any of them reaches observers of all three.
     */
    @JvmField
    val databaseFileExists: MutableLiveData<Boolean> = loadingState

    fun getLogDao(): LogDao = logDao()

    fun getAppInfoDao(): AppInfoDao = appInfoDao()

    companion object {
        @JvmField
        val companion: Companion = this

        @JvmField
        var instance: AppDatabase? = null

        /**
         * The shared database, built from the application context on first use; like the other
         * builders it posts true to loadingState when the database file already exists.
         */
        fun getInstance(): AppDatabase {
            instance?.let { return it }
            synchronized(AppDatabase::class.java) {
                // Checked again under the lock: two threads that both saw null above are
                // serialized here, and the second returns what the first stored, so buildDatabase
                // runs only once on this path.
                instance?.let { return it }
                val context = BaseApp.context!!.applicationContext
                val database = buildDatabase(context)
                instance = database
                // build() does not open the database, so the file exists here only if something
                // created it earlier; when it is absent, nothing is posted.
                if (context.getDatabasePath("vpn-master").exists()) {
                    database.loadingState.postValue(true)
                }
                return database
            }
        }

        // Returns a new instance on each call and leaves instance untouched; a version 1 file is
        // upgraded by running MIGRATION_1_2 and then MIGRATION_2_3.
        fun buildDatabase(context: Context): AppDatabase =
            Room.databaseBuilder(context, AppDatabase::class.java, "vpn-master")
                .addMigrations(MIGRATION_1_2, MIGRATION_2_3)
                .addCallback(object : RoomDatabase.Callback() {})
                .build()

        val MIGRATION_1_2: Migration =
            object : Migration(1, 2) {
                override fun migrate(database: SupportSQLiteDatabase) {
                    database.execSQL("CREATE TABLE `HarbourAd` (`type` INTEGER, `e` INTEGER," +
                            "`cids` TEXT,`upin` INTEGER,`creative` TEXT,`loadCids` TEXT, PRIMARY KEY(`type`))")
                }
            }

        val MIGRATION_2_3: Migration =
            object : Migration(2, 3) {
                override fun migrate(database: SupportSQLiteDatabase) {
                    // IF NOT EXISTS lets this step pass when PayInfo is already present, whereas
                    // the HarbourAd statement above fails if its table exists.
                    database.execSQL("CREATE TABLE IF NOT EXISTS PayInfo (productId TEXT PRIMARY KEY NOT NULL, type INTEGER, status INTEGER, ok INTEGER, autoRenewing INTEGER, cancelReason INTEGER, ptime INTEGER, stime INTEGER, etime INTEGER, data TEXT)")
                }
            }
    }
}
