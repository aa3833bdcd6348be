/*
 * Holds the Room database and a HostInsertAdapter for the Hosts table and runs no queries itself;
 * db and insertionAdapter refer to the same two objects.
 */
package app.datasource.db.payinfo;

import com.miderex.vpnmaster.datasource.db.entity.HostEntity;

public final class HostDao {
    public final androidx.room.RoomDatabase database;

    public final androidx.room.EntityInsertionAdapter<HostEntity> insertAdapter;

    public HostDao(androidx.room.RoomDatabase database) {
        this.database = database;
        insertAdapter = new HostInsertAdapter(this, database);
        db = database;
        insertionAdapter = insertAdapter;
    }

    /** database and insertAdapter under the names HostInserter and HostLookup use. */
    public final androidx.room.RoomDatabase db;

    public final androidx.room.EntityInsertionAdapter<HostEntity> insertionAdapter;
}
