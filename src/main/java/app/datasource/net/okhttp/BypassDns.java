/*
 * Resolves hostnames with the system resolver and adds the resulting IP strings to the static
 * ResolvedHosts.hosts set, except for hosts listed in bypassHosts. ProtectedSocket later checks
 * that set to decide which connections to bind to a non-VPN network.
 */
package app.datasource.net.okhttp;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import app.ads.CoroutineUtils;
import app.util.LayoutInflaterUtil;
import okhttp3.Dns;

/** Dns that records the resolved addresses of every host not listed in {@link #bypassHosts}. */
public final class BypassDns implements Dns {

  public static final Set<String> bypassHosts = new LinkedHashSet<>();

  /**
   * Every construction adds the same two hosts to the static set. Because it is a set, repeated
   * construction still leaves just those two entries.
   */
  public BypassDns() {
    bypassHosts.add("www.google.com");
    bypassHosts.add("www.facebook.com");
  }

  @Override
  public List<InetAddress> lookup(String hostname) throws UnknownHostException {
    try {
      InetAddress[] allByName = InetAddress.getAllByName(hostname);
      List<InetAddress> addresses = CoroutineUtils.toList(allByName);
      if (!bypassHosts.contains(hostname)) {
        Collection<Boolean> added = new ArrayList<>(CoroutineUtils.collectionSizeOrDefault(addresses, 10));
        for (InetAddress inetAddress : addresses) {
          // getHostAddress gives the textual IP. ProtectedSocket compares the endpoint's
          // getHostString against this text.
          added.add(ResolvedHosts.hosts.add(inetAddress.getHostAddress()));
        }
      }
      return addresses;
    } catch (NullPointerException e) {
      UnknownHostException unknownHostException = new UnknownHostException(
          LayoutInflaterUtil.concat("Broken system behaviour for dns lookup of ", hostname));
      unknownHostException.initCause(e);
      throw unknownHostException;
    }
  }
}
