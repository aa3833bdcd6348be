package app.datasource.net.okhttp;

import java.util.HashSet;

/** Holds the addresses resolved through {@link BypassDns}. */
public abstract class ResolvedHosts {
  public static final ResolvedHosts nullInstance = null;
  /**
   * Written by BypassDns lookups and read by ProtectedSocket.protect; 20 is only the initial
   * capacity.
   */
  public static final HashSet<String> hosts = new HashSet<>(20);
}
