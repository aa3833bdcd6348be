/*
 * When the class loads, sets bypassLanMode to the string that names the LAN-bypass rule mode.
 */
package com.miderex.core.vpn.config;

import java.util.regex.Pattern;

import kotlin.jvm.internal.Intrinsics;

public abstract class RuleConstants {


    public static String bypassLanMode;

    static {
        // The import pattern is compiled here but not kept
        Intrinsics.checkNotNullParameter("^IMPORT_URL\\s*<(.+)>\\s*$", "pattern");
        // Compiling checks the pattern while the class loads; a syntax error here would make class
        // initialization fail.
        Pattern _importUrl = Pattern.compile("^IMPORT_URL\\s*<(.+)>\\s*$");
        Intrinsics.checkNotNullExpressionValue(_importUrl, "Pattern.compile(pattern)");
        Intrinsics.checkNotNullParameter(_importUrl, "nativePattern");
        bypassLanMode = "bypass-lan";
    }
}
