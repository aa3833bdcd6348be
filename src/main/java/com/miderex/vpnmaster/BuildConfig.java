package com.miderex.vpnmaster;

/**
 * Build constants of the app, written as source (the build generates no BuildConfig). The values
 * match the manifest.
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.miderex.vpnmaster";
    public static final String BUILD_TYPE = "release";
    public static final int VERSION_CODE = 7512;
    public static final String VERSION_NAME = "1.0.7512";
}
