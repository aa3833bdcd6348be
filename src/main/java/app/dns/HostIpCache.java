/*
 * Holds one process-wide store of host names. hostMap links a host to a sorted set of strings, and
 * hostSet records hosts on their own. Callers reach the store through getInstance, which creates
 * it on first use.
 */
package app.dns;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListSet;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class HostIpCache {
  public static HostIpCache instance;
  public static final HostIpCache COMPANION = null;

  /**
   * Checks instance a second time inside the lock, so threads racing on first use end up sharing
   * one object.
   */
  public static final HostIpCache getInstance() {
    if (instance == null) {
      synchronized (HostIpCache.class) {
        if (instance == null) {
          instance = new HostIpCache();
        }
      }
    }
    HostIpCache hostIpCache = instance;
    Intrinsics.checkNotNull(hostIpCache);
    return hostIpCache;
  }

  public final ConcurrentHashMap<String, ConcurrentSkipListSet<String>> hostMap =
      new ConcurrentHashMap<>();

  public final ConcurrentSkipListSet<String> hostSet = new ConcurrentSkipListSet<>();

  /**
   * Returns a list copied from the stored set, in ascending string order, or null when the host
   * has no entry. The list is a snapshot, so later changes to the cache do not show in it.
   */
  public final List<String> getHosts(String host) {
    Intrinsics.checkNotNullParameter(host, "host");
    ConcurrentSkipListSet<String> hosts = hostMap.get(host);
    return hosts != null ? CollectionsKt.toList(hosts) : null;
  }

  public final boolean containsHost(String host) {
    Intrinsics.checkNotNullParameter(host, "host");
    return hostSet.contains(host);
  }

  static {
    String simpleName = HostIpCache.class.getSimpleName();
    Intrinsics.checkNotNullExpressionValue(simpleName, "CustomDnsList::class.java.simpleName");
  }

  /**
   * The hosts answered from this cache (VpnServiceStub adds to it); the same set as hostSet.
   */
  public final ConcurrentSkipListSet<String> hosts = hostSet;

  /**
   * The addresses stored for host, or null when none are stored.
   */
  public final List<String> getAddresses(String host) {
    return getHosts(host);
  }
}
