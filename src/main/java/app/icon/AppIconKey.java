package app.icon;

import com.miderex.vpnmaster.home.model.AppInfo;

import d2.v.b.j;

import java.security.MessageDigest;

import z1.b.a.w.m;

public final class AppIconKey implements m {
    public final AppInfo appInfo;

    // The key is built from the package name, or from the id when there is none
    @Override
    public final void b(MessageDigest messageDigest) {
        j.e(messageDigest, "messageDigest");
        String packageName = appInfo.getPackageName();
        byte[] bytes;
        if (packageName != null) {
            bytes = packageName.getBytes(d2.a0.a.a);
            j.d(bytes, "(this as java.lang.String).getBytes(charset)");
        } else {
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
