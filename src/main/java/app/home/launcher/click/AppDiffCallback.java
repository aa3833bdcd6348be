/*
 * Lets DiffUtil compare two launcher grids built from flat app lists. Rows 0, 2 and 3 are fixed
 * rows that match only the same index. Every other row holds five apps. Two such rows match when
 * their five slots, padded with null past the end, are equal element by element. Items and
 * contents use the same test, so a row whose apps changed is never reported as the same item with
 * new contents.
 */
package app.home.launcher.click;

import com.miderex.vpnmaster.home.model.AppInfo;

import app.ads.CoroutineUtils;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import androidx.recyclerview.widget.DiffUtil;

public final class AppDiffCallback extends DiffUtil.Callback {
    public final List<AppInfo> oldList;
    public final List<AppInfo> newList;

    public AppDiffCallback(List<AppInfo> oldList, List<AppInfo> newList) {
        this.oldList = oldList;
        this.newList = newList;
    }

    @Override
    public int getNewListSize() {
        List<AppInfo> list = this.newList;
        // Five apps per row, rounded up, plus the three fixed rows. For example, 12 apps give
        // ceil(2.4) = 3 app rows, so 6 rows; a null or empty list gives 3.
        return ((int) (float) Math.ceil((list != null ? list.size() : 0) / 5.0F)) + 3;
    }

    @Override
    public int getOldListSize() {
        List<AppInfo> list = this.oldList;
        return ((int) (float) Math.ceil((list != null ? list.size() : 0) / 5.0F)) + 3;
    }

    @Override
    public boolean areItemsTheSame(int i, int i2) {
        if (i == 0 && i2 == 0) {
            return true;
        }
        if (2 == i && 2 == i2) {
            return true;
        }
        if (3 == i && 3 == i2) {
            return true;
        }
        // A fixed row never matches an app row, and two fixed rows with different indexes never
        // match each other.
        if (0 == i || 2 == i || 3 == i || 0 == i2 || 2 == i2 || 3 == i2) {
            return false;
        }
        // Each app row holds five entries: row 1 starts at 0, later rows at (row - 3) * 5
        kotlin.ranges.IntRange cVar = new kotlin.ranges.IntRange(i == 1 ? 0 : (i - 3) * 5, (i != 1 ? (i - 3) * 5 : 0) + 4);
        ArrayList arrayList = new ArrayList(CoroutineUtils.collectionSizeOrDefault(cVar, 10));
        Iterator it = cVar.iterator();
        while (it.hasNext()) {
            int index = ((kotlin.collections.IntIterator) it).nextInt();
            List<AppInfo> list = this.oldList;
            // Slots past the end become null. With 12 apps, row 5 is [app10, app11, null, null,
            // null], so a last row that shrank compares unequal.
            arrayList.add(index < (list != null ? list.size() : 0) ? this.oldList.get(index) : null);
        }
        kotlin.ranges.IntRange cVar2 = new kotlin.ranges.IntRange(i2 == 1 ? 0 : (i2 - 3) * 5, (i2 != 1 ? (i2 - 3) * 5 : 0) + 4);
        ArrayList arrayList2 = new ArrayList(CoroutineUtils.collectionSizeOrDefault(cVar2, 10));
        Iterator it2 = cVar2.iterator();
        while (it2.hasNext()) {
            int index2 = ((kotlin.collections.IntIterator) it2).nextInt();
            List<AppInfo> list2 = this.newList;
            arrayList2.add(index2 < (list2 != null ? list2.size() : 0) ? this.newList.get(index2) : null);
        }
        // Relies on AppInfo equality and on order: the same five apps in another order do not
        // match.
        return Intrinsics.areEqual(arrayList, arrayList2);
    }

    @Override
    public boolean areContentsTheSame(int i, int i2) {
        if (i == 0 && i2 == 0) {
            return true;
        }
        if (2 == i && 2 == i2) {
            return true;
        }
        if (3 == i && 3 == i2) {
            return true;
        }
        if (0 == i || 2 == i || 3 == i || 0 == i2 || 2 == i2 || 3 == i2) {
            return false;
        }
        // Uses the same row-to-slot mapping as areItemsTheSame, so contents match exactly when the
        // items do.
        kotlin.ranges.IntRange cVar = new kotlin.ranges.IntRange(i == 1 ? 0 : (i - 3) * 5, (i != 1 ? (i - 3) * 5 : 0) + 4);
        ArrayList arrayList = new ArrayList(CoroutineUtils.collectionSizeOrDefault(cVar, 10));
        Iterator it = cVar.iterator();
        while (it.hasNext()) {
            int index = ((kotlin.collections.IntIterator) it).nextInt();
            List<AppInfo> list = this.oldList;
            arrayList.add(index < (list != null ? list.size() : 0) ? this.oldList.get(index) : null);
        }
        kotlin.ranges.IntRange cVar2 = new kotlin.ranges.IntRange(i2 == 1 ? 0 : (i2 - 3) * 5, (i2 != 1 ? (i2 - 3) * 5 : 0) + 4);
        ArrayList arrayList2 = new ArrayList(CoroutineUtils.collectionSizeOrDefault(cVar2, 10));
        Iterator it2 = cVar2.iterator();
        while (it2.hasNext()) {
            int index2 = ((kotlin.collections.IntIterator) it2).nextInt();
            List<AppInfo> list2 = this.newList;
            arrayList2.add(index2 < (list2 != null ? list2.size() : 0) ? this.newList.get(index2) : null);
        }
        return Intrinsics.areEqual(arrayList, arrayList2);
    }
}
