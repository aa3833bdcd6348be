package app.datasource.db.payinfo;

import com.miderex.vpnmaster.datasource.db.entity.HostEntity;

/**
 * Exposes only the insert adapter for Hosts; no queries are declared here.
 */
public final class HostDao {
    public final y1.w.o database;

    public final y1.w.c<HostEntity> insertAdapter;

    public HostDao(y1.w.o database) {
        this.database = database;
        insertAdapter = new HostInsertAdapter(this, database);
    }
}
