/*
 * Orders CityAndServersVo2 rows for two server lists, with owner supplying the reference order of
 * categories. Type 1 groups rows by category: the title row leads its category and the cities
 * follow by name. Type 0 first puts recommended rows ahead, then groups by category the same way.
 * Inside a category, type 0 puts premium cities first, then orders by city name, then by the id of
 * the first server. Between categories, each category's first index in the owner's list decides,
 * with names compared in English uppercase as a fallback.
 */
package unnamed;

import com.miderex.vpnmaster.location.model.CityAndServersVo2;
import com.miderex.vpnmaster.location.model.ServersList;

import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

import app.location.adapter.FreeServersAdapter;
import app.location.adapter.ServerListAdapter;
import kotlin.collections.CollectionsKt;

public final class ServerListComparator<T> implements Comparator {
    public final int type;
    /**
     * Must be a ServerListAdapter for type 1 and a FreeServersAdapter for type 0, because each
     * branch casts it.
     */
    public final Object owner;

    public ServerListComparator(int i, Object obj) {
        this.type = i;
        this.owner = obj;
    }

    @Override // java.util.Comparator
    public final int compare(Object o, Object o1) {
        int type = this.type;
        String s = "";
        // i doubles as the result. It stays 0 when both categories are null, is set to -1 when the
        // first row sorts first, and is reused as the second category's index.
        int i = 0;
        if (type != 0) {
            if (type != 1) {
                throw null;
            }
            CityAndServersVo2 vo = (CityAndServersVo2) o;
            CityAndServersVo2 vo1 = (CityAndServersVo2) o1;
            String category = vo.getCategory();
            String category1 = vo1.getCategory();
            // Two null categories skip this block and compare equal, since i stays 0.
            if (category != null || category1 != null) {
                // Leaving this block sorts the first item before the second
                sortsFirst: {
                    // A null first category with a non-null second fails this test and exits to
                    // -1, and the reverse returns 1, so rows without a category sort ahead.
                    if (category != null || category1 == null) {
                        if (category1 == null && category != null) {
                            return 1;
                        }
                        Intrinsics.checkNotNull(category);
                        Intrinsics.checkNotNull(category1);
                        // Within one category the title row leads. Two non-title rows compare by
                        // city name, where a null first name makes the pair equal and a null
                        // second name counts as empty. Two title rows fall through and compare
                        // equal by category index.
                        if (category.compareTo(category1) == 0) {
                            if (vo.isTitle() && !vo1.isTitle()) {
                                break sortsFirst;
                            }
                            if (vo1.isTitle() && !vo.isTitle()) {
                                return 1;
                            }
                            if (!vo1.isTitle() && !vo.isTitle()) {
                                String cityName = vo.getCityName();
                                if (cityName != null) {
                                    String cityName1 = vo1.getCityName();
                                    i = cityName.compareTo(cityName1 != null ? cityName1 : s);
                                }
                                return i;
                            }
                        }
                        // Categories follow the order of their first appearance in the adapter
                        Iterator<CityAndServersVo2> iterator = ((ServerListAdapter) owner).items.iterator();
                        // Linear scan: i1 becomes the index of the first item with the first
                        // category, or -1 if none. The second loop does the same for category1
                        // into i, which is still 0 here.
                        int i1 = 0;
                        while (true) {
                            if (!iterator.hasNext()) {
                                i1 = -1;
                                break;
                            }
                            if (Intrinsics.areEqual(iterator.next().getCategory(), category)) {
                                break;
                            }
                            i1++;
                        }
                        Iterator<CityAndServersVo2> iterator1 = ((ServerListAdapter) owner).items.iterator();
                        while (true) {
                            if (!iterator1.hasNext()) {
                                i = -1;
                                break;
                            }
                            if (Intrinsics.areEqual(iterator1.next().getCategory(), category1)) {
                                break;
                            }
                            i++;
                        }
                        // A found first category with a missing second skips this branch and exits
                        // to -1, so categories present in the adapter precede absent ones.
                        // Example: indices 2 and 5 give -3. Two absent categories compare by
                        // uppercased name.
                        if (i1 < 0 || i != -1) {
                            if (i1 == -1 && i >= 0) {
                                return 1;
                            }
                            if (i1 >= 0 && i >= 0) {
                                return i1 - i;
                            }
                            Locale locale = Locale.ENGLISH;
                            String s1 = category.toUpperCase(locale);
                            String s2 = category1.toUpperCase(locale);
                            return s1.compareTo(s2);
                        }
                    }
                }
                // Every break out of sortsFirst and every failed test in it lands here, and -1
                // puts the first row ahead.
                i = -1;
            }
            return i;
        }
        // Type 0 follows the same steps with added rules: recommended rows first, and premium,
        // name and first server id inside a category.
        CityAndServersVo2 vo = (CityAndServersVo2) o;
        CityAndServersVo2 vo1 = (CityAndServersVo2) o1;
        String category = vo.getCategory();
        String category1 = vo1.getCategory();
        if (category != null || category1 != null) {
            // Leaving this block sorts the first item before the second
            sortsFirst: {
                if (category != null || category1 == null) {
                    if (category1 == null && category != null) {
                        return 1;
                    }
                    // Checked after the null-category test but before the category itself. A
                    // recommended row with a non-recommended partner exits to -1 and the reverse
                    // returns 1, so recommended rows lead whatever their categories.
                    if (!vo.isRecommended() || vo1.isRecommended()) {
                        if (!vo.isRecommended() && vo1.isRecommended()) {
                            return 1;
                        }
                        Intrinsics.checkNotNull(category);
                        Intrinsics.checkNotNull(category1);
                        if (category.compareTo(category1) == 0) {
                            if (vo.isTitle() && !vo1.isTitle()) {
                                break sortsFirst;
                            }
                            if (vo1.isTitle() && !vo.isTitle()) {
                                return 1;
                            }
                            if (!vo1.isTitle() && !vo.isTitle()) {
                                // Among non-title rows of one category, premium rows come before
                                // others. Null city names then count as empty.
                                if (vo.isPremium() && !vo1.isPremium()) {
                                    break sortsFirst;
                                }
                                if (!vo.isPremium() && vo1.isPremium()) {
                                    return 1;
                                }
                                String cityName = vo.getCityName();
                                if (cityName == null) {
                                    cityName = "";
                                }
                                String cityName1 = vo1.getCityName();
                                if (cityName1 != null) {
                                    s = cityName1;
                                }
                                List<ServersList.Server> serversList = vo.getServersList();
                                ServersList.Server server;
                                int serverId;
                                // A missing or empty server list gives id 0 for either row.
                                // Example: two rows for one city with first server ids 7 and 3
                                // give 1, so the row with id 3 comes first.
                                if (serversList != null && (server = CollectionsKt.firstOrNull(serversList)) != null) {
                                    serverId = server.getServerId();
                                } else {
                                    serverId = 0;
                                }
                                List<ServersList.Server> serversList1 = vo1.getServersList();
                                if (serversList1 != null) {
                                    ServersList.Server server1 = CollectionsKt.firstOrNull(serversList1);
                                    if (server1 != null) {
                                        i = server1.getServerId();
                                    }
                                }
                                // Same city: fall back to the id of the first server
                                return !Intrinsics.areEqual(cityName, s) ? cityName.compareTo(s) : Intrinsics.compare(serverId, i);
                            }
                        }
                        // Categories follow the order of their first appearance in the adapter
                        Iterator<CityAndServersVo2> iterator = ((FreeServersAdapter) owner).categoryHeaders.iterator();
                        // Same scans as type 1, but over categoryHeaders instead of items, with
                        // the same outcome rules below.
                        int i1 = 0;
                        while (true) {
                            if (!iterator.hasNext()) {
                                i1 = -1;
                                break;
                            }
                            if (Intrinsics.areEqual(iterator.next().getCategory(), category)) {
                                break;
                            }
                            i1++;
                        }
                        Iterator<CityAndServersVo2> iterator1 = ((FreeServersAdapter) owner).categoryHeaders.iterator();
                        while (true) {
                            if (!iterator1.hasNext()) {
                                i = -1;
                                break;
                            }
                            if (Intrinsics.areEqual(iterator1.next().getCategory(), category1)) {
                                break;
                            }
                            i++;
                        }
                        if (i1 < 0 || i != -1) {
                            if (i1 == -1 && i >= 0) {
                                return 1;
                            }
                            if (i1 >= 0 && i >= 0) {
                                return i1 - i;
                            }
                            Locale locale = Locale.ENGLISH;
                            String s1 = category.toUpperCase(locale);
                            String s2 = category1.toUpperCase(locale);
                            return s1.compareTo(s2);
                        }
                    }
                }
            }
            i = -1;
        }
        return i;
    }
}
