package app.datasource.db.payinfo;

public class HarbourAdDeleteQuery extends y1.w.t {
    public HarbourAdDeleteQuery(HarbourAdDao dao, y1.w.o database) {
        super(database);
    }

    @Override
    public String b() {
        // Removes every row with the bound type. A NULL type removes none.
        return "delete from HarbourAd where type = ?";
    }
}
