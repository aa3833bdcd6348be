/*
 * Holds a LogHost insert adapter and a clear-all statement on one Room database; only clearing is
 * exposed as a method.
 */
package app.datasource.db.payinfo;

import com.miderex.vpnmaster.datasource.db.entity.LogHostEntity;

public final class LogHostDao {
    public final androidx.room.RoomDatabase database;
    public final androidx.room.EntityInsertionAdapter<LogHostEntity> insertAdapter;
    public final androidx.room.SharedSQLiteStatement clearQuery;

    public LogHostDao(final androidx.room.RoomDatabase database) {
        this.database = database;
        insertAdapter = new LogHostInsertAdapter(this, database);
        clearQuery = new LogHostClearQuery(this, database);
    }

    public void clearAll() {
        database.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction and released in the finally after it
        // ends, so it is returned even if the delete throws.
        final androidx.sqlite.db.SupportSQLiteStatement _stmt = clearQuery.acquire();
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            clearQuery.release(_stmt);
        }
    }
}
