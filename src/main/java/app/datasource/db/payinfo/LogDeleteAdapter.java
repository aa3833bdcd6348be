/*
 * Deletes one Log row by id; the entity's id is bound as parameter 1 and every other field is
 * ignored.
 */
package app.datasource.db.payinfo;

import com.miderex.vpnmaster.datasource.db.entity.LogEntity;

public class LogDeleteAdapter extends androidx.room.EntityDeletionOrUpdateAdapter<LogEntity> {
    public LogDeleteAdapter(LogDao dao, androidx.room.RoomDatabase database) {
        super(database);
    }

    @Override
    public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, LogEntity value) {
        // The id is assigned to a long, so it is never bound as NULL.
        final long tmp;
        tmp = value.getId();
        statement.bindLong(1, tmp);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM `Log` WHERE `id` = ?";
    }
}
