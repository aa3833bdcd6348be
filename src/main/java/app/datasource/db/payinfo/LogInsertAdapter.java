/*
 * Writes a LogEntity as one Log row and replaces any row that conflicts on a key.
 */
package app.datasource.db.payinfo;

import com.miderex.vpnmaster.datasource.db.entity.LogEntity;

public class LogInsertAdapter extends androidx.room.EntityInsertionAdapter<LogEntity> {
    public LogInsertAdapter(LogDao dao, androidx.room.RoomDatabase database) {
        super(database);
    }

    /**
     * The order is id, then time into t_qq_3, type into t_qq_1 and block into t_qq_2.
     */
    @Override
    public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, LogEntity value) {
        final long tmp;
        tmp = value.getId();
        statement.bindLong(1, tmp);
        final long tmp_1;
        tmp_1 = value.getTime();
        statement.bindLong(2, tmp_1);
        if (value.getType() == null) {
            statement.bindNull(3);
        } else {
            String tmp_2 = value.getType();
            statement.bindString(3, tmp_2);
        }
        if (value.getBlock() == null) {
            statement.bindNull(4);
        } else {
            String tmp_3 = value.getBlock();
            statement.bindString(4, tmp_3);
        }
    }

    /**
     * nullif(?, 0) turns an id of 0 into NULL. When id is an integer primary key, SQLite then
     * assigns a fresh id instead of writing row 0, while any other id replaces that row.
     */
    @Override
    public String createQuery() {
        return "INSERT OR REPLACE INTO `Log` (`id`,`t_qq_3`,`t_qq_1`,`t_qq_2`) VALUES (nullif(?, 0),?,?,?)";
    }
}
