package app.datasource.db.payinfo;

import com.miderex.vpnmaster.datasource.db.entity.PayInfoEntity;

public class PayInfoInsertAdapter extends y1.w.c<PayInfoEntity> {
    public PayInfoInsertAdapter(PayInfoDaoImpl dao, y1.w.o database) {
        super(database);
    }

    /**
     * Placeholders follow b(): productId, type, status, ok, autoRenewing, cancelReason, ptime,
     * stime, etime, data. Each null field binds SQL NULL instead of a default.
     */
    @Override
    public void d(y1.y.a.f.i statement, PayInfoEntity value) {
        if (value.getProductId() == null) {
            statement.a.bindNull(1);
        } else {
            String tmp = value.getProductId();
            statement.a.bindString(1, tmp);
        }
        if (value.getProductType() == null) {
            statement.a.bindNull(2);
        } else {
            long tmp_1 = value.getProductType();
            statement.a.bindLong(2, tmp_1);
        }
        if (value.getProductStatus() == null) {
            statement.a.bindNull(3);
        } else {
            long tmp_2 = value.getProductStatus();
            statement.a.bindLong(3, tmp_2);
        }
        if (value.isAcknowledged() == null) {
            statement.a.bindNull(4);
        } else {
            long tmp_3 = value.isAcknowledged();
            statement.a.bindLong(4, tmp_3);
        }
        // autoRenewing is stored as 1 or 0. A null Boolean stays NULL rather than becoming false.
        final Integer tmp_4;
        if (value.getAutoRenewing() == null) {
            tmp_4 = null;
        } else {
            tmp_4 = value.getAutoRenewing() ? 1 : 0;
        }
        if (tmp_4 == null) {
            statement.a.bindNull(5);
        } else {
            long tmp_5 = tmp_4;
            statement.a.bindLong(5, tmp_5);
        }
        if (value.getCancelReason() == null) {
            statement.a.bindNull(6);
        } else {
            long tmp_6 = value.getCancelReason();
            statement.a.bindLong(6, tmp_6);
        }
        if (value.getPurchaseTime() == null) {
            statement.a.bindNull(7);
        } else {
            long tmp_7 = value.getPurchaseTime();
            statement.a.bindLong(7, tmp_7);
        }
        if (value.getStartTime() == null) {
            statement.a.bindNull(8);
        } else {
            long tmp_8 = value.getStartTime();
            statement.a.bindLong(8, tmp_8);
        }
        if (value.getExpiryTime() == null) {
            statement.a.bindNull(9);
        } else {
            long tmp_9 = value.getExpiryTime();
            statement.a.bindLong(9, tmp_9);
        }
        if (value.getDataInfo() == null) {
            statement.a.bindNull(10);
        } else {
            String tmp_10 = value.getDataInfo();
            statement.a.bindString(10, tmp_10);
        }
    }

    @Override
    public String b() {
        // A row that conflicts on a key is replaced by the new values.
        return "INSERT OR REPLACE INTO `PayInfo` (`productId`,`type`,`status`,`ok`,`autoRenewing`,`cancelReason`,`ptime`,`stime`,`etime`,`data`) VALUES (?,?,?,?,?,?,?,?,?,?)";
    }
}
