package com.miderex.vpnmaster;

import android.app.Application;
import android.content.ContentProvider;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Comparator;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowApplication;

/**
 * Starts the app's process as a device does: the application gets a native library folder, and the
 * manifest's content providers (FirebaseInitProvider, ProcessLifecycleOwnerInitializer) are created
 * before the Application's onCreate runs (Robolectric creates none).
 */
@Implements(Application.class)
public class HostApplication extends ShadowApplication {
  @RealObject private Application app;

  @Implementation
  protected void onCreate() throws Exception {
    if (app.getApplicationInfo().nativeLibraryDir == null) {
      app.getApplicationInfo().nativeLibraryDir = Files.createTempDirectory("lib").toString();
    }
    ProviderInfo[] providers = app.getPackageManager()
        .getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers;
    if (providers == null) return;
    Arrays.sort(providers, Comparator.comparingInt((ProviderInfo p) -> p.initOrder).reversed());
    for (ProviderInfo info : providers) {
      ContentProvider provider =
          (ContentProvider) Class.forName(info.name).getDeclaredConstructor().newInstance();
      provider.attachInfo(app, info);
    }
  }
}
