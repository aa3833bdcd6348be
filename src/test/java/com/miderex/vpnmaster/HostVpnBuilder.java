/*
 * Replaces VpnService.Builder's string-address methods so that the JVM turns each string into an
 * InetAddress and the framework's InetAddress overloads do the rest. establish returns a
 * read-write descriptor on a new temporary file, deleted when the JVM exits.
 */
package com.miderex.vpnmaster;

import android.net.VpnService;
import android.os.ParcelFileDescriptor;
import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

/**
 * The host's VpnService.Builder. The framework parses the address strings with a method of
 * Android's libcore that the JVM lacks (InetAddress.parseNumericAddress); here the JVM parses the
 * numeric address and the framework's own InetAddress forms take it. There is no VPN system
 * service here, so establish() gives a stand-in tun: a file, where no packet arrives.
 */
@Implements(VpnService.Builder.class)
public class HostVpnBuilder {
  @RealObject private VpnService.Builder builder;

  @Implementation
  protected VpnService.Builder addAddress(String address, int prefixLength) {
    // Forwards to the InetAddress overload on the same builder, which keeps its own checks and
    // returns the builder for chaining.
    return builder.addAddress(numeric(address), prefixLength);
  }

  @Implementation
  protected VpnService.Builder addRoute(String address, int prefixLength) {
    return builder.addRoute(numeric(address), prefixLength);
  }

  @Implementation
  protected VpnService.Builder addDnsServer(String address) {
    return builder.addDnsServer(numeric(address));
  }

  @Implementation
  protected ParcelFileDescriptor establish() throws IOException {
    // Reading the new empty file gives end of file until something is written to it.
    File tun = File.createTempFile("tun", null);
    tun.deleteOnExit();
    return ParcelFileDescriptor.open(tun, ParcelFileDescriptor.MODE_READ_WRITE);
  }

  private static InetAddress numeric(String address) {
    try {
      // A literal address is parsed, not looked up.
      return InetAddress.getByName(address);
    } catch (UnknownHostException e) {
      // Any name the JVM cannot resolve surfaces as IllegalArgumentException, keeping the cause.
      throw new IllegalArgumentException("Not a numeric address: " + address, e);
    }
  }
}
