package app.datasource.db.payinfo;

import com.miderex.vpnmaster.datasource.db.entity.AppInfoEntity;

/**
 * Binds an AppInfoEntity onto the six placeholders of the INSERT OR REPLACE in b().
 */
public class AppInfoInsertAdapter extends y1.w.c<AppInfoEntity> {
    public AppInfoInsertAdapter(AppInfoDao dao, y1.w.o database) {
        super(database);
    }

    /**
     * Placeholder order must match the column list in b(): id, t_qq_5, t_qq_1, t_qq_2, t_qq_3,
     * t_qq_4. Every null field binds SQL NULL.
     */
    @Override
    public void d(y1.y.a.f.i statement, AppInfoEntity value) {
        if (value.getId() == null) {
            statement.a.bindNull(1);
        } else {
            long tmp = value.getId();
            statement.a.bindLong(1, tmp);
        }
        if (value.getIcon() == null) {
            statement.a.bindNull(2);
        } else {
            long tmp_1 = value.getIcon();
            statement.a.bindLong(2, tmp_1);
        }
        if (value.getName() == null) {
            statement.a.bindNull(3);
        } else {
            String tmp_2 = value.getName();
            statement.a.bindString(3, tmp_2);
        }
        if (value.getPackageName() == null) {
            statement.a.bindNull(4);
        } else {
            String tmp_3 = value.getPackageName();
            statement.a.bindString(4, tmp_3);
        }
        // The Boolean is stored as 1 or 0, so getSelectedApps can match t_qq_3 = 1. A null value
        // stays NULL.
        final Integer tmp_4;
        if (value.getNotUsingProxy() == null) {
            tmp_4 = null;
        } else {
            tmp_4 = value.getNotUsingProxy() ? 1 : 0;
        }
        if (tmp_4 == null) {
            statement.a.bindNull(5);
        } else {
            long tmp_5 = tmp_4;
            statement.a.bindLong(5, tmp_5);
        }
        if (value.getUsedTime() == null) {
            statement.a.bindNull(6);
        } else {
            long tmp_6 = value.getUsedTime();
            statement.a.bindLong(6, tmp_6);
        }
    }

    @Override
    public String b() {
        return "INSERT OR REPLACE INTO `InstalledApps` (`id`,`t_qq_5`,`t_qq_1`,`t_qq_2`,`t_qq_3`,`t_qq_4`) VALUES (?,?,?,?,?,?)";
    }
}
