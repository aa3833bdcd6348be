/*
 * Stores and reads HarbourAd rows keyed by an integer type, through a Room database. The
 * constructor builds the insert adapter, the update adapter and the delete-by-type statement. The
 * two adapters use this DAO's three Gson converters to turn the cids, creative and loadCids lists
 * into JSON text on write, and getAdByType parses that text back with the matching TypeToken. Each
 * write runs in its own transaction that commits only when no exception is thrown.
 */
package app.datasource.db.payinfo;

import android.database.Cursor;

import com.miderex.vpnmaster.datasource.db.entity.HarbourAdEntity;

import app.db.converter.AdCreativeListConverter;
import app.db.converter.AdCreativeListTypeToken;
import app.db.converter.IntListConverter;
import app.db.converter.IntListTypeToken;
import app.db.converter.IntQueueConverter;
import app.db.converter.IntQueueTypeToken;
import androidx.room.util.CursorUtil;

public final class HarbourAdDao {
    public final androidx.room.RoomDatabase database;

    public final androidx.room.EntityInsertionAdapter<HarbourAdEntity> insertAdapter;

    public final androidx.room.EntityDeletionOrUpdateAdapter<HarbourAdEntity> updateAdapter;

    public final androidx.room.SharedSQLiteStatement deleteQuery;

    /**
     * Gson for the cids column, read back as a ConcurrentLinkedQueue of Integer.
     */
    public final IntQueueConverter cidsConverter = new IntQueueConverter();

    /**
     * Gson for the creative column, read back as a list of HarbourAdEntity.AdCreative.
     */
    public final AdCreativeListConverter creativeConverter = new AdCreativeListConverter();

    /**
     * Gson for the loadCids column, read back as an ArrayList of Integer.
     */
    public final IntListConverter loadCidsConverter = new IntListConverter();

    /**
     * Passes this DAO to both adapters so that their bind methods can reach the converter fields
     * at write time.
     */
    public HarbourAdDao(androidx.room.RoomDatabase database) {
        this.database = database;
        insertAdapter = new HarbourAdInsertAdapter(this, database);
        updateAdapter = new HarbourAdUpdateAdapter(this, database);
        deleteQuery = new HarbourAdDeleteQuery(this, database);
    }

    /**
     * Inserts or replaces the row for the entity's type in one transaction.
     */
    public void insert(final HarbourAdEntity ad) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            insertAdapter.insert(ad);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Updates the row whose type equals the entity's type. If no such row exists, nothing changes
     * and the transaction still commits.
     */
    public void update(final HarbourAdEntity ad) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            updateAdapter.handle(ad);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    public void deleteAdsByType(final int type) {
        database.assertNotSuspendingTransaction();
        // The shared statement is acquired and bound before the transaction starts. It is released
        // only after the transaction ends, in the same finally, so it is returned even when the
        // delete throws.
        final androidx.sqlite.db.SupportSQLiteStatement _stmt = deleteQuery.acquire();
        _stmt.bindLong(1, type);
        database.beginTransaction();
        try {
            // Removes every row with this type; zero matches is not an error.
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteQuery.release(_stmt);
        }
    }

    /**
     * The stored ad of this type, or null when there is none. The list columns are Gson JSON
     * text (see HarbourAdInsertAdapter).
     */
    public HarbourAdEntity getAdByType(final int type) {
        final String _sql = "SELECT * FROM HarbourAd WHERE type = ?";
        // One argument slot for the type placeholder.
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 1);
        _statement.bindLong(1, type);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfE = CursorUtil.getColumnIndexOrThrow(_cursor, "e");
            final int _cursorIndexOfCids = CursorUtil.getColumnIndexOrThrow(_cursor, "cids");
            final int _cursorIndexOfUpin = CursorUtil.getColumnIndexOrThrow(_cursor, "upin");
            final int _cursorIndexOfCreative = CursorUtil.getColumnIndexOrThrow(_cursor, "creative");
            final int _cursorIndexOfLoadCids = CursorUtil.getColumnIndexOrThrow(_cursor, "loadCids");
            // No row for this type gives null; if several rows match, only the first is read.
            if (!_cursor.moveToFirst()) {
                return null;
            }
            final HarbourAdEntity _result = new HarbourAdEntity();
            _result.setType(_cursor.isNull(_cursorIndexOfType) ? null : _cursor.getInt(_cursorIndexOfType));
            _result.setE(_cursor.isNull(_cursorIndexOfE) ? null : _cursor.getInt(_cursorIndexOfE));
            // Gson.fromJson returns null for a null string, and the text null also parses to null,
            // so a list stored from null reads back as null.
            _result.setCids(cidsConverter.gson.fromJson(_cursor.getString(_cursorIndexOfCids), new IntQueueTypeToken().getType()));
            // upin is read as a long, unlike type and e, which are read as ints.
            _result.setUpin(_cursor.isNull(_cursorIndexOfUpin) ? null : _cursor.getLong(_cursorIndexOfUpin));
            _result.setCreative(creativeConverter.gson.fromJson(_cursor.getString(_cursorIndexOfCreative), new AdCreativeListTypeToken().getType()));
            _result.setLoadCids(loadCidsConverter.gson.fromJson(_cursor.getString(_cursorIndexOfLoadCids), new IntListTypeToken().getType()));
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
