/*
 * Reusable statement that deletes every LogHost row; it takes no parameters.
 */
package app.datasource.db.payinfo;

public class LogHostClearQuery extends androidx.room.SharedSQLiteStatement {
    public LogHostClearQuery(LogHostDao dao, androidx.room.RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM LogHost";
    }
}
