/*
 * Writes one AppInfoEntity as a full InstalledApps row and replaces any existing row that
 * conflicts on a key. AppInfoDao's insert and insertAll both go through it.
 */
package app.datasource.db.payinfo;

import com.miderex.vpnmaster.datasource.db.entity.AppInfoEntity;

public class AppInfoInsertAdapter extends androidx.room.EntityInsertionAdapter<AppInfoEntity> {
    public AppInfoInsertAdapter(AppInfoDao dao, androidx.room.RoomDatabase database) {
        super(database);
    }

    /**
     * Parameter positions follow createQuery's column list: 1 is id, 2 is t_qq_5 from icon, 3 is
     * t_qq_1 from name, 4 is t_qq_2 from packageName, 5 is t_qq_3 from notUsingProxy, and 6 is
     * t_qq_4 from usedTime. Each null field binds SQL NULL.
     */
    @Override
    public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, AppInfoEntity value) {
        if (value.getId() == null) {
            statement.bindNull(1);
        } else {
            long tmp = value.getId();
            statement.bindLong(1, tmp);
        }
        if (value.getIcon() == null) {
            statement.bindNull(2);
        } else {
            long tmp_1 = value.getIcon();
            statement.bindLong(2, tmp_1);
        }
        if (value.getName() == null) {
            statement.bindNull(3);
        } else {
            String tmp_2 = value.getName();
            statement.bindString(3, tmp_2);
        }
        if (value.getPackageName() == null) {
            statement.bindNull(4);
        } else {
            String tmp_3 = value.getPackageName();
            statement.bindString(4, tmp_3);
        }
        final Integer tmp_4;
        // Converts Boolean to integer: true is stored as 1, false as 0, and null as NULL;
        // getSelectedApps matches the stored 1.
        if (value.getNotUsingProxy() == null) {
            tmp_4 = null;
        } else {
            tmp_4 = value.getNotUsingProxy() ? 1 : 0;
        }
        if (tmp_4 == null) {
            statement.bindNull(5);
        } else {
            long tmp_5 = tmp_4;
            statement.bindLong(5, tmp_5);
        }
        if (value.getUsedTime() == null) {
            statement.bindNull(6);
        } else {
            long tmp_6 = value.getUsedTime();
            statement.bindLong(6, tmp_6);
        }
    }

    /**
     * INSERT OR REPLACE deletes a row that clashes on a unique key before inserting the new one.
     */
    @Override
    public String createQuery() {
        return "INSERT OR REPLACE INTO `InstalledApps` (`id`,`t_qq_5`,`t_qq_1`,`t_qq_2`,`t_qq_3`,`t_qq_4`) VALUES (?,?,?,?,?,?)";
    }
}
