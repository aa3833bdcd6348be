package app.datasource.db.payinfo;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * Shared statement that empties the PayInfo table. The DAO acquires it before each run and hands
 * it back afterwards.
 */
public class PayInfoDeleteAllQuery extends SharedSQLiteStatement {
    /**
     * Creates the statement that deletes every PayInfo row.
     *
     * @param database The database that this statement will be used on.
     */
    public PayInfoDeleteAllQuery(PayInfoDaoImpl __db, RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "delete from PayInfo";
    }
}
