/*
 * Lets DiffUtil compare two snapshots of the server list while accounting for the fixed Try row at
 * adapter position 0. Both sizes add one for that row, and item positions are shifted down by one
 * into the lists. Position 0 matches only position 0. Title rows match when their categories are
 * equal. Any other rows must be equal and also share the flag's pickNonNull value and the city
 * name. Both callbacks apply the same test.
 */
package app.location.adapter;

import com.miderex.vpnmaster.location.model.CityAndServersVo2;

import java.util.List;

import app.pool.AppUtils;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import androidx.recyclerview.widget.DiffUtil;

public final class ServerDiffCallback2 extends DiffUtil.Callback {
    public final List<CityAndServersVo2> newList;
    public final List<CityAndServersVo2> oldList;

    public ServerDiffCallback2(List<CityAndServersVo2> list, List<CityAndServersVo2> list2) {
        this.oldList = list;
        this.newList = list2;
    }

    // Size of the new list plus the Try row
    @Override
    public int getNewListSize() {
        // A null list gives 0, not 1, so even the Try row is absent on that side. For example, a
        // list of 3 cities gives 4.
        List<CityAndServersVo2> list = this.newList;
        if (list != null) {
            return list.size() + 1;
        }
        return 0;
    }

    // Size of the old list plus the Try row
    @Override
    public int getOldListSize() {
        List<CityAndServersVo2> list = this.oldList;
        if (list != null) {
            return list.size() + 1;
        }
        return 0;
    }

    @Override
    public boolean areItemsTheSame(int i, int i2) {
        // Try Button
        if (i == 0 && i2 == 0) {
            return true;
        }

        // Compare Items except Try
        if (i != 0 && i2 != 0) {
            // Adapter position p reads list index p - 1 because the Try row holds position 0. For
            // example, positions 1 and 3 read old item 0 and new item 2.
            CityAndServersVo2 oldItem = null;
            CityAndServersVo2 newItem = null;
            List oldList = this.oldList;
            if (oldList != null) {
                oldItem = (CityAndServersVo2) oldList.get(i - 1);
            }
            List newList = this.newList;
            if (newList != null) {
                newItem = (CityAndServersVo2) newList.get(i2 - 1);
            }
            CityAndServersVo2 oldItem2 = oldItem;
            CityAndServersVo2 newItem2 = newItem;
            // Two title rows count as the same when their categories match, whatever else differs
            // between them.
            if (oldItem2 != null && oldItem2.isTitle() && newItem2 != null && newItem2.isTitle()) {
                return Intrinsics.areEqual(oldItem2.getCategory(), newItem2.getCategory());
            }
            // For other pairs, including a title paired with a city, equals() must hold first. The
            // pickNonNull flag values and the city names are then checked in turn.
            if (!Intrinsics.areEqual(oldItem, newItem)) return false;
            Pair<String, Integer> oldFlag = oldItem2 != null ? oldItem2.getFlag() : null;
            Pair<String, Integer> newFlag = newItem2 != null ? newItem2.getFlag() : null;
            if (!Intrinsics.areEqual(oldFlag != null ? AppUtils.pickNonNull(oldFlag) : null,
                    newFlag != null ? AppUtils.pickNonNull(newFlag) : null)) return false;
            return Intrinsics.areEqual(oldItem2 != null ? oldItem2.getCityName() : null,
                    newItem2 != null ? newItem2.getCityName() : null);
        }

        // Not Equal between Try and non-Try
        return false;
    }

    /**
     * This repeats areItemsTheSame exactly. Every pair reported as the same item is therefore also
     * reported unchanged, so DiffUtil dispatches only inserts, removals and moves, never change
     * updates.
     */
    @Override
    public boolean areContentsTheSame(int i, int i2) {
        // Try Button
        if (i == 0 && i2 == 0) {
            return true;
        }

        // Compare Items except Try
        if (i != 0 && i2 != 0) {
            CityAndServersVo2 oldItem = null;
            CityAndServersVo2 newItem = null;
            List oldList = this.oldList;
            if (oldList != null) {
                oldItem = (CityAndServersVo2) oldList.get(i - 1);
            }
            List newList = this.newList;
            if (newList != null) {
                newItem = (CityAndServersVo2) newList.get(i2 - 1);
            }
            CityAndServersVo2 oldItem2 = oldItem;
            CityAndServersVo2 newItem2 = newItem;
            if (oldItem2 != null && oldItem2.isTitle() && newItem2 != null && newItem2.isTitle()) {
                return Intrinsics.areEqual(oldItem2.getCategory(), newItem2.getCategory());
            }
            if (!Intrinsics.areEqual(oldItem, newItem)) return false;
            Pair<String, Integer> oldFlag = oldItem2 != null ? oldItem2.getFlag() : null;
            Pair<String, Integer> newFlag = newItem2 != null ? newItem2.getFlag() : null;
            if (!Intrinsics.areEqual(oldFlag != null ? AppUtils.pickNonNull(oldFlag) : null,
                    newFlag != null ? AppUtils.pickNonNull(newFlag) : null)) return false;
            return Intrinsics.areEqual(oldItem2 != null ? oldItem2.getCityName() : null,
                    newItem2 != null ? newItem2.getCityName() : null);
        }

        // Not Equal between Try and non-Try
        return false;
    }
}
