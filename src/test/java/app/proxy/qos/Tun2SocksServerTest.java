/*
 * Checks the argv Tun2SocksServer starts its native binary with. A shell script named libbcde.so
 * is placed in a temporary lib folder, nativeLibraryDir is pointed there, and the server is
 * started on a read-only placeholder file as its tun descriptor. The script records its arguments,
 * and the test compares them with the expected flags.
 */
package app.proxy.qos;

import static org.junit.Assert.*;

import android.content.Context;
import android.os.ParcelFileDescriptor;
import app.config.ProxyConfig;
import app.config.VpnPaths;
import app.guard.GuardedProcessPool;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import kotlin.Unit;
import org.junit.*;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The tun2socks command line; libbcde.so is a script that writes its argv to libbcde.so.args. */
@RunWith(RobolectricTestRunner.class)
public class Tun2SocksServerTest {
  @Rule public TemporaryFolder tmp = new TemporaryFolder();
  private final Context context = RuntimeEnvironment.getApplication();

  @Test
  public void commandPointsAtTheLocalSocksDnsAndSockPath() throws Exception {
    File exe = new File(tmp.newFolder("lib"), "libbcde.so");
    // Writes $0 and each argument on its own line to a .tmp file and then renames it, so the .args
    // file appears only when complete and the poll never reads it half written.
    Files.write(exe.toPath(), "#!/bin/sh\nprintf '%s\\n' \"$0\" \"$@\" > \"$0.tmp\" && mv \"$0.tmp\" \"$0.args\"\n".getBytes());
    assertTrue(exe.setExecutable(true));
    // Makes the server resolve its binary from the temporary folder instead of the app's real
    // library directory.
    context.getApplicationInfo().nativeLibraryDir = exe.getParent();
    ParcelFileDescriptor tun = ParcelFileDescriptor.open(tmp.newFile(), ParcelFileDescriptor.MODE_READ_ONLY);
    new Tun2SocksServer(context, new GuardedProcessPool((e, cont) -> Unit.INSTANCE), tun, () -> null).start();
    File args = new File(exe + ".args");
    // Waits up to 200 × 50 ms, about 10 s, for the process to write its arguments.
    for (int i = 0; i < 200 && !args.exists(); i++) Thread.sleep(50);
    ProxyConfig c = VpnPaths.config;
    // The SOCKS and DNS ports come from the current VpnPaths.config, so the expectation follows
    // whatever ports the config holds.
    assertEquals(Arrays.asList(exe.getAbsolutePath(), "--netif-ipaddr", "172.19.0.2",
        "--socks-server-addr", "127.0.0.1:" + c.localSocks5Port, "--tunmtu", "1500",
        "--sock-path", VpnPaths.INSTANCE.getSockPath(context), "--dnsgw", "127.0.0.1:" + c.localDnsPort,
        "--loglevel", "none", "--enable-udprelay", "--netif-netmask", "255.255.255.255"),
        Files.readAllLines(args.toPath()));
  }
}
