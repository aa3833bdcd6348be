package app.datasource.db.payinfo;

import com.miderex.vpnmaster.datasource.db.entity.HarbourAdEntity;

import app.db.converter.AdCreativeListConverter;
import app.db.converter.IntListConverter;
import app.db.converter.IntQueueConverter;

public final class HarbourAdDao {
    public final androidx.room.RoomDatabase database;

    public final androidx.room.EntityInsertionAdapter<HarbourAdEntity> insertAdapter;

    public final androidx.room.EntityDeletionOrUpdateAdapter<HarbourAdEntity> updateAdapter;

    public final androidx.room.SharedSQLiteStatement deleteQuery;

    /**
     * Field initializers run before the constructor body, so the converters exist before the
     * adapters that read them are created.
     */
    public final IntQueueConverter cidsConverter = new IntQueueConverter();

    public final AdCreativeListConverter creativeConverter = new AdCreativeListConverter();

    public final IntListConverter loadCidsConverter = new IntListConverter();

    public HarbourAdDao(androidx.room.RoomDatabase database) {
        this.database = database;
        insertAdapter = new HarbourAdInsertAdapter(this, database);
        updateAdapter = new HarbourAdUpdateAdapter(this, database);
        deleteQuery = new HarbourAdDeleteQuery(this, database);
    }
}
