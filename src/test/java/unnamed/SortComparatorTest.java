package unnamed;

import static org.junit.Assert.assertEquals;

import com.miderex.core.model.ProxyQos;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;

/** Kind 13, which orders QoS results for the fastest-server pick: lowest drop rate first. */
public class SortComparatorTest {
  private static ProxyQos qos(String host, float dropRate) {
    return new ProxyQos(host, null, 8388, null, 1, 1, "us", 0f, dropRate, 0f, 50f, 1);
  }

  @Test
  public void kind13SortsByAscendingDropRateKeepingTiesInOrder() {
    List<ProxyQos> list = new ArrayList<>(Arrays.asList(
        qos("a", 0.5f), qos("b", 0f), qos("c", 1f), qos("d", 0.25f), qos("e", 0f)));
    list.sort(new SortComparator<>(13));
    List<String> hosts = new ArrayList<>();
    for (ProxyQos q : list) hosts.add(q.getHost());
    assertEquals(Arrays.asList("b", "e", "d", "a", "c"), hosts);
  }
}
