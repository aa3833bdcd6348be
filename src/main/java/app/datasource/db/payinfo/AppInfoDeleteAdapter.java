package app.datasource.db.payinfo;

import com.miderex.vpnmaster.datasource.db.entity.AppInfoEntity;

public class AppInfoDeleteAdapter extends y1.w.b<AppInfoEntity> {
    public AppInfoDeleteAdapter(AppInfoDao dao, y1.w.o database) {
        super(database);
    }

    @Override
    public void d(y1.y.a.f.i statement, AppInfoEntity value) {
        // A null id binds NULL, and `id = NULL` matches no row, so nothing is deleted.
        if (value.getId() == null) {
            statement.a.bindNull(1);
        } else {
            long tmp = value.getId();
            statement.a.bindLong(1, tmp);
        }
    }

    @Override
    public String b() {
        return "DELETE FROM `InstalledApps` WHERE `id` = ?";
    }
}
