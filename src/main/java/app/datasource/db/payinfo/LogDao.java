/*
 * Reads and writes the Log table through a Room database. Inserts replace by key, deletes go by
 * id, and allApps rows can be counted by age. The read and the count run inside a transaction that
 * is marked successful just before returning. __db and updateStatement are the same objects as
 * database and updateQuery, so either name reaches the same statement.
 */
package app.datasource.db.payinfo;

import android.database.Cursor;

import com.miderex.vpnmaster.datasource.db.entity.LogEntity;

import java.util.ArrayList;
import java.util.List;

import app.ads.CoroutineUtils;
import androidx.room.util.CursorUtil;

public final class LogDao {
    public final androidx.room.RoomDatabase database;

    public final androidx.room.EntityInsertionAdapter<LogEntity> insertAdapter;

    public final androidx.room.EntityDeletionOrUpdateAdapter<LogEntity> deleteAdapter;

    /**
     * Reusable statement that sets t_qq_2 on every allApps row; its one parameter is the new
     * value.
     */
    public final androidx.room.SharedSQLiteStatement updateQuery;

    /** database and updateQuery under the names LogAllAppsTask uses. */
    public final androidx.room.RoomDatabase __db;

    public final androidx.room.SharedSQLiteStatement updateStatement;

    public LogDao(final androidx.room.RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new LogInsertAdapter(this, database);
        this.deleteAdapter = new LogDeleteAdapter(this, database);
        this.updateQuery = new LogUpdateQuery(this, database);
        this.__db = database;
        // This is the same object as updateQuery, not a second statement.
        this.updateStatement = updateQuery;
    }

    public void insert(final LogEntity log) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            insertAdapter.insert(log);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    // Counts "allApps" rows whose time is at least seven days before the given time.
    public int countOlderThan(final long currentTime) {
        // The cutoff is computed in SQL: 7*24*60*60*1000 is 604,800,000. With currentTime
        // 1,000,000,000, a row counts when its t_qq_3 is at most 395,200,000, and the comparison
        // is inclusive.
        final String _sql = "SELECT count(*) FROM log WHERE t_qq_1 =\"allApps\" AND t_qq_3 <= (? - 7*24*60*60*1000)";
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, currentTime);
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
            try {
                final int _result;
                // count(*) without GROUP BY yields one row, but an empty cursor still maps to 0.
                if (_cursor.moveToFirst()) {
                    _result = _cursor.getInt(0);
                } else {
                    _result = 0;
                }
                database.setTransactionSuccessful();
                return _result;
            } finally {
                _cursor.close();
                _statement.release();
            }
        } finally {
            database.endTransaction();
        }
    }

    // Like countOlderThan, but yields 0 when the query fails.
    public final int countOlderThanOrZero(final long currentTime) {
        Object result;
        // The catch takes every Throwable, including Errors, not only database failures.
        try {
            result = countOlderThan(currentTime);
        } catch (Throwable e) {
            result = CoroutineUtils.createFailure(e);
        }
        // On success the value is the boxed int from countOlderThan; a kotlin.Result.Failure value
        // becomes null and therefore 0.
        final Integer count = (Integer) (result instanceof kotlin.Result.Failure ? null : result);
        return count != null ? count : 0;
    }

    /**
     * Returns at most limit rows in whatever order SQLite yields them, since the query has no
     * ORDER BY. In SQLite a negative limit means no upper bound.
     */
    public List<LogEntity> getLogs(final int limit) {
        final String _sql = "SELECT * FROM log LIMIT ?";
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, limit);
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
            try {
                final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "t_qq_3");
                final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "t_qq_1");
                final int _cursorIndexOfBlock = CursorUtil.getColumnIndexOrThrow(_cursor, "t_qq_2");
                final List<LogEntity> _result = new ArrayList<>(_cursor.getCount());
                while (_cursor.moveToNext()) {
                    final LogEntity _item;
                    final String _tmpType;
                    _tmpType = _cursor.getString(_cursorIndexOfType);
                    final String _tmpBlock;
                    _tmpBlock = _cursor.getString(_cursorIndexOfBlock);
                    // The constructor takes only type and block. id and time are set afterwards
                    // from getInt and getLong, with no null check.
                    _item = new LogEntity(_tmpType,_tmpBlock);
                    final int _tmpId;
                    _tmpId = _cursor.getInt(_cursorIndexOfId);
                    _item.setId(_tmpId);
                    final long _tmpTime;
                    _tmpTime = _cursor.getLong(_cursorIndexOfTime);
                    _item.setTime(_tmpTime);
                    _result.add(_item);
                }
                database.setTransactionSuccessful();
                return _result;
            } finally {
                _cursor.close();
                _statement.release();
            }
        } finally {
            database.endTransaction();
        }
    }
}
