/*
 * Reusable UPDATE that adds one to t_qq_4 of the row whose id is bound as parameter 1; a NULL
 * t_qq_4 stays NULL.
 */
package app.datasource.db.payinfo;

public class AppInfoUsageUpdate extends androidx.room.SharedSQLiteStatement {
    public AppInfoUsageUpdate(AppInfoDao dao, androidx.room.RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "UPDATE InstalledApps SET t_qq_4 = t_qq_4+1 WHERE id = ?";
    }
}
