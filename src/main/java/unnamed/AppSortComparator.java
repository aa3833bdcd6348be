/*
 * Orders AppInfo entries for two lists. USAGE_ORDER puts apps with a positive used time first,
 * most used first, then whitelisted packages in whitelist order, then the rest by name in English
 * uppercase. PACKAGE_ORDER orders apps by their position in the share package list.
 */
package unnamed;

import com.miderex.vpnmaster.home.model.AppInfo;

import java.util.Comparator;
import java.util.Locale;

import app.vpn.home.AppsRepository;
import app.slider.InvitationViewModel;
import kotlin.collections.CollectionsKt;

public final class AppSortComparator<T> implements Comparator {
    public static final AppSortComparator USAGE_ORDER = new AppSortComparator(0);
    public static final AppSortComparator PACKAGE_ORDER = new AppSortComparator(1);
    public final int type;

    public AppSortComparator(int i) {
        this.type = i;
    }

    @Override // java.util.Comparator
    public final int compare(Object o, Object o1) {
        int i;
        int i2;
        AppInfo appInfo3 = (AppInfo) o;
        AppInfo appInfo4 = (AppInfo) o1;
        switch (this.type) {
            case 0:
                Integer usedTime = appInfo3.getUsedTime();
                if (usedTime != null) {
                    i = usedTime.intValue();
                } else {
                    i = 0;
                }
                Integer usedTime2 = appInfo4.getUsedTime();
                if (usedTime2 != null) {
                    i2 = usedTime2.intValue();
                } else {
                    i2 = 0;
                }
                // A missing used time counts as zero. Example: used times 0 and 5 give 1, so the
                // unused app sorts after. Used times 30 and 10 give 10 - 30 = -20, so the app with
                // 30 sorts first.
                if (i == 0 && i2 > 0) {
                    return 1;
                }
                if (i > 0 && i2 == 0) {
                    return -1;
                }
                if (i > 0 && i2 > 0) {
                    return i2 - i;
                }
                // indexOf returns -1 for a package that is not whitelisted. Listed apps come
                // before unlisted ones, and two listed apps keep whitelist order.
                int w = CollectionsKt.indexOf(AppsRepository.whitelistedPackages, appInfo3.getPackageName());
                int w2 = CollectionsKt.indexOf(AppsRepository.whitelistedPackages, appInfo4.getPackageName());
                if (w >= 0 && w2 == -1) {
                    return -1;
                }
                if (w == -1 && w2 >= 0) {
                    return 1;
                }
                if (w >= 0 && w2 >= 0) {
                    return w - w2;
                }
                // Names compare case-insensitively through Locale.ENGLISH uppercase. A null second
                // name counts as empty, and a null first name makes the pair equal.
                String name = appInfo3.getName();
                if (name != null) {
                    Locale locale = Locale.ENGLISH;
                    String upperCase = name.toUpperCase(locale);
                    String name2 = appInfo4.getName();
                    if (name2 != null) {
                        name2 = name2.toUpperCase(locale);
                    }
                    if (name2 == null) {
                        name2 = "";
                    }
                    return upperCase.compareTo(name2);
                }
                return 0;
            case 1:
                int w3 = CollectionsKt.indexOf(InvitationViewModel.sharePackages, appInfo3.getPackageName());
                // Packages absent from the list get index -1, so they sort before every listed
                // package. Example: -1 - 3 = -4.
                return w3 - CollectionsKt.indexOf(InvitationViewModel.sharePackages, appInfo4.getPackageName());
            default:
                throw null;
        }
    }
}
