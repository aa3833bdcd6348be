/*
 * Glide cache key for an app icon. It writes either the app's package name or a single byte from
 * its id into the disk-cache digest.
 */
package app.icon;

import com.miderex.vpnmaster.home.model.AppInfo;

import kotlin.jvm.internal.Intrinsics;

import java.security.MessageDigest;

import com.bumptech.glide.load.Key;

public final class AppIconKey implements Key {
    public final AppInfo appInfo;

    // The key is built from the package name, or from the id when there is none
    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        Intrinsics.checkNotNullParameter(messageDigest, "messageDigest");
        String packageName = appInfo.getPackageName();
        byte[] bytes;
        if (packageName != null) {
            bytes = packageName.getBytes(kotlin.text.Charsets.UTF_8);
            Intrinsics.checkNotNullExpressionValue(bytes, "(this as java.lang.String).getBytes(charset)");
        } else {
            // Only the low 8 bits of the id are kept, so id 300 writes the byte 44, and a null id
            // writes 0.
            bytes = new byte[1];
            Integer id = appInfo.getId();
            bytes[0] = id != null ? (byte) id.intValue() : (byte) 0;
        }
        messageDigest.update(bytes);
    }

    public AppIconKey(AppInfo info) {
        appInfo = info;
    }
}
