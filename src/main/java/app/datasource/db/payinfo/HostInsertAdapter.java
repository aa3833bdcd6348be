package app.datasource.db.payinfo;

import com.miderex.vpnmaster.datasource.db.entity.HostEntity;

public class HostInsertAdapter extends y1.w.c<HostEntity> {
    public HostInsertAdapter(HostDao dao, y1.w.o database) {
        super(database);
    }

    /**
     * id and update are primitive longs, so they are always bound. Host, request address and IP
     * list bind NULL when null. The order follows b(): id, t_qq_4, t_qq_1, t_qq_2, t_qq_3.
     */
    @Override
    public void d(y1.y.a.f.i statement, HostEntity value) {
        final long tmp;
        tmp = value.getId();
        statement.a.bindLong(1, tmp);
        final long tmp_1;
        tmp_1 = value.getUpdate();
        statement.a.bindLong(2, tmp_1);
        if (value.getHost() == null) {
            statement.a.bindNull(3);
        } else {
            String tmp_2 = value.getHost();
            statement.a.bindString(3, tmp_2);
        }
        if (value.getRequestAddress() == null) {
            statement.a.bindNull(4);
        } else {
            String tmp_3 = value.getRequestAddress();
            statement.a.bindString(4, tmp_3);
        }
        if (value.getIpList() == null) {
            statement.a.bindNull(5);
        } else {
            String tmp_4 = value.getIpList();
            statement.a.bindString(5, tmp_4);
        }
    }

    @Override
    public String b() {
        return "INSERT OR REPLACE INTO `Hosts` (`id`,`t_qq_4`,`t_qq_1`,`t_qq_2`,`t_qq_3`) VALUES (?,?,?,?,?)";
    }
}
