package app.datasource.db.payinfo;

public class LogHostClearQuery extends y1.w.t {
    public LogHostClearQuery(LogHostDao dao, y1.w.o database) {
        super(database);
    }

    @Override
    public String b() {
        // Has no WHERE clause, so it removes every LogHost row.
        return "DELETE FROM LogHost";
    }
}
