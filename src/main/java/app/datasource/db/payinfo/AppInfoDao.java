/*
 * Reads and writes rows of the InstalledApps table through a Room database, turning each row into
 * an AppInfoEntity and back. The constructor builds an insert adapter, a delete adapter and a
 * shared update statement, all on the same database. The write methods hand entities to these
 * adapters inside a transaction that commits only if no exception is thrown. The two reads look up
 * the same six columns by name, so renaming a column must be matched in both.
 */
package app.datasource.db.payinfo;

import android.database.Cursor;

import com.miderex.vpnmaster.datasource.db.entity.AppInfoEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import androidx.room.util.CursorUtil;

public final class AppInfoDao {
    public final androidx.room.RoomDatabase database;

    public final androidx.room.EntityInsertionAdapter<AppInfoEntity> insertAdapter;

    public final androidx.room.EntityDeletionOrUpdateAdapter<AppInfoEntity> deleteAdapter;

    /**
     * Reusable statement from AppInfoUsageUpdate; its one parameter is the id of the row whose
     * t_qq_4 is incremented.
     */
    public final androidx.room.SharedSQLiteStatement updateAdapter;

    /**
     * All three helpers are built on the same database, so the statements they acquire run inside
     * the transactions this DAO opens.
     */
    public AppInfoDao(final androidx.room.RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new AppInfoInsertAdapter(this, database);
        this.deleteAdapter = new AppInfoDeleteAdapter(this, database);
        new AtomicBoolean(false);
        this.updateAdapter = new AppInfoUsageUpdate(this, database);
        new AtomicBoolean(false);
    }

    /**
     * Inserts the whole list in one transaction, reusing one compiled statement. A failure partway
     * through rolls back every row already inserted in this call. An empty list commits an empty
     * transaction. Rows with a clashing key are replaced, as the adapter's INSERT OR REPLACE does.
     */
    public void insertAll(final List<AppInfoEntity> apps) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            final androidx.sqlite.db.SupportSQLiteStatement _stmt = insertAdapter.acquire();
            try {
                for (AppInfoEntity app : apps) {
                    ((AppInfoInsertAdapter) insertAdapter).bind(_stmt, app);
                    _stmt.executeInsert();
                }
            } finally {
                // Hands the statement back so the adapter can lend it out again; this runs even
                // when an insert throws.
                insertAdapter.release(_stmt);
            }
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Returns the rows whose t_qq_3 equals 1, read inside a transaction. Because of that filter,
     * every returned entity's NotUsingProxy value is true. An empty table or no match gives an
     * empty list, not null.
     */
    public List<AppInfoEntity> getSelectedApps() {
        final String _sql = "select * from InstalledApps where t_qq_3 = 1 ";
        // Zero arguments because the query has no placeholders.
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 0);
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // false means the cursor is not copied; null means there is no cancellation signal.
            final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
            try {
                // Each column index is looked up once by name, and a missing column throws before
                // any row is read.
                final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "t_qq_5");
                final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "t_qq_1");
                final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "t_qq_2");
                final int _cursorIndexOfNotUsingProxy = CursorUtil.getColumnIndexOrThrow(_cursor, "t_qq_3");
                final int _cursorIndexOfUsedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "t_qq_4");
                // getCount sizes the list to the number of matching rows.
                final List<AppInfoEntity> _result = new ArrayList<>(_cursor.getCount());
                while (_cursor.moveToNext()) {
                    final AppInfoEntity _item;
                    final Integer _tmpId;
                    // id and icon are nullable, so an SQL NULL is kept as null instead of being
                    // read through getInt.
                    if (_cursor.isNull(_cursorIndexOfId)) {
                        _tmpId = null;
                    } else {
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                    }
                    final Integer _tmpIcon;
                    if (_cursor.isNull(_cursorIndexOfIcon)) {
                        _tmpIcon = null;
                    } else {
                        _tmpIcon = _cursor.getInt(_cursorIndexOfIcon);
                    }
                    final String _tmpName;
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                    final String _tmpPackageName;
                    _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
                    final Boolean _tmpNotUsingProxy;
                    final Integer _tmp;
                    if (_cursor.isNull(_cursorIndexOfNotUsingProxy)) {
                        _tmp = null;
                    } else {
                        _tmp = _cursor.getInt(_cursorIndexOfNotUsingProxy);
                    }
                    // Converts Integer to Boolean: NULL stays null, 0 becomes false and any other
                    // value becomes true, so a stored 2 reads back as true.
                    if (_tmp == null) {
                        _tmpNotUsingProxy = null;
                    } else {
                        _tmpNotUsingProxy = _tmp != 0;
                    }
                    final Integer _tmpUsedTime;
                    if (_cursor.isNull(_cursorIndexOfUsedTime)) {
                        _tmpUsedTime = null;
                    } else {
                        _tmpUsedTime = _cursor.getInt(_cursorIndexOfUsedTime);
                    }
                    // The constructor order is id, icon, name, packageName, notUsingProxy,
                    // usedTime, which differs from the column lookup order above.
                    _item = new AppInfoEntity(_tmpId,_tmpIcon,_tmpName,_tmpPackageName,_tmpNotUsingProxy,_tmpUsedTime);
                    _result.add(_item);
                }
                // The read transaction is marked successful before returning; the outer finally
                // ends it after the cursor is closed.
                database.setTransactionSuccessful();
                return _result;
            } finally {
                // Closing the cursor and releasing the pooled query happen even when a row fails
                // to map.
                _cursor.close();
                _statement.release();
            }
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Inserts a single entity in its own transaction; the adapter acquires and releases its
     * statement internally.
     */
    public void insert(final AppInfoEntity app) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            insertAdapter.insert(app);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Deletes by id only and ignores the entity's other fields; an entity with a null id matches
     * no row.
     */
    public void delete(final AppInfoEntity app) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            deleteAdapter.handle(app);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Uses the same mapping as getSelectedApps over every row, without the filter and without
     * opening a transaction.
     */
    public List<AppInfoEntity> getAll() {
        final String _sql = "SELECT * FROM InstalledApps";
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 0);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "t_qq_5");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "t_qq_1");
            final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "t_qq_2");
            final int _cursorIndexOfNotUsingProxy = CursorUtil.getColumnIndexOrThrow(_cursor, "t_qq_3");
            final int _cursorIndexOfUsedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "t_qq_4");
            final List<AppInfoEntity> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final Integer _tmpId = _cursor.isNull(_cursorIndexOfId) ? null : _cursor.getInt(_cursorIndexOfId);
                final Integer _tmpIcon = _cursor.isNull(_cursorIndexOfIcon) ? null : _cursor.getInt(_cursorIndexOfIcon);
                final String _tmpName = _cursor.getString(_cursorIndexOfName);
                final String _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
                final Integer _tmp = _cursor.isNull(_cursorIndexOfNotUsingProxy) ? null : _cursor.getInt(_cursorIndexOfNotUsingProxy);
                final Boolean _tmpNotUsingProxy = _tmp == null ? null : _tmp != 0;
                final Integer _tmpUsedTime = _cursor.isNull(_cursorIndexOfUsedTime) ? null : _cursor.getInt(_cursorIndexOfUsedTime);
                _result.add(new AppInfoEntity(_tmpId, _tmpIcon, _tmpName, _tmpPackageName, _tmpNotUsingProxy, _tmpUsedTime));
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
