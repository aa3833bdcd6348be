/*
 * Collects device identifiers and locale data and caches most of them in static fields, so each is
 * looked up once per process. getUuid builds a lasting id from the advertising id, then the
 * Android id, then a random UUID; it saves the id in preferences under "uuid" and launches
 * UuidReadyTask. getCountryCode maps the SIM's MCC to a country code and falls back to the default
 * locale. Telephony lookups return "100000" when no operator is known, and getMccPrefix and
 * getCountryCode treat that value as unknown. init resolves the uuid and network operator ahead of
 * use.
 */
package app.datasource.net.okhttp;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Locale;
import java.util.UUID;

import app.vpn.BaseApp;
import app.datasource.PrefsHolder;
import app.pool.AppUtils;
import app.ads.CoroutineUtils;
import app.analysis.UuidReadyTask;
import app.analysis.BuryingPoint;

public final class DeviceInfo {
    public static final DeviceInfo INSTANCE = new DeviceInfo();
    /**
     * A second name for the same singleton object.
     */
    public static final DeviceInfo instance = INSTANCE;
    /**
     * These static caches are shared by every caller. A null value means not yet resolved, so the
     * matching getter resolves it on its first call.
     */
    public static String uuid;
    public static String advertisingId;
    public static String networkOperator;
    public static String boardPlatform;

    // 获取androidId
    public String getAndroidId() {
        Context context = BaseApp.context;
        // Reads the "android_id" key from Settings.System on every call. Unlike most getters here,
        // it does not cache the value.
        return Settings.System.getString(context != null ? context.getContentResolver() : null, "android_id");
    }

    // 获取板型
    public String getBoardPlatform() {
        // Checks, in order, the static cache, the saved "board_platform" preference and then the
        // ro.board.platform system property, and caches whichever answers first.
        if (boardPlatform != null)
            return boardPlatform;
        Context context = BaseApp.context;
        SharedPreferences prefs = PrefsHolder.prefs;
        String saved = null;
        if (prefs != null) {
            String string = prefs.getString("board_platform", null);
            if (string != null)
                saved = string;
        }
        boardPlatform = saved;
        if (saved != null)
            return saved;
        // The property value is kept in memory only and never written to preferences. An empty
        // string from a failed read is cached too, so the read is not retried in this process.
        return boardPlatform = getSystemProperty("ro.board.platform");
    }

    // 获取国家代码
    public static String getCountryCode() {
        // The locale country is uppercased under Locale.ENGLISH so that locale-specific case rules
        // cannot change letters. It is returned as is when the MCC gives no match.
        String value = Locale.getDefault().getCountry().toUpperCase(Locale.ENGLISH);

        // 根据 SIM 卡的 MCC 判断国家，判断不出时使用系统 Locale 的国家
        String mcc = INSTANCE.getSimOperator();
        // The "100000" placeholder, empty strings and strings shorter than three characters skip
        // the MCC lookup. Example: SIM operator "31026" gives MCC 310, which maps to "US"; an MCC
        // missing from the switch keeps the locale value.
        if (!TextUtils.equals(mcc, "100000") && !TextUtils.isEmpty(mcc) && mcc.length() >= 3) {
            Integer mccInt;
            try {
                mccInt = Integer.valueOf(mcc.substring(0, 3));
            } catch (NumberFormatException e) {
                // A non-numeric prefix falls back to the locale value instead of throwing.
                mccInt = null;
            }
            if (mccInt != null) {
                // Several MCCs can map to one country, e.g. 404 to 406 all give "IN".
                switch (mccInt) {
                    case 234:
                    case 235: {
                        // 英国
                        value = "GB";
                        break;
                    }
                    case 420: {
                        // 沙特
                        value = "SA";
                        break;
                    }
                    case 421: {
                        // 也门
                        value = "YE";
                        break;
                    }
                    case 440:
                    case 441: {
                        // 日本
                        value = "JP";
                        break;
                    }
                    case 602: {
                        // 埃及
                        value = "EG";
                        break;
                    }
                    case 603: {
                        // 阿尔及利亚
                        value = "DZ";
                        break;
                    }
                    case 204: {
                        // 荷兰
                        value = "NL";
                        break;
                    }
                    case 208: {
                        // 法国
                        value = "FR";
                        break;
                    }
                    case 246: {
                        // 立陶宛
                        value = "LT";
                        break;
                    }
                    case 255: {
                        // 乌克兰
                        value = "UA";
                        break;
                    }
                    case 260: {
                        // 波兰
                        value = "PL";
                        break;
                    }
                    case 262: {
                        // 德国
                        value = "DE";
                        break;
                    }
                    case 286: {
                        // 土耳其
                        value = "TR";
                        break;
                    }
                    case 410: {
                        // 巴基斯坦
                        value = "PK";
                        break;
                    }
                    case 414: {
                        // 缅甸
                        value = "MM";
                        break;
                    }
                    case 418: {
                        // 伊拉克
                        value = "IQ";
                        break;
                    }
                    case 424: {
                        // 阿联酋
                        value = "AE";
                        break;
                    }
                    case 429: {
                        // 尼泊尔
                        value = "NP";
                        break;
                    }
                    case 432: {
                        // 伊朗
                        value = "IR";
                        break;
                    }
                    case 470: {
                        // 孟加拉
                        value = "BD";
                        break;
                    }
                    case 510: {
                        // 印度尼西亚
                        value = "ID";
                        break;
                    }
                    case 515: {
                        // 菲律宾
                        value = "PH";
                        break;
                    }
                    case 525: {
                        // 新加坡
                        value = "SG";
                        break;
                    }
                    case 621: {
                        // 尼日利亚
                        value = "NG";
                        break;
                    }
                    case 310:
                    case 311:
                    case 312:
                    case 313:
                    case 314:
                    case 315:
                    case 316: {
                        // 美国
                        value = "US";
                        break;
                    }
                    case 404:
                    case 405:
                    case 406: {
                        // 印度
                        value = "IN";
                        break;
                    }
                    default:
                        break;
                }
            }
        }
        return value;
    }

