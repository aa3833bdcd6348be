/*
 * Writes a HarbourAdEntity as one HarbourAd row and replaces any row that conflicts on a key. The
 * three list fields are stored as JSON text made by the owning DAO's converters.
 */
package app.datasource.db.payinfo;

import com.miderex.vpnmaster.datasource.db.entity.HarbourAdEntity;

public class HarbourAdInsertAdapter extends androidx.room.EntityInsertionAdapter<HarbourAdEntity> {
    /**
     * The owning DAO, read on each bind to reach its converters.
     */
    public final HarbourAdDao dao;

    public HarbourAdInsertAdapter(HarbourAdDao dao, androidx.room.RoomDatabase database) {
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
        // Gson turns a null list into the text null, so bindString always receives a string for
        // columns 3, 5 and 6 and never binds SQL NULL there.
        String tmp_2 = dao.cidsConverter.gson.toJson(value.getCids());
        statement.bindString(3, tmp_2);
        if (value.getUpin() == null) {
            statement.bindNull(4);
        } else {
            long tmp_3 = value.getUpin();
            statement.bindLong(4, tmp_3);
        }
        String text = dao.creativeConverter.gson.toJson(value.getCreative());
        statement.bindString(5, text);
        String tmp_5 = dao.loadCidsConverter.gson.toJson(value.getLoadCids());
        statement.bindString(6, tmp_5);
    }

    @Override
    public String createQuery() {
        return "INSERT OR REPLACE INTO `HarbourAd` (`type`,`e`,`cids`,`upin`,`creative`,`loadCids`) VALUES (?,?,?,?,?,?)";
    }
}
