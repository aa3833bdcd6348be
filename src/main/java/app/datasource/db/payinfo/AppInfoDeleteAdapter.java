/*
 * Binds an AppInfoEntity's id to a DELETE on InstalledApps, so the row with that id is removed.
 */
package app.datasource.db.payinfo;

import com.miderex.vpnmaster.datasource.db.entity.AppInfoEntity;

public class AppInfoDeleteAdapter extends androidx.room.EntityDeletionOrUpdateAdapter<AppInfoEntity> {
    public AppInfoDeleteAdapter(AppInfoDao dao, androidx.room.RoomDatabase database) {
        super(database);
    }

    @Override
    public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, AppInfoEntity value) {
        // A null id binds NULL, and id = NULL is never true, so nothing is deleted.
        if (value.getId() == null) {
            statement.bindNull(1);
        } else {
            long tmp = value.getId();
            statement.bindLong(1, tmp);
        }
    }

    @Override
    public String createQuery() {
        return "DELETE FROM `InstalledApps` WHERE `id` = ?";
    }
}
