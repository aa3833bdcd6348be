/*
 * Turns a tapped index label into a scroll of one of two app lists. The apps list is searched, the
 * owner leads to the fragment holding the RecyclerView, and items only bounds the result for the
 * "#" label. Kind 0 scrolls a flat list where an app's index is its position. Kind 1 turns the
 * found app index into a row position and scrolls with a dimension offset. For both kinds, "#"
 * jumps past the Latin-letter names, "↑" goes to the top, and any other label goes to the first
 * name that starts with it.
 */
package unnamed;

import com.miderex.vpnmaster.R;
import android.content.Context;
import android.content.res.Resources;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.miderex.vpnmaster.home.model.AppInfo;

import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;
import java.util.regex.Pattern;

import app.filter.ui.AppListObserver;
import app.home.coroutine.LauncherFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

public final class AppIndexScroller extends Lambda implements Function1 {
    /**
     * Selects the branch in invoke: 0 for the list reached through an AppListObserver, 1 for the
     * one reached through a LauncherFragment.LetterIndexHandler; the owner must be of the matching
     * type.
     */
    public final int kind;
    public final Object apps;
    public final Object owner;
    /**
     * Read only for its size when resolving "#"; its entries are never searched.
     */
    public final Object items;

    public AppIndexScroller(int i, Object obj, Object obj2, Object obj3) {
        // Arity 1 matches the single label argument of Function1.
        super(1);
        this.kind = i;
        this.apps = obj;
        this.owner = obj2;
        this.items = obj3;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0: {
                String it2 = (String) obj;
                int i4;
                // The hash is checked before equals; a one-character string hashes to its char
                // code, so 35 pairs with "#" and 8593 with "↑".
                int iHashCode = it2.hashCode();
                if (iHashCode == 35 && it2.equals("#")) {
                    List list3 = (List) this.apps;
                    // Starting the iterator past the end makes previous() walk from the last app
                    // backwards, and right after previous() nextIndex() is that element's own
                    // index. For names [Zoom, Mail, 123] the walk skips "123", stops at "Mail" and
                    // yields 1.
                    ListIterator listIterator = list3.listIterator(list3.size());
                    int lastIndex = -1;
                    while (listIterator.hasPrevious()) {
                        String name3 = ((AppInfo) listIterator.previous()).getName();
                        if (name3 != null) {
                            Pattern patternCompile = Pattern.compile("^[a-zA-Z].*");
                            if (patternCompile.matcher(name3).matches()) {
                                lastIndex = listIterator.nextIndex();
                                break;
                            }
                        }
                    }
                    // the entry after the last name that starts with a Latin letter, if there is one
                    i4 = lastIndex + 1;
                    // If the next entry would fall outside items, the Latin-letter entry itself is
                    // used. With no Latin name, lastIndex is -1, so i4 is 0 for a non-empty items
                    // list and -1 for an empty one, which then skips the scroll.
                    if (i4 >= ((List) this.items).size()) {
                        i4 = lastIndex;
                    }
                } else if (iHashCode == 8593 && it2.equals("↑")) {
                    i4 = 0;
                } else {
                    // Linear search from the front: i4 counts the entries passed and becomes -1
                    // when nothing matches, which skips the scroll below.
                    Iterator it4 = ((List) this.apps).iterator();
                    i4 = 0;
                    while (true) {
                        if (!it4.hasNext()) {
                            i4 = -1;
                            break;
                        }
                        String name2 = ((AppInfo) it4.next()).getName();
                        boolean z;
                        if (name2 != null) {
                            Locale locale = Locale.ENGLISH;
                            // Upper-casing with the English locale before the case-sensitive
                            // prefix test lets "chrome" match label "C"; null names never match.
                            String strUpperCase = name2.toUpperCase(locale);
                            z = StringsKt.startsWith(strUpperCase, it2, false);
                        } else {
                            z = false;
                        }
                        if (z) {
                            break;
                        }
                        i4++;
                    }
                }
                if (i4 != -1) {
                    // Each lookup can yield null when the view is gone or its layout manager is
                    // not linear; then nothing scrolls.
                    RecyclerView recyclerView = (RecyclerView) ((AppListObserver) this.owner).fragment._$_findCachedViewById(R.id.rv_proxy_apps);
                    RecyclerView.LayoutManager layoutManager = recyclerView != null ? recyclerView.getLayoutManager() : null;
                    LinearLayoutManager linearLayoutManager = layoutManager instanceof LinearLayoutManager ? (LinearLayoutManager) layoutManager : null;
                    if (linearLayoutManager != null) {
                        // Offset 0 puts the target entry flush with the list's top edge.
                        linearLayoutManager.scrollToPositionWithOffset(i4, 0);
                    }
                }
                return unit;
            }
            case 1: {
                String it5 = (String) obj;
                int i4;
                int iHashCode2 = it5.hashCode();
                if (iHashCode2 == 35 && it5.equals("#")) {
                    List list3 = (List) this.apps;
                    ListIterator listIterator = list3.listIterator(list3.size());
                    int lastIndex = -1;
                    while (listIterator.hasPrevious()) {
                        String name3 = ((AppInfo) listIterator.previous()).getName();
                        if (name3 != null) {
                            Pattern patternCompile = Pattern.compile("^[a-zA-Z].*");
                            if (patternCompile.matcher(name3).matches()) {
                                lastIndex = listIterator.nextIndex();
                                break;
                            }
                        }
                    }
                    // the entry after the last name that starts with a Latin letter, if there is one
                    int i6 = lastIndex + 1;
                    // Here the bound test keeps the original lastIndex when the next index is out
                    // of range. With the last Latin name at index 12 and more than 13 items,
                    // lastIndex becomes 13 and the row is 13 / 5 + 4 = 6.
                    if (i6 < ((List) this.items).size()) {
                        lastIndex = i6;
                    }
                    // five entries per row below four leading rows
                    i4 = lastIndex != -1 ? (lastIndex / 5) + 4 : -1;
                } else if (iHashCode2 == 8593 && it5.equals("↑")) {
                    i4 = 0;
                } else {
                    Iterator it7 = ((List) this.apps).iterator();
                    int i7 = 0;
                    while (true) {
                        if (!it7.hasNext()) {
                            i7 = -1;
                            break;
                        }
                        String name4 = ((AppInfo) it7.next()).getName();
                        boolean z;
                        if (name4 != null) {
                            Locale locale = Locale.ENGLISH;
                            String strUpperCase = name4.toUpperCase(locale);
                            z = StringsKt.startsWith(strUpperCase, it5, false);
                        } else {
                            z = false;
                        }
                        if (z) {
                            break;
                        }
                        i7++;
                    }
                    // Same row mapping for a letter match: an app at index 7 lands on row 7 / 5 +
                    // 4 = 5, and no match stays -1.
                    i4 = i7 != -1 ? (i7 / 5) + 4 : -1;
                }
                if (i4 != -1) {
                    RecyclerView recyclerView2 = (RecyclerView) ((LauncherFragment.LetterIndexHandler) this.owner).this$0._$_findCachedViewById(R.id.rv);
                    RecyclerView.LayoutManager layoutManager2 = recyclerView2 != null ? recyclerView2.getLayoutManager() : null;
                    LinearLayoutManager linearLayoutManager2 = layoutManager2 instanceof LinearLayoutManager ? (LinearLayoutManager) layoutManager2 : null;
                    if (linearLayoutManager2 != null) {
                        Context context2 = ((LauncherFragment.LetterIndexHandler) this.owner).this$0.getContext();
                        Resources resources;
                        // The offset is letter_index_offset in pixels, truncated to int, or 0 when
                        // the fragment has no context.
                        linearLayoutManager2.scrollToPositionWithOffset(i4, (context2 == null || (resources = context2.getResources()) == null) ? 0 : (int) resources.getDimension(R.dimen.letter_index_offset));
                    }
                }
                String tag = ((LauncherFragment.LetterIndexHandler) this.owner).this$0.tag;
                return unit;
            }
            default:
                // Any kind other than 0 or 1 throws a NullPointerException.
                throw null;
        }
    }
}
