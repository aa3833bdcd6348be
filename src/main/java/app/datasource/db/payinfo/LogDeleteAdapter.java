package app.datasource.db.payinfo;

import com.miderex.vpnmaster.datasource.db.entity.LogEntity;

public class LogDeleteAdapter extends y1.w.b<LogEntity> {
    public LogDeleteAdapter(LogDao dao, y1.w.o database) {
        super(database);
    }

    @Override
    public void d(y1.y.a.f.i statement, LogEntity value) {
        final long tmp;
        tmp = value.getId();
        // id is a primitive, so an id of 0 is bound as 0, not NULL.
        statement.a.bindLong(1, tmp);
    }

    @Override
    public String b() {
        return "DELETE FROM `Log` WHERE `id` = ?";
    }
}
