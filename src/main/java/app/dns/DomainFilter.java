/*
 * Parses hosts-file style text into a map from each host name to the set of addresses listed for
 * it. Each line loses everything from '#' on and is split on spaces and tabs, with empty tokens
 * dropped. The first token must parse as an address, and the remaining tokens are the host names.
 * Lines that are blank, hold only a comment, or begin with an unparseable address add nothing.
 */
package app.dns;

import android.os.Build;

import java.net.InetAddress;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import app.ads.CoroutineUtils;
import app.pool.AppUtils;
import app.pool.SupplierFunction;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;
import unnamed.ContainsPredicate;

public final class DomainFilter {
  public final Map<String, Set<InetAddress>> hostAddresses = new LinkedHashMap<>();

  public DomainFilter(String input) {
    Intrinsics.checkNotNullParameter(input, "input");
    Iterator lineIterator = StringsKt.lineSequence(input).iterator();

    while (lineIterator.hasNext()) {
      String line = (String) lineIterator.next();
      String linex = StringsKt.substringBefore(line, '#', line);
      char[] chars = new char[]{' ', '\t'};
      Intrinsics.checkNotNullParameter(linex, "$this$splitToSequence");
      Intrinsics.checkNotNullParameter(chars, "delimiters");
      Sequence tokens = StringsKt.splitToSequence(linex, chars, false, 0);
      ContainsPredicate transform = new ContainsPredicate(1, linex);
      Intrinsics.checkNotNullParameter(tokens, "$this$map");
      Intrinsics.checkNotNullParameter(transform, "transform");
      Sequence filtered = tokens;
      NonEmptyPredicate predicate = NonEmptyPredicate.INSTANCE;
      Intrinsics.checkNotNullParameter(filtered, "$this$filter");
      Intrinsics.checkNotNullParameter(predicate, "predicate");
      Sequence addrSeq = SequencesKt.filter(filtered, predicate);
      Intrinsics.checkNotNullParameter(addrSeq, "$this$firstOrNull");
      Iterator firstIterator = addrSeq.iterator();
      String address = (String) (firstIterator.hasNext() ? firstIterator.next() : null);
      if (address != null) {
        InetAddress inetAddress = AppUtils.INSTANCE.parseInetAddress(address);
        if (inetAddress != null) {
          Iterator hostIterator = SequencesKt.drop(addrSeq, 1).iterator();

          while (hostIterator.hasNext()) {
            String host = (String) hostIterator.next();
            AppUtils utils = AppUtils.INSTANCE;
            Map<String, Set<InetAddress>> map = this.hostAddresses;
            AddressSetFactory factory = AddressSetFactory.INSTANCE;
            Intrinsics.checkNotNullParameter(map, "$this$computeIfAbsentCompat");
            Intrinsics.checkNotNullParameter(factory, "value");
            Object addresses;
            // Below API level 24, Map.computeIfAbsent is unavailable, so the same
            // lookup-then-insert is done by hand. Both branches create a set only for a host not
            // yet present.
            if (Build.VERSION.SDK_INT >= 24) {
              addresses = map.computeIfAbsent(host, new SupplierFunction<>(factory));
            } else {
              addresses = map.get(host);
              if (addresses == null) {
                addresses = factory.invoke();
                ((Map) map).put(host, addresses);
              }
            }

            Set addressSet = (Set) addresses;
            // Adding to a set makes a repeated address for the same host a no-op.
            addressSet.add(inetAddress);
          }
        }
      }
    }

  }
}
