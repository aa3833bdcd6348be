/*
 * Overrides package lookup in Robolectric's package manager shadow. Results pass through unchanged
 * except the signatures field, which is filled only when GET_SIGNATURES is asked for and the base
 * result has none. It takes effect only where it is registered as a shadow for the test.
 */
package com.miderex.vpnmaster;

import android.app.ApplicationPackageManager;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowApplicationPackageManager;

/**
 * The host's package manager, as on a device, reports a signing certificate for every installed
 * package (Robolectric's reports none). The certificate is the package's own name as bytes.
 */
@Implements(value = ApplicationPackageManager.class, isInAndroidSdk = false)
public class SignedPackageManager extends ShadowApplicationPackageManager {
  @Implementation
  @Override
  protected PackageInfo getPackageInfo(String packageName, int flags)
      throws PackageManager.NameNotFoundException {
    // A NameNotFoundException from the base lookup propagates before any signature is added.
    PackageInfo info = super.getPackageInfo(packageName, flags);
    // Any signatures the base result already carries are kept untouched.
    if ((flags & PackageManager.GET_SIGNATURES) != 0 && info.signatures == null) {
      // Uses the platform default charset; for the package "a.b" the certificate is three bytes.
      info.signatures = new Signature[] {new Signature(packageName.getBytes())};
    }
    return info;
  }
}
