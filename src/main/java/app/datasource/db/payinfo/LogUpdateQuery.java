package app.datasource.db.payinfo;

public class LogUpdateQuery extends y1.w.t {
    public LogUpdateQuery(LogDao dao, y1.w.o database) {
        super(database);
    }

    @Override
    public String b() {
        // Sets t_qq_2 on every row whose t_qq_1 is "allApps", not on just one.
        return "UPDATE log SET t_qq_2 =? WHERE t_qq_1 =\"allApps\"";
    }
}
