/*
 * Rewrites an existing HarbourAd row from a HarbourAdEntity, matching the row by the entity's own
 * type. Lists are serialized to JSON the same way as on insert.
 */
package app.datasource.db.payinfo;

import com.miderex.vpnmaster.datasource.db.entity.HarbourAdEntity;

public class HarbourAdUpdateAdapter extends androidx.room.EntityDeletionOrUpdateAdapter<HarbourAdEntity> {
    public final HarbourAdDao dao;

    public HarbourAdUpdateAdapter(HarbourAdDao dao, androidx.room.RoomDatabase database) {
        super(database);
        this.dao = dao;
    }

    @Override
    public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, HarbourAdEntity value) {
        if (value.getType() == null) {
            statement.bindNull(1);
        } else {
            long tmp = value.getType();
            statement.bindLong(1, tmp);
        }
        if (value.getE() == null) {
            statement.bindNull(2);
        } else {
            long tmp_1 = value.getE();
            statement.bindLong(2, tmp_1);
        }
        String tmp_2 = dao.cidsConverter.gson.toJson(value.getCids());
        statement.bindString(3, tmp_2);
        if (value.getUpin() == null) {
            statement.bindNull(4);
        } else {
            long tmp_3 = value.getUpin();
            statement.bindLong(4, tmp_3);
        }
        String tmp_4 = dao.creativeConverter.gson.toJson(value.getCreative());
        statement.bindString(5, tmp_4);
        String tmp_5 = dao.loadCidsConverter.gson.toJson(value.getLoadCids());
        statement.bindString(6, tmp_5);
        // Parameter 7 is the WHERE key. The type is bound a second time, so the SET writes the
        // same type back, and a null type binds NULL, which matches no row.
        if (value.getType() == null) {
            statement.bindNull(7);
        } else {
            long tmp_6 = value.getType();
            statement.bindLong(7, tmp_6);
        }
    }

    /**
     * With OR ABORT, a constraint conflict stops this statement and throws. HarbourAdDao.update
     * then skips marking the transaction successful, so it rolls back.
     */
    @Override
    public String createQuery() {
        return "UPDATE OR ABORT `HarbourAd` SET `type` = ?,`e` = ?,`cids` = ?,`upin` = ?,`creative` = ?,`loadCids` = ? WHERE `type` = ?";
    }
}