    // 获取谷歌广告id并缓存
    public String getAdvertisingId() {

        // Only a non-null id is cached. Any exception, including the one the client throws on the
        // main thread, leaves the field null, and so does a null id, so a later call tries again.
        if (advertisingId == null)
            try {
                AdvertisingIdClient.Info advertisingIdInfo = AdvertisingIdClient.getAdvertisingIdInfo(BaseApp.context);
                advertisingId = advertisingIdInfo.getId();
            } catch (Exception ignored) {
            }
        return advertisingId;
    }

    // 获取 MCC（运营商代码的前三位）
    public String getMccPrefix() {
        // Tries the SIM operator first, then the network operator; both return "100000" when
        // unknown. Example: "40445" gives "404". Returns null when neither operator is known.
        String mccMnc = getSimOperator();
        if (TextUtils.equals(mccMnc, "100000") || TextUtils.isEmpty(mccMnc))
            mccMnc = getNetworkOperator();
        if (TextUtils.equals(mccMnc, "100000") || TextUtils.isEmpty(mccMnc))
            return null;
        return mccMnc.substring(0, 3);
    }

    public static String getNetworkOperator() {
        // The first read is cached. A null from TelephonyManager is stored as "100000", so the
        // system is not queried again; an empty string is cached as it is.
        if (DeviceInfo.networkOperator == null) {
            TelephonyManager telephonyManager = BaseApp.getTelephonyManager();
            DeviceInfo.networkOperator = (telephonyManager != null) ? telephonyManager.getNetworkOperator() : null;
        }
        if (DeviceInfo.networkOperator == null)
            DeviceInfo.networkOperator = "100000";
        String operator = DeviceInfo.networkOperator;
        return operator != null ? operator : "100000";
    }

    // 获取 SIM 卡运营商的 MCC+MNC，取不到时返回 "100000"
    public String getSimOperator() {
        // Unlike getNetworkOperator, this reads the SIM operator on every call. Any Throwable is
        // wrapped as a kotlin Result failure and then treated like a null value, giving "100000".
        Object result;
        try {
            TelephonyManager tm = BaseApp.getTelephonyManager();
            result = (tm != null) ? tm.getSimOperator() : null;
        } catch (Throwable t) {
            result = CoroutineUtils.createFailure(t);
        }
        String operator;
        if (result instanceof kotlin.Result.Failure)
            operator = null;
        else operator = (String) result;
        return operator == null ? "100000" : operator;
    }

