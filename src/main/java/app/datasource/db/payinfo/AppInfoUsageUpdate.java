package app.datasource.db.payinfo;

public class AppInfoUsageUpdate extends y1.w.t {
    public AppInfoUsageUpdate(AppInfoDao dao, y1.w.o database) {
        super(database);
    }

    @Override
    public String b() {
        // Adding 1 to a NULL t_qq_4 yields NULL, so such rows stay NULL.
        return "UPDATE InstalledApps SET t_qq_4 = t_qq_4+1 WHERE id = ?";
    }
}
