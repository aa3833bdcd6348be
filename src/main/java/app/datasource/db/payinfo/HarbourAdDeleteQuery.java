/*
 * Reusable DELETE of every HarbourAd row whose type equals parameter 1; deleteAdsByType binds and
 * runs it.
 */
package app.datasource.db.payinfo;

public class HarbourAdDeleteQuery extends androidx.room.SharedSQLiteStatement {
    public HarbourAdDeleteQuery(HarbourAdDao dao, androidx.room.RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "delete from HarbourAd where type = ?";
    }
}