    public String getSystemProperty(String propName) {
        BufferedReader reader = null;
        try {
            // Runs the getprop command and returns only the first line of its output, or "" when
            // there is no output or an IOException occurs.
            Process p = Runtime.getRuntime().exec(new String[]{"getprop", propName});
            reader = new BufferedReader(new InputStreamReader(p.getInputStream()), 1024);
            String line = reader.readLine();
            reader.close();
            return line != null ? line : "";
        } catch (IOException ex) {
            return "";
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    // uuid 的前缀 0/1/2 分别表示由广告id、androidId、随机UUID 生成
    @SuppressLint("HardwareIds")
    public String getUuid() {
        BuryingPoint buryingPoint = BuryingPoint.INSTANCE;
        // Looks, in order, at the static cache, the saved "uuid" preference and then a newly
        // generated id. An id read back from preferences is not reported again.
        if (uuid != null) return uuid;

        Context context = BaseApp.context;
        String ssid;

        SharedPreferences prefs = PrefsHolder.prefs;
        ssid = (prefs == null) ? null : prefs.getString("uuid", null);
        uuid = ssid;
        if (ssid != null) return ssid;

        // An exception thrown while deriving the id from the advertising id is swallowed, and the
        // Android id path is tried next.
        try {
            ssid = getAdvertisingId();
            if (ssid != null) {
                String id = "0" + AppUtils.INSTANCE.md5(ssid);
                uuid = id;
                // Each new id is reported through UuidReadyTask first and then saved with apply,
                // which writes in the background.
                CoroutineUtils.launch(buryingPoint, null, null, new UuidReadyTask(id, null), 3, null);
                SharedPreferences preferences = PrefsHolder.prefs;
                if (preferences != null) {
                    SharedPreferences.Editor editor = preferences.edit();
                    if (editor != null) {
                        SharedPreferences.Editor putEditor = editor.putString("uuid", id);
                        if (putEditor != null)
                            putEditor.apply();
                    }
                }
                return uuid;
            }
        } catch (Exception ignore) {
        }
        // When the Android id is null, the code falls through to a random UUID. That id stays the
        // same across launches only because it is saved under "uuid".
        ssid = Settings.System.getString(context != null ? context.getContentResolver() : null, "android_id");
        if (ssid != null) {
            String id = "1" + AppUtils.INSTANCE.md5(ssid);
            uuid = id;
            CoroutineUtils.launch(buryingPoint, null, null, new UuidReadyTask(id, null), 3, null);
            SharedPreferences preferences = PrefsHolder.prefs;
            if (preferences != null) {
                SharedPreferences.Editor editor = preferences.edit();
                if (editor != null) {
                    SharedPreferences.Editor putEditor = editor.putString("uuid", id);
                    if (putEditor != null)
                        putEditor.apply();
                }
            }
            return uuid;
        }
        ssid = UUID.randomUUID().toString();
        String id = "2" + AppUtils.INSTANCE.md5(ssid);
        uuid = id;
        CoroutineUtils.launch(buryingPoint, null, null, new UuidReadyTask(id, null), 3, null);
        SharedPreferences preferences = PrefsHolder.prefs;
        if (preferences != null) {
            SharedPreferences.Editor editor = preferences.edit();
            if (editor != null) {
                SharedPreferences.Editor putEditor = editor.putString("uuid", id);
                if (putEditor != null)
                    putEditor.apply();
            }
        }
        return uuid;
    }

    /**
     * Resolves the device values up front, so later requests do not wait for the advertising id
     * lookup. Call it off the main thread.
     */
    public static void init() {
        // getNetworkOperator is static but is called through INSTANCE here. getSimOperator and
        // getCountryCode are not resolved here and read telephony on every call.
        INSTANCE.getUuid();
        INSTANCE.getNetworkOperator();
    }

    public static String deviceId() {
        return INSTANCE.getAndroidId();
    }

    public static String buildInfo() {
        // Build.FINGERPRINT names the OS build, not the individual device.
        return Build.FINGERPRINT;
    }

    public static String systemProperty(String propName) {
        return INSTANCE.getSystemProperty(propName);
    }

    /** The country code sent to the ad server: the one getCountryCode works out. */
    public String getOkhttpCountryCode() {
        return getCountryCode();
    }
}
