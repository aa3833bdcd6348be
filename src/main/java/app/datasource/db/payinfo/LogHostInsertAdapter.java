/*
 * Writes a LogHostEntity as one LogHost row. On a constraint conflict the insert aborts and throws
 * instead of replacing the row.
 */
package app.datasource.db.payinfo;

import com.miderex.vpnmaster.datasource.db.entity.LogHostEntity;

public class LogHostInsertAdapter extends androidx.room.EntityInsertionAdapter<LogHostEntity> {
    public LogHostInsertAdapter(LogHostDao dao, androidx.room.RoomDatabase database) {
        super(database);
    }

    /**
     * Binds in createQuery's column order: id into t_qq_2, time into t_qq_3, sent into t_qq_4 and
     * host into t_qq_1. Only host can be bound as NULL.
     */
    @Override
    public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, LogHostEntity value) {
        final long tmp;
        tmp = value.getId();
        statement.bindLong(1, tmp);
        final long tmp_1;
        tmp_1 = value.getTime();
        statement.bindLong(2, tmp_1);
        final long tmp_2;
        tmp_2 = value.getSent();
        statement.bindLong(3, tmp_2);
        if (value.getHost() == null) {
            statement.bindNull(4);
        } else {
            String tmp_3 = value.getHost();
            statement.bindString(4, tmp_3);
        }

    }

    @Override
    public String createQuery() {
        return "INSERT OR ABORT INTO `LogHost` (`t_qq_2`,`t_qq_3`,`t_qq_4`,`t_qq_1`) VALUES (?,?,?,?)";
    }
}
