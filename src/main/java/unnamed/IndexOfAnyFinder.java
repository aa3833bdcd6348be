/*
 * Search step for a CharSequence, given a start index. The kind decides what pattern holds: kind 0
 * treats it as a char array, and kind 1 treats it as a list of strings. ignoreCase is passed to
 * the matching calls. Both kinds return the same shape, a Pair of match index and match length, so
 * a caller can advance past either kind of match the same way.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;
import kotlin.collections.CollectionsKt;

public final class IndexOfAnyFinder extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final Object pattern;
    public final boolean ignoreCase;

    // Finds the first match at or after the start index; yields (index, match length) or null.
    @Override
    public final Object invoke(Object charSequence, Object i) {
        int length;
        Object str;
        Object str2;
        int i2 = 0;
        switch (this.kind) {
            case 0:
                CharSequence charSequence2 = (CharSequence) charSequence;
                int intValue = ((Number) i).intValue();
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(charSequence2, "$receiver");
                // indexOfAny returns a negative value when none of the chars occurs from intValue
                // onward. That value becomes a null result.
                int o = kotlin.text.StringsKt.indexOfAny(charSequence2, (char[]) this.pattern, intValue, this.ignoreCase);
                if (o < 0) {
                    return null;
                }
                Integer valueOf = Integer.valueOf(o);
                // A char match always covers one character. For example, "a,b" with ',' from index
                // 0 yields (1, 1).
                Integer valueOf2 = Integer.valueOf(1);
                return new kotlin.Pair<>(valueOf, valueOf2);
            case 1:
                CharSequence charSequence3 = (CharSequence) charSequence;
                int intValue2 = ((Number) i).intValue();
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(charSequence3, "$receiver");
                List list = (List) this.pattern;
                boolean z = this.ignoreCase;
                kotlin.Pair gVar = null;
                // Fast path: a single pattern searched case-sensitively uses plain indexOf instead
                // of testing every position.
                if (!z && list.size() == 1) {
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(list, "$this$single");
                    // single throws unless the list has exactly one element; the size check above
                    // guarantees that.
                    String str3 = (String) CollectionsKt.single(list);
                    int n = kotlin.text.StringsKt.indexOf(charSequence3, str3, intValue2, false);
                    if (n >= 0) {
                        gVar = new kotlin.Pair(Integer.valueOf(n), str3);
                    }
                } else {
                    // A negative start is clamped to 0. For example, -3 searches from index 0.
                    int i3 = intValue2 >= 0 ? intValue2 : 0;
                    // The range is inclusive up to length(). That lets an empty pattern string
                    // match at the very end of the text.
                    kotlin.ranges.IntProgression cVar = new kotlin.ranges.IntRange(i3, charSequence3.length());
                    // The two loops are identical except for the region-match call: String
                    // receivers use regionMatches, and other CharSequences use regionMatchesImpl.
                    if (charSequence3 instanceof String) {
                        int i4 = cVar.getLast();
                        int i5 = cVar.getStep();
                        // IntRange has step 1, so this reduces to start <= length. A start past
                        // the end skips the search, and gVar stays null.
                        if (i5 >= 0 ? i3 <= i4 : i3 >= i4) {
                            while (true) {
                                // At each position the list is scanned in order, and the first
                                // string that matches wins, not the longest. For example, with
                                // ["ab", "abc"] on "xabc" from 0, position 1 matches "ab" and the
                                // result is (1, 2).
                                Iterator it = list.iterator();
                                while (true) {
                                    if (!it.hasNext()) {
                                        str = null;
                                        break;
                                    }
                                    Object next = it.next();
                                    String str4 = (String) next;
                                    // i2 is always 0, so each candidate is compared from its first
                                    // char over its full length. A candidate that would run past
                                    // the end of the text does not match.
                                    if (kotlin.text.StringsKt.regionMatches(str4, i2, (String) charSequence3, i3, str4.length(), z)) {
                                        str = next;
                                        break;
                                    }
                                }
                                String str5 = (String) str;
                                if (str5 == null) {
                                    // Once the last position has been tried without a match, the
                                    // loop exits with gVar still null.
                                    if (i3 == i4) {
                                        break;
                                    }
                                    i3 += i5;
                                } else {
                                    gVar = new kotlin.Pair(Integer.valueOf(i3), str5);
                                    break;
                                }
                            }
                        }
                    } else {
                        int i6 = cVar.getLast();
                        int i7 = cVar.getStep();
                        if (i7 >= 0 ? i3 <= i6 : i3 >= i6) {
                            while (true) {
                                Iterator it2 = list.iterator();
                                while (true) {
                                    if (!it2.hasNext()) {
                                        str2 = null;
                                        break;
                                    }
                                    Object next2 = it2.next();
                                    String str6 = (String) next2;
                                    if (kotlin.text.StringsKt.regionMatchesImpl(str6, i2, charSequence3, i3, str6.length(), z)) {
                                        str2 = next2;
                                        break;
                                    }
                                }
                                String str7 = (String) str2;
                                if (str7 == null) {
                                    // Same end-of-range exit as the String branch.
                                    if (i3 == i6) {
                                        break;
                                    }
                                    i3 += i7;
                                } else {
                                    gVar = new kotlin.Pair(Integer.valueOf(i3), str7);
                                    break;
                                }
                            }
                        }
                    }
                }
                if (gVar == null) {
                    return null;
                }
                Object obj = gVar.getFirst();
                // The matched string itself is replaced by its length. For example, a match of
                // "abc" at 5 becomes (5, 3).
                length = ((String) gVar.getSecond()).length();
                return new kotlin.Pair<>(obj, Integer.valueOf(length));
            default:
                throw null;
        }
    }

    public IndexOfAnyFinder(int i, Object obj, boolean z) {
        super(2);
        this.kind = i;
        this.pattern = obj;
        this.ignoreCase = z;
    }
}
