/*
 * Checks the ss-local argv produced by BaseVpnService.startVpn. The startVpn helper places a
 * recording script named libabcd.so in a fresh lib folder and points the service's
 * nativeLibraryDir at it. It gives the service real instances of every other component and sets
 * the proxy mode, so startVpn only builds and starts ss-local. It then reads the recorded
 * arguments back. The tests cover a plain proxy in mode 100 and a proxy with null fields and
 * plugins in mode 101.
 */
package app.vpn;

import static org.junit.Assert.*;

import android.os.ParcelFileDescriptor;
import app.config.VpnPaths;
import app.guard.GuardedProcessPool;
import app.proxy.qos.*;
import com.miderex.core.model.Proxy;
import com.miderex.vpnmaster.AppVpnService;
import java.io.File;
import java.nio.file.Files;
import java.util.*;
import kotlin.Unit;
import org.junit.*;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The ss-local command line startVpn starts; libabcd.so is a script that writes its argv to libabcd.so.args. */
@RunWith(RobolectricTestRunner.class)
public class SsLocalCommandTest {
  @Rule public TemporaryFolder tmp = new TemporaryFolder();
  private final AppVpnService service = Robolectric.buildService(AppVpnService.class).get();
  private File lib;

  @After
  public void tearDown() {
    // Closes the QosProber that startVpn attached to the service, if one was created.
    if (service.qosGuard != null) service.qosGuard.close();
  }

  private List<String> startVpn(Proxy proxy, int mode) throws Exception {
    // newFolder fails if the folder already exists, so each test can call startVpn only once.
    lib = tmp.newFolder("lib");
    File exe = new File(lib, "libabcd.so");
    Files.write(exe.toPath(), "#!/bin/sh\nprintf '%s\\n' \"$0\" \"$@\" > \"$0.tmp\" && mv \"$0.tmp\" \"$0.args\"\n".getBytes());
    assertTrue(exe.setExecutable(true));
    service.getApplicationInfo().nativeLibraryDir = lib.getAbsolutePath();
    // Every other component already exists, so startVpn only builds and starts ss-local.
    GuardedProcessPool pool = service.processRunner = new GuardedProcessPool((e, cont) -> Unit.INSTANCE);
    service.connectionMonitor = new TrafficMonitor(service, service);
    service.dnsWatcher = new ProtectSocketServer(service, service);
    // Given a resolver that returns no addresses and callbacks that do nothing.
    service.proxyRouter = new HostResolverContext(service, service, proxy, (a, b) -> Collections.emptyList(),
        (a, b, c) -> Unit.INSTANCE, a -> Unit.INSTANCE);
    service.tunnelSupervisor = new Tun2SocksServer(service, pool,
        ParcelFileDescriptor.open(tmp.newFile(), ParcelFileDescriptor.MODE_READ_ONLY), () -> null);
    service.qosGuard = new QosProber(service, proxy);
    service.setProxyMode(mode);
    BaseVpnService.startVpn(service, Collections.singletonList(proxy));
    File args = new File(lib, "libabcd.so.args");
    // Waits up to about 10 s for the script to write its arguments.
    for (int i = 0; i < 200 && !args.exists(); i++) Thread.sleep(50);
    return Files.readAllLines(args.toPath());
  }

  /**
   * The obfs and v2ray strings turn on their flags when non-null and are passed as plugin options;
   * the port is always 8388 and the MTU 1500.
   */
  private static Proxy proxy(String host, String pass, String method, boolean old, String obfs, String v2ray) {
    return new Proxy(host, pass, 8388, method, false, 1, 2, false, "us", null, old, obfs != null, false,
        false, obfs, false, false, v2ray != null, v2ray, 1500);
  }

  @Test
  public void plainProxyInBypassModeGetsTheFixedArgumentsAndLocalAclZero() throws Exception {
    // Mode 100 should end the argv with --local-acl 0.
    List<String> args = startVpn(proxy("proxy.invalid", "pw", "chacha20-ietf-poly1305", false, null, null), 100);
    assertEquals(Arrays.asList(new File(lib, "libabcd.so").getAbsolutePath(),
        "-p", "8388", "-s", "proxy.invalid", "-k", "pw", "-m", "chacha20-ietf-poly1305",
        "-b", "127.0.0.1", "-l", String.valueOf(VpnPaths.config.localSocks5Port), "-t", "60", "-u",
        "-S", VpnPaths.INSTANCE.getAnalyseFile(service).getAbsolutePath(),
        "--protect_path", VpnPaths.INSTANCE.getProtectFile(service).getAbsolutePath(),
        "-V", "-D", "--mtu", "1500", "--local-acl", "0"), args);
  }

  @Test
  public void nullFieldsBecomeEmptyAndOldObfsV2rayAppendTheirFlagsInGlobalMode() throws Exception {
    List<String> args = startVpn(proxy(null, null, null, true, "obfs=http", "path=/ws"), 101);
    // Positions 4, 6 and 8 hold the values of -s, -k and -m. A null host, password and method each
    // become an empty argument rather than being dropped.
    assertEquals(Arrays.asList("", "", ""), Arrays.asList(args.get(4), args.get(6), args.get(8)));
    // The fixed part runs from index 0 to "--mtu 1500" at index 23. From index 24 come -O for the
    // old flag, the obfs and v2ray plugins with their options, and --local-acl 1 for mode 101.
    assertEquals(Arrays.asList("-O",
        "--plugin", new File(lib, "libff.so").getAbsolutePath(), "--plugin-opts", "obfs=http",
        "--plugin", new File(lib, "libvv.so").getAbsolutePath(), "--plugin-opts", "path=/ws",
        "--local-acl", "1"), args.subList(24, args.size()));
  }
}
