/*
 * Reads and writes PayInfo rows through Room. Each write runs in its own transaction, which is
 * committed only when the adapter or statement returns without throwing; otherwise endTransaction
 * rolls it back. getAll maps every row of the table into a PayInfoEntity. The constructor builds
 * the update adapter and the shared delete statement once, against the same RoomDatabase, and
 * every call reuses them. Every method first asserts that it is not running inside a suspending
 * transaction, so these blocking calls must stay off that path.
 */
package app.datasource.db.payinfo;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;

import com.miderex.vpnmaster.datasource.db.entity.PayInfoEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import androidx.room.util.CursorUtil;

public final class PayInfoDaoImpl {
    /**
     * All four methods open their transactions and run their queries on this database.
     */
    public final RoomDatabase database;

    /**
     * Built against the same database; insert hands each entity to it.
     */
    public final EntityInsertionAdapter<PayInfoEntity> insertionAdapter;

    /**
     * Runs the UPDATE keyed on productId that PayInfoUpdateAdapter defines.
     */
    public final EntityDeletionOrUpdateAdapter<PayInfoEntity> updateAdapter;

    /**
     * Compiled delete statement that deleteAll acquires and releases on each call, so the SQL is
     * reused rather than rebuilt.
     */
    public final SharedSQLiteStatement deleteAllQuery;

    public PayInfoDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new PayInfoInsertAdapter(this, database);
        this.updateAdapter = new PayInfoUpdateAdapter(this, database);
        new AtomicBoolean(false);
        this.deleteAllQuery = new PayInfoDeleteAllQuery(this, database);
    }

    public void insert(PayInfoEntity payInfo) {
        // Fails at once when called from within a suspending Room transaction, where a blocking
        // call like this is not allowed.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // If the adapter throws, setTransactionSuccessful is skipped, and endTransaction in
            // finally rolls the insert back.
            insertionAdapter.insert(payInfo);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    public void update(PayInfoEntity payInfo) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // The count of updated rows is discarded, so updating a productId that has no row
            // changes nothing and reports nothing.
            updateAdapter.handle(payInfo);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    public void deleteAll() {
        database.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction opens and released in finally, so it
        // goes back to the shared pool even when the delete throws.
        final androidx.sqlite.db.SupportSQLiteStatement stmt = deleteAllQuery.acquire();
        database.beginTransaction();
        try {
            // Removes every row; on an empty table it succeeds and changes nothing.
            stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteAllQuery.release(stmt);
        }
    }

    public List<PayInfoEntity> getAll() {
        final String _sql = "select * from PayInfo";
        // The query has no bind arguments, hence zero; it comes from Room's pool and is released
        // in finally.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        database.assertNotSuspendingTransaction();
        // No cursor copy and no cancellation signal, so rows are read straight from this cursor.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            // Each index is looked up by column name once, before the loop, and a missing column
            // throws rather than reading the wrong field. Several column names differ from the
            // entity's fields, e.g. ok, ptime, stime and etime.
            final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
            final int _cursorIndexOfProductType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfProductStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfIsAcknowledged = CursorUtil.getColumnIndexOrThrow(_cursor, "ok");
            final int _cursorIndexOfAutoRenewing = CursorUtil.getColumnIndexOrThrow(_cursor, "autoRenewing");
            final int _cursorIndexOfCancelReason = CursorUtil.getColumnIndexOrThrow(_cursor, "cancelReason");
            final int _cursorIndexOfPurchaseTime = CursorUtil.getColumnIndexOrThrow(_cursor, "ptime");
            final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "stime");
            final int _cursorIndexOfExpiryTime = CursorUtil.getColumnIndexOrThrow(_cursor, "etime");
            final int _cursorIndexOfDataInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
            // Sized to the row count; an empty table yields an empty list, never null.
            final List<PayInfoEntity> _result = new ArrayList<PayInfoEntity>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final PayInfoEntity _item;
                final String _tmpProductId;
                _tmpProductId = _cursor.getString(_cursorIndexOfProductId);
                final Integer _tmpProductType;
                // Nullable columns are tested with isNull first, so a NULL becomes null rather
                // than the 0 that getInt would return.
                if (_cursor.isNull(_cursorIndexOfProductType)) {
                    _tmpProductType = null;
                } else {
                    _tmpProductType = _cursor.getInt(_cursorIndexOfProductType);
                }
                final Integer _tmpProductStatus;
                if (_cursor.isNull(_cursorIndexOfProductStatus)) {
                    _tmpProductStatus = null;
                } else {
                    _tmpProductStatus = _cursor.getInt(_cursorIndexOfProductStatus);
                }
                final Integer _tmpIsAcknowledged;
                if (_cursor.isNull(_cursorIndexOfIsAcknowledged)) {
                    _tmpIsAcknowledged = null;
                } else {
                    _tmpIsAcknowledged = _cursor.getInt(_cursorIndexOfIsAcknowledged);
                }
                final Boolean _tmpAutoRenewing;
                final Integer _tmp;
                if (_cursor.isNull(_cursorIndexOfAutoRenewing)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getInt(_cursorIndexOfAutoRenewing);
                }
                // autoRenewing is stored as an integer: NULL stays null, 0 becomes false, and any
                // other value, e.g. 1, becomes true.
                if(_tmp == null) {
                    _tmpAutoRenewing = null;
                } else {
                    _tmpAutoRenewing = _tmp != 0;
                }
                final Integer _tmpCancelReason;
                if (_cursor.isNull(_cursorIndexOfCancelReason)) {
                    _tmpCancelReason = null;
                } else {
                    _tmpCancelReason = _cursor.getInt(_cursorIndexOfCancelReason);
                }
                final Long _tmpPurchaseTime;
                if (_cursor.isNull(_cursorIndexOfPurchaseTime)) {
                    _tmpPurchaseTime = null;
                } else {
                    _tmpPurchaseTime = _cursor.getLong(_cursorIndexOfPurchaseTime);
                }
                final Long _tmpStartTime;
                if (_cursor.isNull(_cursorIndexOfStartTime)) {
                    _tmpStartTime = null;
                } else {
                    _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
                }
                final Long _tmpExpiryTime;
                if (_cursor.isNull(_cursorIndexOfExpiryTime)) {
                    _tmpExpiryTime = null;
                } else {
                    _tmpExpiryTime = _cursor.getLong(_cursorIndexOfExpiryTime);
                }
                final String _tmpDataInfo;
                _tmpDataInfo = _cursor.getString(_cursorIndexOfDataInfo);
                _item = new PayInfoEntity(_tmpProductId,_tmpProductType,_tmpProductStatus,_tmpIsAcknowledged,_tmpAutoRenewing,_tmpCancelReason,_tmpPurchaseTime,_tmpStartTime,_tmpExpiryTime,_tmpDataInfo);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closing the cursor and releasing the query run even when mapping a row throws, so
            // neither leaks.
            _cursor.close();
            _statement.release();
        }
    }
}
