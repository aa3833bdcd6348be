/*
 * Comparator whose kind selects one ordering among many element types. Every case delegates the
 * actual comparison to CoroutineUtils.I. Kinds that pass the second element first reverse the
 * order compared with passing (t3, t4). Several kinds are duplicates: 2 and 17, 3 and 4, 5 to 8,
 * and 10 and 11.
 */
package unnamed;

import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.SkuDetails;
import com.miderex.core.model.ProxyQos;
import com.miderex.vpnmaster.activities.model.RewardedRecord;
import com.miderex.vpnmaster.home.model.AppInfo;

import app.ads.CoroutineUtils;

import java.lang.reflect.Constructor;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public final class SortComparator<T> implements Comparator<T> {
    public final int kind;

    public SortComparator(int i) {
        this.kind = i;
    }

    @Override
    public final int compare(T t, T t2) {
        String str = null;
        T t3 = t;
        T t4 = t2;
        // Elements must match the type expected by the kind, or the casts throw a
        // ClassCastException. Unknown kinds throw a NullPointerException.
        switch (this.kind) {
            case 0: {
                // Descending by the size of the map in the triple's third slot.
                HashMap hashMap = (HashMap) ((kotlin.Triple) t4).getThird();
                // A null map counts as size 0, so it sorts like an empty map.
                Integer size = hashMap != null ? hashMap.size() : 0;
                HashMap hashMap2 = (HashMap) ((kotlin.Triple) t3).getThird();
                return CoroutineUtils.I(size, hashMap2 != null ? hashMap2.size() : 0);
            }
            case 1:
                // Map entries are ordered by their String keys, compared in (t3, t4) order.
                return CoroutineUtils.I((String) ((Map.Entry) t3).getKey(), (String) ((Map.Entry) t4).getKey());
            case 2:
                // Arguments are swapped, reversing the record-time order. Kind 17 repeats this.
                return CoroutineUtils.I(((RewardedRecord.Record) t4).getRecordTime(),
                        ((RewardedRecord.Record) t3).getRecordTime());
            case 3:
                // Package-name order. Kind 4 is identical.
                return CoroutineUtils.I(((AppInfo) t3).getPackageName(), ((AppInfo) t4).getPackageName());
            case 4:
                return CoroutineUtils.I(((AppInfo) t3).getPackageName(), ((AppInfo) t4).getPackageName());
            case 5:
            case 6:
            case 7:
            case 8:
                // Kinds 5 to 8 compare the elements themselves as Strings.
                return CoroutineUtils.I((String) t3, (String) t4);
            case 9: {
                // String.valueOf turns a null name into "null", so kind 9 sorts such entries as
                // the text "NULL" after uppercasing.
                String name1 = String.valueOf(((AppInfo) t3).getName());
                // Locale.ENGLISH makes uppercasing independent of the device locale, for example
                // the Turkish dotted i. Uppercasing both names gives a case-insensitive
                // comparison.
                Locale locale = Locale.ENGLISH;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(locale, "Locale.ENGLISH");
                String upper1 = name1.toUpperCase(locale);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(upper1, "(this as java.lang.String).toUpperCase(locale)");
                String name2 = String.valueOf(((AppInfo) t4).getName());
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(locale, "Locale.ENGLISH");
                String upper2 = name2.toUpperCase(locale);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(upper2, "(this as java.lang.String).toUpperCase(locale)");
                return CoroutineUtils.I(upper1, upper2);
            }
            case 10:
            case 11:
                return CoroutineUtils.I((String) t3, (String) t4);
            case 12: {
                // Unlike kind 9, a null name stays null and is handed to CoroutineUtils.I as is.
                String name = ((AppInfo) t3).getName();
                String upperName;
                if (name != null) {
                    Locale locale = Locale.ENGLISH;
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(locale, "Locale.ENGLISH");
                    upperName = name.toUpperCase(locale);
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(upperName, "(this as java.lang.String).toUpperCase(locale)");
                } else {
                    upperName = null;
                }
                String otherName = ((AppInfo) t4).getName();
                if (otherName != null) {
                    Locale locale = Locale.ENGLISH;
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(locale, "Locale.ENGLISH");
                    str = otherName.toUpperCase(locale);
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(str, "(this as java.lang.String).toUpperCase(locale)");
                }
                return CoroutineUtils.I(upperName, str);
            }
            case 13:
                // QoS entries ordered by drop rate, in (t3, t4) order.
                return CoroutineUtils.I(((ProxyQos) t3).getDropRate(), ((ProxyQos) t4).getDropRate());
            case 14:
                // Raw names: case-sensitive, unlike kinds 9 and 12.
                return CoroutineUtils.I(((AppInfo) t3).getName(), ((AppInfo) t4).getName());
            case 15:
                // Swapped arguments reverse the purchase-time order.
                return CoroutineUtils.I(((PurchaseHistoryRecord) t4).getPurchaseTime(), ((PurchaseHistoryRecord) t3).getPurchaseTime());
            case 16:
                // Swapped arguments reverse the price order. Prices are in micros, for example
                // 990000 for 0.99.
                return CoroutineUtils.I(((SkuDetails) t4).getPriceAmountMicros(), ((SkuDetails) t3).getPriceAmountMicros());
            case 17:
                return CoroutineUtils.I(((RewardedRecord.Record) t4).getRecordTime(),
                        ((RewardedRecord.Record) t3).getRecordTime());
            case 18:
                // Constructors ordered by parameter count, with swapped arguments reversing that
                // order.
                return CoroutineUtils.I(((Constructor) t4).getParameterTypes().length,
                        ((Constructor) t3).getParameterTypes().length);
            default:
                throw null;
        }
    }
}
