/*
 * Reusable UPDATE that writes parameter 1 into t_qq_2 of every Log row whose t_qq_1 is allApps.
 */
package app.datasource.db.payinfo;

public class LogUpdateQuery extends androidx.room.SharedSQLiteStatement {
    public LogUpdateQuery(LogDao dao, androidx.room.RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "UPDATE log SET t_qq_2 =? WHERE t_qq_1 =\"allApps\"";
    }
}
