/*
 * Builds five ProxyQos entries, each taking the rate from a host:rate pair as its ninth argument,
 * sorts them with SortComparator kind 13, and reads the hosts back.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import com.miderex.core.model.ProxyQos;
import java.util.*;
import org.junit.Test;

/** Kind 13, which orders QoS results for the fastest-server pick: lowest drop rate first. */
public class SortComparatorTest {
  @Test
  public void kind13SortsByAscendingDropRateKeepingTiesInOrder() {
    List<ProxyQos> list = new ArrayList<>();
    for (String hostAndRate : new String[] {"a:0.5", "b:0", "c:1", "d:0.25", "e:0"}) {
      String[] p = hostAndRate.split(":");
      list.add(new ProxyQos(p[0], null, 8388, null, 1, 1, "us", 0f, Float.parseFloat(p[1]), 0f, 50f, 1));
    }
    list.sort(new SortComparator<>(13));
    StringBuilder order = new StringBuilder();
    for (ProxyQos q : list) order.append(q.getHost());
    // Rates 0, 0, 0.25, 0.5, 1 give "bedac"; b before e shows that equal rates keep their order.
    assertEquals("bedac", order.toString());
  }
}
