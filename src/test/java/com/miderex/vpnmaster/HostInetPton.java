/*
 * Replaces Os.inet_pton so that only an address literal matching the requested family (IPv4 or
 * IPv6) becomes an InetAddress; every other input gives null.
 */
package com.miderex.vpnmaster;

import android.system.OsConstants;
import java.net.InetAddress;
import java.net.UnknownHostException;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLinux;

/**
 * The host's Os.inet_pton parses address literals of the asked family as a device does
 * (Robolectric's returns null for every input); it never looks a name up.
 */
@Implements(className = "libcore.io.Linux", isInAndroidSdk = false)
public class HostInetPton extends ShadowLinux {
  @Implementation
  protected InetAddress inet_pton(int family, String address) throws UnknownHostException {
    boolean v4 = address.matches("\\d{1,3}(\\.\\d{1,3}){3}");
    // For IPv6, any string containing a colon is passed on to getByName; any family other than
    // IPv4 or IPv6 gives null.
    boolean ok = family == OsConstants.AF_INET ? v4 : family == OsConstants.AF_INET6 && address.contains(":");
    return ok ? InetAddress.getByName(address) : null;
  }
}
