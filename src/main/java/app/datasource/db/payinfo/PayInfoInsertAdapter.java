/*
 * Writes a PayInfoEntity as one PayInfo row and replaces any row that conflicts on a key. Each of
 * the ten fields is bound to the parameter at the same position in createQuery, and any null field
 * becomes SQL NULL.
 */
package app.datasource.db.payinfo;

import com.miderex.vpnmaster.datasource.db.entity.PayInfoEntity;

public class PayInfoInsertAdapter extends androidx.room.EntityInsertionAdapter<PayInfoEntity> {
    public PayInfoInsertAdapter(PayInfoDaoImpl dao, androidx.room.RoomDatabase database) {
        super(database);
    }

    /**
     * Fields map to columns as follows: productId to productId, productType to type, productStatus
     * to status, isAcknowledged to ok, autoRenewing to autoRenewing, cancelReason to cancelReason,
     * purchaseTime to ptime, startTime to stime, expiryTime to etime, and dataInfo to data.
     */
    @Override
    public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, PayInfoEntity value) {
        if (value.getProductId() == null) {
            statement.bindNull(1);
        } else {
            String tmp = value.getProductId();
            statement.bindString(1, tmp);
        }
        if (value.getProductType() == null) {
            statement.bindNull(2);
        } else {
            long tmp_1 = value.getProductType();
            statement.bindLong(2, tmp_1);
        }
        if (value.getProductStatus() == null) {
            statement.bindNull(3);
        } else {
            long tmp_2 = value.getProductStatus();
            statement.bindLong(3, tmp_2);
        }
        // isAcknowledged is numeric here, not a Boolean: it is checked for null and then widened
        // to long.
        if (value.isAcknowledged() == null) {
            statement.bindNull(4);
        } else {
            long tmp_3 = value.isAcknowledged();
            statement.bindLong(4, tmp_3);
        }
        final Integer tmp_4;
        // autoRenewing is a Boolean stored as 1 for true, 0 for false and NULL when unset.
        if (value.getAutoRenewing() == null) {
            tmp_4 = null;
        } else {
            tmp_4 = value.getAutoRenewing() ? 1 : 0;
        }
        if (tmp_4 == null) {
            statement.bindNull(5);
        } else {
            long tmp_5 = tmp_4;
            statement.bindLong(5, tmp_5);
        }
        if (value.getCancelReason() == null) {
            statement.bindNull(6);
        } else {
            long tmp_6 = value.getCancelReason();
            statement.bindLong(6, tmp_6);
        }
        // The three times are bound as longs with no unit conversion.
        if (value.getPurchaseTime() == null) {
            statement.bindNull(7);
        } else {
            long tmp_7 = value.getPurchaseTime();
            statement.bindLong(7, tmp_7);
        }
        if (value.getStartTime() == null) {
            statement.bindNull(8);
        } else {
            long tmp_8 = value.getStartTime();
            statement.bindLong(8, tmp_8);
        }
        if (value.getExpiryTime() == null) {
            statement.bindNull(9);
        } else {
            long tmp_9 = value.getExpiryTime();
            statement.bindLong(9, tmp_9);
        }
        // dataInfo is bound unchanged as text.
        if (value.getDataInfo() == null) {
            statement.bindNull(10);
        } else {
            String tmp_10 = value.getDataInfo();
            statement.bindString(10, tmp_10);
        }
    }

    @Override
    public String createQuery() {
        return "INSERT OR REPLACE INTO `PayInfo` (`productId`,`type`,`status`,`ok`,`autoRenewing`,`cancelReason`,`ptime`,`stime`,`etime`,`data`) VALUES (?,?,?,?,?,?,?,?,?,?)";
    }
}
