package com.miderex.vpnmaster.datasource.db

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import app.datasource.db.payinfo.CreativeDao
import app.datasource.db.payinfo.HarbourAdDao
import app.datasource.db.payinfo.LocationDao
import app.datasource.db.payinfo.LogDao
import app.datasource.db.payinfo.LogHostDao
import app.datasource.db.payinfo.PayInfoDaoImpl
import androidx.lifecycle.MutableLiveData

abstract class AppDatabase : RoomDatabase() {

    abstract fun creativeDao(): HarbourAdDao
    abstract fun payInfoDao(): PayInfoDaoImpl
    abstract fun cityDao(): LocationDao
    abstract fun harbourAdDao(): CreativeDao
    abstract fun appInfoDao(): LogDao
    abstract fun serverDao(): LogHostDao

    val loadingState = MutableLiveData<Boolean>()

    companion object {
        var instance: AppDatabase? = null

        // Upgrades run the migrations in sequence, so a version 1 file gets both. With no path to
        // the current version, Room throws on open.
        fun buildDatabase(context: Context): AppDatabase =
            Room.databaseBuilder(context, AppDatabase::class.java, "vpn-master")
                .addMigrations(MIGRATION_1_2, MIGRATION_2_3)
                .addCallback(object : RoomDatabase.Callback() {})
                .build()

        val MIGRATION_1_2: Migration =
            object : Migration(1, 2) {
                override fun migrate(database: SupportSQLiteDatabase) {
                    // Column names, types and the primary key on type must match what Room expects
                    // for this table, or its schema check fails after migrating.
                    database.execSQL("CREATE TABLE `HarbourAd` (`type` INTEGER, `e` INTEGER," +
                            "`cids` TEXT,`upin` INTEGER,`creative` TEXT,`loadCids` TEXT, PRIMARY KEY(`type`))")
                }
            }

        val MIGRATION_2_3: Migration =
            object : Migration(2, 3) {
                override fun migrate(database: SupportSQLiteDatabase) {
                    // productId is the key and NOT NULL. Every other column accepts null.
                    database.execSQL("CREATE TABLE IF NOT EXISTS PayInfo (productId TEXT PRIMARY KEY NOT NULL, type INTEGER, status INTEGER, ok INTEGER, autoRenewing INTEGER, cancelReason INTEGER, ptime INTEGER, stime INTEGER, etime INTEGER, data TEXT)")
                }
            }
    }
}
