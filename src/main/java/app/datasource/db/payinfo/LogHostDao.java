package app.datasource.db.payinfo;

import com.miderex.vpnmaster.datasource.db.entity.LogHostEntity;

public final class LogHostDao {
    public final y1.w.o database;
    public final y1.w.c<LogHostEntity> insertAdapter;
    public final y1.w.t clearQuery;

    public LogHostDao(final y1.w.o database) {
        this.database = database;
        insertAdapter = new LogHostInsertAdapter(this, database);
        clearQuery = new LogHostClearQuery(this, database);
    }

    /**
     * The statement is taken before c() and handed back only after g(), inside finally, so it is
     * returned even when the delete throws.
     */
    public void clearAll() {
        database.b();
        final y1.y.a.f.i _stmt = clearQuery.a();
        database.c();
        try {
            _stmt.a();
            database.k();
        } finally {
            database.g();
            clearQuery.c(_stmt);
        }
    }
}
