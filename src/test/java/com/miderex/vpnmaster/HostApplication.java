/*
 * Gives the app process what a device provides before the app's own startup code runs. Before any
 * provider or activity exists, it starts the stub server, makes a temporary native library folder
 * holding four executable shell scripts, and makes binds to the VPN action unbindable. It then
 * makes binds answer directly, gives the active network Wi-Fi internet capability, and resets the
 * process lifecycle counters. Last, it creates the manifest's providers in init order.
 */
package com.miderex.vpnmaster;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentProvider;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import androidx.lifecycle.ProcessLifecycleOwner;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Comparator;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/**
 * Starts the app's process as a device does: the application gets a native library folder holding
 * its four executables (here launchers of their stand-ins, stubs/nativeexe), and the manifest's
 * content providers (FirebaseInitProvider, ProcessLifecycleOwnerInitializer) are created
 * before the Application's onCreate runs (Robolectric creates none); its active network reaches the
 * internet.
 */
@Implements(Application.class)
public class HostApplication extends ShadowApplication {
  /**
   * The Application this shadow stands behind; all setup is done on it.
   */
  @RealObject private Application app;

  @Implementation
  protected void onCreate() throws Exception {
    // Remote Config's first fetch in this JVM already finds the stub server, whichever test runs first.
    AppHost.server();
    // Only when no folder is set, so the scripts are written once for that ApplicationInfo.
    if (app.getApplicationInfo().nativeLibraryDir == null) {
      Path lib = Files.createTempDirectory("lib");
      app.getApplicationInfo().nativeLibraryDir = lib.toString();
      install(lib, "libabcd.so", "ss-local", "SsLocal");
      install(lib, "libbcde.so", "tun2socks", "Tun2Socks");
      install(lib, "libff.so", "the simple-obfs plugin", "Sip003Plugin");
      install(lib, "libvv.so", "the v2ray plugin", "Sip003Plugin");
    }
    // Until the host has created the VPN service (AppHost.bindVpnService), a bind to it gets no
    // service: a coroutine left from an earlier test may bind before that.
    shadowOf(app).declareActionUnbindable(AppHost.BIND_ACTION);
    // A bind is answered at once: Robolectric posts the answer to the main looper, whose end with
    // a test would drop it and leave the binding caller waiting for good under VpnManager's lock.
    shadowOf(app).setBindServiceCallsOnServiceConnectedDirectly(true);
    // The active network (Wi-Fi) reaches the internet, as a device's usually does.
    ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
    NetworkCapabilities internet = ShadowNetworkCapabilities.newInstance();
    // Both the internet capability and the Wi-Fi transport go on one capabilities object, which is
    // then set for whatever network is active.
    shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    shadowOf(internet).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
    shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), internet);
    ProviderInfo[] providers = app.getPackageManager()
        .getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers;
    // Without providers in the package info, the lifecycle reset and provider creation are both
    // skipped.
    if (providers == null) return;
    // ProcessLifecycleOwner is one for the JVM: as in a new process, no activity has started yet.
    for (String name : new String[] {"mStartedCounter", "mResumedCounter", "mPauseSent", "mStopSent"}) {
      // Private fields read by reflection: counters go to 0 and the Sent flags to true, the state
      // before any activity has started or paused.
      Field field = ProcessLifecycleOwner.class.getDeclaredField(name);
      field.setAccessible(true);
      field.set(ProcessLifecycleOwner.get(), name.endsWith("Sent") ? (Object) true : (Object) 0);
    }
    // Higher initOrder first; a provider with 100 is created before one with 0.
    Arrays.sort(providers, Comparator.comparingInt((ProviderInfo p) -> p.initOrder).reversed());
    for (ProviderInfo info : providers) {
      ContentProvider provider =
          (ContentProvider) Class.forName(info.name).getDeclaredConstructor().newInstance();
      // attachInfo also runs the provider's onCreate, so each provider is live before the
      // Application's onCreate.
      provider.attachInfo(app, info);
    }
  }

  /** An executable that runs the stand-in's main class on this JVM's java with the same arguments. */
  private static void install(Path lib, String name, String what, String mainClass) throws Exception {
    // Finds the compiled main class on the classpath and climbs from nativeexe/X.class two folders
    // up to the classpath root.
    Path classes = Paths.get(ClassLoader.getSystemResource("nativeexe/" + mainClass + ".class").toURI())
        .getParent().getParent();
    // The java launcher of the JVM running the tests.
    String java = Paths.get(System.getProperty("java.home"), "bin", "java").toString();
    // The script execs that java with a 64 MB heap, the serial collector and JIT limited to its
    // first tier, passing its own arguments through "$@".
    String script = "#!/bin/sh\n# Stand-in for " + what + " (stubs/nativeexe/" + mainClass + ".java).\n"
        + "exec '" + java + "' -Xmx64m -XX:+UseSerialGC -XX:TieredStopAtLevel=1 -cp '" + classes
        + "' nativeexe." + mainClass + " \"$@\"\n";
    File exe = Files.write(lib.resolve(name), script.getBytes(StandardCharsets.UTF_8)).toFile();
    exe.setExecutable(true);
  }
}
