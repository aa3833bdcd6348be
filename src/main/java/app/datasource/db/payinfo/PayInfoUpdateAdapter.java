/*
 * Binds a PayInfoEntity to a single UPDATE keyed on productId, so that PayInfoDaoImpl.update can
 * write it back. Each null field becomes SQL NULL, and autoRenewing becomes 1 or 0.
 */
package app.datasource.db.payinfo;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.miderex.vpnmaster.datasource.db.entity.PayInfoEntity;

public class PayInfoUpdateAdapter extends EntityDeletionOrUpdateAdapter<PayInfoEntity> {
    /**
     * Creates an UpdateAdapter for the given database.
     */
    public PayInfoUpdateAdapter(PayInfoDaoImpl __db, RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        // productId appears twice: placeholder 1 sets the new value and placeholder 11 selects the
        // row. Both come from the same getter, so the key is never changed. OR REPLACE makes a
        // uniqueness conflict delete the clashing row instead of failing.
        return "UPDATE OR REPLACE `PayInfo` SET `productId` = ?,`type` = ?,`status` = ?,`ok` = ?,`autoRenewing` = ?,`cancelReason` = ?,`ptime` = ?,`stime` = ?,`etime` = ?,`data` = ? WHERE `productId` = ?";
    }

    @Override
    public void bind(SupportSQLiteStatement stmt, PayInfoEntity value) {
        // Placeholders are numbered from 1 in the order of the SQL above, and every bind must keep
        // that order.
        if (value.getProductId() == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindString(1, value.getProductId());
        }
        if (value.getProductType() == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindLong(2, value.getProductType());
        }
        if (value.getProductStatus() == null) {
            stmt.bindNull(3);
        } else {
            stmt.bindLong(3, value.getProductStatus());
        }
        if (value.isAcknowledged() == null) {
            stmt.bindNull(4);
        } else {
            stmt.bindLong(4, value.isAcknowledged());
        }
        // Booleans become integers: true binds 1, false binds 0 and null binds NULL, matching how
        // getAll reads them back.
        final Integer _tmp;
        if (value.getAutoRenewing() == null) {
            _tmp = null;
        } else {
            _tmp = ((value.getAutoRenewing()) ? 1 : 0);
        }
        if (_tmp == null) {
            stmt.bindNull(5);
        } else {
            stmt.bindLong(5, _tmp);
        }
        if (value.getCancelReason() == null) {
            stmt.bindNull(6);
        } else {
            stmt.bindLong(6, value.getCancelReason());
        }
        if (value.getPurchaseTime() == null) {
            stmt.bindNull(7);
        } else {
            stmt.bindLong(7, value.getPurchaseTime());
        }
        if (value.getStartTime() == null) {
            stmt.bindNull(8);
        } else {
            stmt.bindLong(8, value.getStartTime());
        }
        if (value.getExpiryTime() == null) {
            stmt.bindNull(9);
        } else {
            stmt.bindLong(9, value.getExpiryTime());
        }
        if (value.getDataInfo() == null) {
            stmt.bindNull(10);
        } else {
            stmt.bindString(10, value.getDataInfo());
        }
        // Binds the WHERE key; with a null productId the comparison with NULL is never true, so no
        // row is updated.
        if (value.getProductId() == null) {
            stmt.bindNull(11);
        } else {
            stmt.bindString(11, value.getProductId());
        }
    }
}
