package app.datasource.db.payinfo;

import com.miderex.vpnmaster.datasource.db.entity.LogHostEntity;

public class LogHostInsertAdapter extends y1.w.c<LogHostEntity> {
    public LogHostInsertAdapter(LogHostDao dao, y1.w.o database) {
        super(database);
    }

    @Override
    public void d(y1.y.a.f.i statement, LogHostEntity value) {
        final long tmp;
        tmp = value.getId();
        statement.a.bindLong(1, tmp);
        final long tmp_1;
        tmp_1 = value.getTime();
        statement.a.bindLong(2, tmp_1);
        final long tmp_2;
        tmp_2 = value.getSent();
        statement.a.bindLong(3, tmp_2);
        if (value.getHost() == null) {
            statement.a.bindNull(4);
        } else {
            String tmp_3 = value.getHost();
            statement.a.bindString(4, tmp_3);
        }

    }

    @Override
    public String b() {
        // OR ABORT fails the statement on a constraint conflict instead of replacing a row. The id
        // goes to t_qq_2, time to t_qq_3, sent to t_qq_4 and host to t_qq_1.
        return "INSERT OR ABORT INTO `LogHost` (`t_qq_2`,`t_qq_3`,`t_qq_4`,`t_qq_1`) VALUES (?,?,?,?)";
    }
}
