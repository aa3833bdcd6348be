/*
 * Writes a HostEntity as one Hosts row and replaces any row with a clashing key.
 */
package app.datasource.db.payinfo;

import com.miderex.vpnmaster.datasource.db.entity.HostEntity;

public class HostInsertAdapter extends androidx.room.EntityInsertionAdapter<HostEntity> {
    public HostInsertAdapter(HostDao dao, androidx.room.RoomDatabase database) {
        super(database);
    }

    /**
     * id and update are assigned to long, so they are always bound as numbers, while host,
     * requestAddress and ipList bind NULL when null. The positions are id, then update into
     * t_qq_4, host into t_qq_1, requestAddress into t_qq_2 and ipList into t_qq_3.
     */
    @Override
    public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, HostEntity value) {
        final long tmp;
        tmp = value.getId();
        statement.bindLong(1, tmp);
        final long tmp_1;
        tmp_1 = value.getUpdate();
        statement.bindLong(2, tmp_1);
        if (value.getHost() == null) {
            statement.bindNull(3);
        } else {
            String tmp_2 = value.getHost();
            statement.bindString(3, tmp_2);
        }
        if (value.getRequestAddress() == null) {
            statement.bindNull(4);
        } else {
            String tmp_3 = value.getRequestAddress();
            statement.bindString(4, tmp_3);
        }
        if (value.getIpList() == null) {
            statement.bindNull(5);
        } else {
            String tmp_4 = value.getIpList();
            statement.bindString(5, tmp_4);
        }
    }

    @Override
    public String createQuery() {
        return "INSERT OR REPLACE INTO `Hosts` (`id`,`t_qq_4`,`t_qq_1`,`t_qq_2`,`t_qq_3`) VALUES (?,?,?,?,?)";
    }
}
