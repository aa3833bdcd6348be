/*
 * Keeps server choice, usage counters and timers as static fields behind one shared instance,
 * backed by the SharedPreferences in PrefsHolder.prefs. A getter loads its value from prefs on
 * first read and then serves it from memory. Null or -1 marks a value as not yet loaded, and a
 * getter falls back to a default when prefs is still null. A setter updates memory and commits
 * with apply(). JSON entries such as the server list, the chosen server, the proxy and the MCC map
 * go through one lazily built Gson and the type tokens of this package. Time rules compare stored
 * UTC millisecond stamps with the current time: a daily click reset at UTC midnight, ten-minute
 * freshness for the server list and pings, and a capped premium countdown.
 */
package app.datasource;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import app.ads.CoroutineUtils;
import app.datasource.firebase.FirebaseRepository;
import app.datasource.net.okhttp.DeviceInfo;
import app.util.LayoutInflaterUtil;
import app.vpn.BaseApp;

import com.miderex.core.model.Proxy;
import com.miderex.lightsail.analysis.model.LogConfig;
import com.miderex.vpnmaster.location.model.AllServers2;
import com.miderex.vpnmaster.location.model.CityAndServersVo2;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.ExecutorCoroutineDispatcher;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.GsonProvider;
import unnamed.HandlerProvider;

public final class ServerPrefs {
   /**
    * Server in effect while auto-select is off. getEffectiveServer fills it from userSelectServer
    * while it is null, and setUserSelectServer overwrites it only when auto-select is false.
    */
   public static CityAndServersVo2 effectiveServer = null;
   public static CityAndServersVo2 userSelectServer = null;
   public static AllServers2 allServers = null;
   /**
    * UTC epoch milliseconds of the last setAllServers. A loaded value of 0 means no list was ever
    * stored, which isCacheExpired treats as expired.
    */
   public static Long allServersUpdateTime = null;
   public static Proxy userSelectProxy = null;
   public static final ServerPrefs INSTANCE = new ServerPrefs();
   /**
    * Filled by setMccList, which also persists non-empty maps as JSON under LastMccList.
    */
   public static HashMap<String, List<Integer>> mccList;
   public static String vipServerSku = "vpnmaster_vipserver_monthly";
   public static Boolean autoSelect = null;
   public static String channel = null;
   public static String subchannel = null;
   /**
    * Once isCacheExpired computes this, later calls return the same answer, because nothing in
    * this class resets it after setAllServers.
    */
   public static Boolean cacheExpired = null;
   public static LogConfig logConfig = null;
   /**
    * Counts the countdown steps taken in getPremiumRemaining; every tenth step saves the countdown
    * to prefs.
    */
   public static int tickCount = 0;
   /**
    * Ten minutes (600,000 ms): the age at which isCacheExpired reports the stored server list as
    * expired.
    */
   private static long ACTION_MAX_DELAY = 600000L;
   /**
    * Cap on the premium countdown: 5 × 3600 × 1000 = 18,000,000 ms.
    */
   private static long PREMIUM_SERVER_MAX = 5L * 3600L * 1000L;
   /**
    * Time of the last countdown step, as returned by utcNow; getPremiumRemaining compares it with
    * now at whole-second resolution.
    */
   public static long lastTickTime = 0L;
   public static boolean premiumSynced = false;
   /**
    * Remaining premium time in ms, clamped to [0, PREMIUM_SERVER_MAX]; -1 until
    * getPremiumRemaining first loads it.
    */
   public static long premiumServerTime = -1L;
   /**
    * While true, the next getPremiumRemaining reloads the countdown from prefs. It is cleared on
    * reload and set again after each save.
    */
   public static boolean canRefreshPremium = true;
   /**
    * Ping values held in memory, using the same keys as the prefs entries that getLastPing falls
    * back to; lastPingUpdateMap holds their times.
    */
   public static HashMap<String, Integer> lastPingMap;
   public static HashMap<String, Long> lastPingUpdateMap;
   public static AtomicBoolean isRefreshing = new AtomicBoolean(false);
   public static String localeCache = "";
   public static String networkOperatorCache = "";
   public static Boolean smoothCasting = null;
   public static int lastPingCount = 0;
   public static int connectCount;
   public static long clickExceedTime;
   public static int clickCountTotal;
   public static int probeCount;
   public static int probability;
   public static int versionUsage;
   public static final kotlin.Lazy gsonLazy;
   public static final kotlin.Lazy scopeLazy;
   public static boolean shouldFetch;
   public static final kotlin.Lazy mainLazy;
   public static boolean initialized;
   public static final kotlin.Lazy apiServiceLazy;
   public static final kotlin.Lazy handlerLazy;
   public static AtomicBoolean isRunning;

   static {
      // Each lazy builds its object on the first getValue(). The static gson and scope fields
      // further down call getValue() during class initialization, so this block must stay above
      // them in textual order.
      gsonLazy = CoroutineUtils.lazy(GsonProvider.DEFAULT_GSON);
      scopeLazy = CoroutineUtils.lazy(SingleThreadExecutorFactory.INSTANCE);
      shouldFetch = true;
      mainLazy = CoroutineUtils.lazy(HandlerThreadFactory.INSTANCE);
      apiServiceLazy = CoroutineUtils.lazy(HandlerProvider.WORKER);
      handlerLazy = CoroutineUtils.lazy(HandlerProvider.MAIN);
      new AtomicBoolean(false);
      lastPingMap = new HashMap();
      lastPingUpdateMap = new HashMap();
      isRunning = new AtomicBoolean(false);
      // -1 marks these counters as not yet loaded. If prefs yields -1 (the default for
      // probability), the getter keeps reading prefs on every call.
      connectCount = -1;
      clickExceedTime = -1L;
      clickCountTotal = -1;
      probeCount = -1;
      probability = -1;
      versionUsage = -1;
   }

   public final com.google.gson.Gson getGson() {
      return (com.google.gson.Gson)gsonLazy.getValue();
   }

   public final ExecutorCoroutineDispatcher getScope() {
      return (ExecutorCoroutineDispatcher)scopeLazy.getValue();
   }

   public final Handler getHandler() {
      return (Handler)handlerLazy.getValue();
   }

   /**
    * Returns the cached list, or else decodes the JSON under allServers2. A missing entry returns
    * null without caching anything, so prefs are read again on the next call.
    */
   public final AllServers2 getAllServers() {
      if (allServers == null) {
         SharedPreferences pref = PrefsHolder.prefs;
         String json;
         if (pref != null) {
            json = pref.getString("allServers2", (String)null);
         } else {
            json = null;
         }

         if (json == null) {
            return null;
         }

         allServers = (AllServers2)((com.google.gson.Gson)gsonLazy.getValue()).fromJson(json, new AllServers2ReadToken().getType());
      }

      return allServers;
   }

   /**
    * Persists the JSON and a fresh UTC stamp under cacheAllServersUpdateTime2 in two separate
    * asynchronous apply() commits. The in-memory stamp comes from a third clock read, so it can
    * differ from the stored one by a few ms.
    */
   public final void setAllServers(AllServers2 value) {
      allServers = value;
      SharedPreferences pref = PrefsHolder.prefs;
      com.google.gson.Gson gson;
      Editor editor;
      Editor result;
      if (pref != null) {
         editor = pref.edit();
         if (editor != null) {
            gson = (com.google.gson.Gson)gsonLazy.getValue();
            result = editor.putString("allServers2", gson.toJson(value));
            if (result != null) {
               result.apply();
            }
         }
      }

      pref = PrefsHolder.prefs;
      if (pref != null) {
         editor = pref.edit();
         if (editor != null) {
            result = editor.putLong("cacheAllServersUpdateTime2", Calendar.getInstance(TimeZone.getTimeZone("UTC")).getTime().getTime());
            if (result != null) {
               result.apply();
            }
         }
      }

      allServersUpdateTime = Calendar.getInstance(TimeZone.getTimeZone("UTC")).getTime().getTime();
   }

   /**
    * Loads the stamp once. With no prefs or no stored entry it becomes 0, and that 0 stays cached.
    */
   public final Long getAllServersUpdateTime() {
      if (allServersUpdateTime == null) {
         SharedPreferences pref = PrefsHolder.prefs;
         Long updateTime;
         if (pref != null) {
            updateTime = pref.getLong("cacheAllServersUpdateTime2", 0L);
         } else {
            updateTime = 0L;
         }

         allServersUpdateTime = updateTime;
      }

      return allServersUpdateTime;
   }

   /**
    * Decodes the proxy stored as JSON under UserSelectProxy; as in getAllServers, an absent entry
    * is not cached.
    */
   public final Proxy getUserSelectProxy() {
      if (userSelectProxy == null) {
         SharedPreferences pref = PrefsHolder.prefs;
         String json;
         if (pref != null) {
            json = pref.getString("UserSelectProxy", (String)null);
         } else {
            json = null;
         }

         if (json == null) {
            return null;
         }

         userSelectProxy = (Proxy)((com.google.gson.Gson)gsonLazy.getValue()).fromJson(json, new ProxyTypeToken().getType());
      }

      return userSelectProxy;
   }

   /**
    * A missing entry, or missing prefs, yields and caches the empty string, so later calls don't
    * touch prefs.
    */
   public final String getChannel() {
      String result;
      if (channel == null) {
         SharedPreferences pref = PrefsHolder.prefs;
         String stored;
         if (pref != null) {
            stored = pref.getString("channel", (String)null);
         } else {
            stored = null;
         }

         if (stored == null) {
            result = "";
         } else {
            result = stored;
         }

         channel = result;
      }

      result = channel;
      return result;
   }

   /**
    * A null value empties the cache, so the next getChannel reads prefs again. SharedPreferences
    * treats putString with null as removing the key, so that read returns the empty string.
    */
   public final void setChannel(String value) {
      channel = value;
      SharedPreferences pref = PrefsHolder.prefs;
      Editor editor;
      if (pref != null) {
         editor = pref.edit();
         if (editor != null) {
            editor = editor.putString("channel", value);
            if (editor != null) {
               editor.apply();
            }
         }
      }

   }

   /**
    * Loads the total once (0 when absent), then applies the daily reset before returning it.
    */
   @SuppressLint({"WrongConstant"})
   public final int getClickCountTotal() {
      if (clickCountTotal == -1) {
         SharedPreferences pref = PrefsHolder.prefs;
         int count;
         if (pref != null) {
            count = pref.getInt("ClickCountTotal", 0);
         } else {
            count = 0;
         }

         clickCountTotal = count;
      }

      // reset the daily counter once the limit time has passed or lies more than a day ahead
      if (getNowUtc() > getClickExceedTime()) {
         // Example: the limit is 00:00 UTC and now is 00:05 UTC the same night, so now is past the
         // limit. The limit moves to the following midnight and the count restarts at 0.
         setClickExceedTime(getNextDayMidnight());
         setClickCountTotal(0);
      } else if (getClickExceedTime() - getNowUtc() > 86400000L) {
         // This branch catches a limit more than 86,400,000 ms (one day) ahead of now, such as one
         // stored under a later clock reading.
         setClickExceedTime(getNextDayMidnight());
         setClickCountTotal(0);
      }

      return clickCountTotal;
   }

   /**
    * Writes only when the value changes, so repeated resets to 0 trigger no prefs commit.
    */
   public final void setClickCountTotal(int value) {
      if (clickCountTotal != value) {
         clickCountTotal = value;
         SharedPreferences pref = PrefsHolder.prefs;
         Editor editor;
         if (pref != null) {
            editor = pref.edit();
            if (editor != null) {
               editor = editor.putInt("ClickCountTotal", value);
               if (editor != null) {
                  editor.apply();
               }
            }
         }

      }
   }

   /**
    * Defaults to 1 when nothing is stored or prefs is null.
    */
   public final int getConnectCount() {
      if (connectCount == -1) {
         SharedPreferences pref = PrefsHolder.prefs;
         int count;
         if (pref != null) {
            count = pref.getInt("ConnectCount", 1);
         } else {
            count = 1;
         }

         connectCount = count;
      }

      return connectCount;
   }

   /** Keeps the count in memory and under "ConnectCount", the key getConnectCount reads. */
   public final void setConnectCount(int value) {
      connectCount = value;
      SharedPreferences pref = PrefsHolder.prefs;
      if (pref != null) {
         pref.edit().putInt("ConnectCount", value).apply();
      }
   }

   /**
    * Decodes the JSON under UserSelectServer2 through the same Gson; an absent entry returns null
    * and is not cached.
    */
   public final CityAndServersVo2 getUserSelectServer() {
      if (userSelectServer == null) {
         SharedPreferences pref = PrefsHolder.prefs;
         String json;
         if (pref != null) {
            json = pref.getString("UserSelectServer2", (String)null);
         } else {
            json = null;
         }

         if (json == null) {
            return null;
         }

         userSelectServer = (CityAndServersVo2)INSTANCE.getGson().fromJson(json, new CityAndServersVo2ReadToken().getType());
      }

      return userSelectServer;
   }

   /**
    * isAutoSelect never returns null because it loads a default of true. While auto-select is on,
    * effectiveServer stays untouched and getEffectiveServer returns null anyway.
    */
   public final void setUserSelectServer(CityAndServersVo2 value) {
      userSelectServer = value;
      if (Boolean.FALSE.equals(isAutoSelect())) {
         effectiveServer = value;
      }

      SharedPreferences pref = PrefsHolder.prefs;
      Editor editor;
      if (pref != null) {
         editor = pref.edit();
         if (editor != null) {
            editor = editor.putString("UserSelectServer2", INSTANCE.getGson().toJson(value));
            if (editor != null) {
               editor.apply();
            }
         }
      }

   }

   /**
    * effectiveServer is copied from the user selection only while it is null. A selection made
    * while auto-select was on therefore reaches it only if it was still empty.
    */
   public final CityAndServersVo2 getEffectiveServer() {
      if (Boolean.TRUE.equals(isAutoSelect())) {
         return null;
      } else {
         if (effectiveServer == null) {
            effectiveServer = getUserSelectServer();
         }

         return effectiveServer;
      }
   }

   /**
    * value must be non-null. An empty map is kept in memory but not persisted, so the LastMccList
    * saved earlier stays in prefs.
    */
   public final void setMccList(HashMap<String, List<Integer>> value) {
      mccList = value;
      if (!value.isEmpty()) {
         String json = ((com.google.gson.Gson)gsonLazy.getValue()).toJson(value, new MccListReadToken().getType());
         SharedPreferences pref = PrefsHolder.prefs;
         if (pref != null) {
            Editor editor = pref.edit();
            if (editor != null) {
               editor = editor.putString("LastMccList", json);
               if (editor != null) {
                  editor.apply();
               }
            }
         }
      }

   }

   /**
    * Each half of the lookup falls back on its own: memory map first, then prefs. The value is
    * read under the key itself and its time under key + "LastPingTime". Results read from prefs
    * are not copied into the maps.
    */
   public final int getLastPing(String key) {
      Integer ping = lastPingMap.get(key);
      if (ping == null) {
         SharedPreferences pref = PrefsHolder.prefs;
         ping = pref != null ? pref.getInt(key, -1) : -1;
      }

      int lastPing = ping;
      Long updateTime = lastPingUpdateMap.get(key);
      if (updateTime == null) {
         SharedPreferences pref = PrefsHolder.prefs;
         updateTime = pref != null ? pref.getLong(key + "LastPingTime", -1L) : -1L;
      }

      // Example: ping 80 updated 300,000 ms ago returns 80. Updated 700,000 ms ago, or with no
      // stored time, it returns -100.
      long lastUpdate = updateTime;
      // a ping that was never measured or is older than ten minutes counts as unknown
      return lastUpdate == -1L || System.currentTimeMillis() - lastUpdate > 600000L ? -100 : lastPing;
   }

   /**
    * Uses the remote config value when the config object exists. Otherwise it parses the string
    * default, and returns 5 when that default is missing or not a number.
    */
   public final int getAdMobClickMax() {
      FirebaseRepository repository = FirebaseRepository.getInstance();
      com.google.firebase.remoteconfig.FirebaseRemoteConfig remoteConfig = repository.getRemoteConfig();
      Long value;
      if (remoteConfig != null) {
         value = remoteConfig.getLong("admob_click_max");
      } else {
         String text = repository.defaults.get("admob_click_max");
         if (text != null) {
            value = kotlin.text.StringsKt.toLongOrNull(text);
         } else {
            value = null;
         }
      }

      return (int)(value != null ? value.longValue() : 5L);
   }

   /**
    * Same lookup as getAdMobClickMax, with key admob_error_max and a fallback of 15.
    */
   public final int getAdMobErrorMax() {
      FirebaseRepository repository = FirebaseRepository.getInstance();
      com.google.firebase.remoteconfig.FirebaseRemoteConfig remoteConfig = repository.getRemoteConfig();
      Long value;
      if (remoteConfig != null) {
         value = remoteConfig.getLong("admob_error_max");
      } else {
         String text = repository.defaults.get("admob_error_max");
         if (text != null) {
            value = kotlin.text.StringsKt.toLongOrNull(text);
         } else {
            value = null;
         }
      }

      return (int)(value != null ? value.longValue() : 15L);
   }

   public final long getClickExceedTime() {
      if (clickExceedTime == -1L) {
         SharedPreferences pref = PrefsHolder.prefs;
         long time;
         if (pref != null) {
            Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
            // Calendar field 5 is DATE, 1 is YEAR and 2 is MONTH; these steps repeat
            // getNextDayMidnight.
            calendar.add(5, 1);
            int year = calendar.get(1);
            int month = calendar.get(2);
            int day = calendar.get(5);
            calendar.clear();
            calendar.set(year, month, day, 0, 0, 0);
            time = pref.getLong("clickExceedTime", calendar.getTime().getTime());
         } else {
            Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
            calendar.add(5, 1);
            int year = calendar.get(1);
            int month = calendar.get(2);
            int day = calendar.get(5);
            calendar.clear();
            calendar.set(year, month, day, 0, 0, 0);
            time = calendar.getTime().getTime();
         }

         // Going through the setter writes the default back to prefs, because clickExceedTime is
         // still -1 and so differs from it.
         setClickExceedTime(time);
      }

      return clickExceedTime;
   }

   /**
    * Persists only on change. Re-reading the field into value does not change the stored number.
    */
   public final void setClickExceedTime(long value) {
      if (clickExceedTime != value) {
         clickExceedTime = value;
         value = clickExceedTime;
         SharedPreferences pref = PrefsHolder.prefs;
         Editor editor;
         if (pref != null) {
            editor = pref.edit();
            if (editor != null) {
               editor = editor.putLong("clickExceedTime", value);
               if (editor != null) {
                  editor.apply();
               }
            }
         }

      }
   }

   public final void setVipServerSku(String value) {
      vipServerSku = value;
   }

   /**
    * Reloads from prefs when canRefreshPremium is set, then runs the countdown down by the time
    * since the last step. The result is clamped to [0, 18,000,000] ms.
    */
   public final long getPremiumRemaining() {
      long now = LayoutInflaterUtil.utcNow("UTC", "Calendar.getInstance(TimeZone.getTimeZone(\"UTC\"))", "Calendar.getInstance(Tim\u2026.getTimeZone(\"UTC\")).time");
      long passedTime;
      long elapsed;
      if (canRefreshPremium) {
         canRefreshPremium = false;
         SharedPreferences pref = PrefsHolder.prefs;
         long lastUpdate;
         if (pref != null) {
            // With no saved stamp the default is the current time, so elapsed becomes 0.
            lastUpdate = pref.getLong("lastPremiumServerUpdate", System.currentTimeMillis());
         } else {
            lastUpdate = System.currentTimeMillis();
         }

         passedTime = System.currentTimeMillis() - lastUpdate;
         elapsed = Math.max(passedTime, 0L);
         SharedPreferences timePref = PrefsHolder.prefs;
         // Example: 3,600,000 ms stored and last saved 600,000 ms ago gives 3,000,000. A stored
         // value above the cap is cut to 18,000,000.
         premiumServerTime = Math.min(PREMIUM_SERVER_MAX, Math.max((timePref != null ? timePref.getLong("premiumServerTime", 0L) : 0L) - elapsed, 0L));
         lastTickTime = now;
      }

      long nowOffset;
      // Both times are cut to whole seconds first. Example: lastTick 10,900 and now 11,100 give 10
      // and 11, so the countdown drops by 200 ms. Two calls in the same second return the value
      // unchanged.
      if (Math.abs(now / (long)1000 - lastTickTime / (long)1000) < 1L) {
         return premiumServerTime;
      } else {
         nowOffset = Math.max(now - lastTickTime, 0L);
         // Example: 58,500 remaining and 1,500 ms since the last step gives 57,000; a step larger
         // than the remainder gives 0.
         passedTime = Math.min(PREMIUM_SERVER_MAX, Math.max(premiumServerTime - nowOffset, 0L));
         premiumServerTime = passedTime;
         int ticks = ++tickCount;
         lastTickTime = now;
         // persist the remaining time every tenth tick and when it runs out
         if (ticks % 10 == 0 || passedTime == 0L) {
            // now is reused here to carry the remaining time into the second commit.
            now = premiumServerTime;
            SharedPreferences pref = PrefsHolder.prefs;
            Editor editor;
            if (pref != null) {
               editor = pref.edit();
               if (editor != null) {
                  editor = editor.putLong("lastPremiumServerUpdate", System.currentTimeMillis());
                  if (editor != null) {
                     editor.apply();
                  }
               }
            }

            pref = PrefsHolder.prefs;
            if (pref != null) {
               editor = pref.edit();
               if (editor != null) {
                  editor = editor.putLong("premiumServerTime", now);
                  if (editor != null) {
                     editor.apply();
                  }
               }
            }

            // The next call reloads from the pair just saved, with elapsed measured from
            // lastPremiumServerUpdate.
            canRefreshPremium = true;
         }

         return premiumServerTime;
      }
   }

   /**
    * A stored -1, or no stored value, leaves probability at -1, so prefs are read again on every
    * call.
    */
   public final int getProbability() {
      int current = probability;
      int value = 0;
      if (current == -1) {
         SharedPreferences pref = PrefsHolder.prefs;
         if (pref != null) {
            value = pref.getInt("probability", -1);
         } else {
            value = -1;
         }

         probability = value;
      }

      return probability;
   }

   /**
    * Current time from utcNow, the clock used to compare with clickExceedTime.
    */
   public final long getNowUtc() {
      return LayoutInflaterUtil.utcNow("UTC", "Calendar.getInstance(TimeZone.getTimeZone(\"UTC\"))", "Calendar.getInstance(Tim\u2026.getTimeZone(\"UTC\")).time");
   }

   /**
    * Same caching as getChannel: a missing entry yields and caches the empty string.
    */
   public final String getSubchannel() {
      String result;
      if (subchannel == null) {
         SharedPreferences pref = PrefsHolder.prefs;
         String stored;
         if (pref != null) {
            stored = pref.getString("subchannel", (String)null);
         } else {
            stored = null;
         }

         if (stored == null) {
            result = "";
         } else {
            result = stored;
         }

         subchannel = result;
      }

      result = subchannel;
      return result;
   }

   /**
    * As with setChannel, null empties the cache and removes the stored key.
    */
   public final void setSubchannel(String value) {
      subchannel = value;
      SharedPreferences pref = PrefsHolder.prefs;
      Editor editor;
      if (pref != null) {
         editor = pref.edit();
         if (editor != null) {
            editor = editor.putString("subchannel", value);
            if (editor != null) {
               editor.apply();
            }
         }
      }

   }

   /**
    * Cached on the first call, so a later change of the default locale is not picked up.
    */
   public final String getLocale() {
      String value;
      if (TextUtils.isEmpty(localeCache)) {
         value = Locale.getDefault().toString();
         localeCache = value;
      }

      return localeCache;
   }

   /**
    * The operator read from the TelephonyManager is stored in DeviceInfo for other readers. When
    * the manager or its result is null, both caches get "100000". An empty operator string stays
    * in DeviceInfo, so this method returns "" each time it rechecks.
    */
   public final String getNetworkOperator() {
      if (TextUtils.isEmpty(networkOperatorCache)) {
         if (DeviceInfo.networkOperator == null) {
            TelephonyManager manager = BaseApp.getTelephonyManager();
            DeviceInfo.networkOperator = manager != null ? manager.getNetworkOperator() : null;
         }

         String operator = DeviceInfo.networkOperator;
         if (DeviceInfo.networkOperator == null) {
            DeviceInfo.networkOperator = "100000";
         }

         if (operator == null) {
            operator = "100000";
         }

         networkOperatorCache = operator;
      }

      return networkOperatorCache;
   }

   /**
    * Adds one day, keeps year, month and day, and clears the time fields including milliseconds.
    * Example: at 15:30 UTC the result is the next day's 00:00:00.000 UTC in epoch ms.
    */
   public final long getNextDayMidnight() {
      Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
      calendar.add(5, 1);
      int year = calendar.get(1);
      int month = calendar.get(2);
      int day = calendar.get(5);
      calendar.clear();
      calendar.set(year, month, day, 0, 0, 0);
      return calendar.getTime().getTime();
   }

   public final Boolean isCacheExpired() {
      if (cacheExpired == null) {
         long now = LayoutInflaterUtil.utcNow("UTC", "Calendar.getInstance(TimeZone.getTimeZone(\"UTC\"))", "Calendar.getInstance(Tim\u2026.getTimeZone(\"UTC\")).time");
         Long updateTime = this.getAllServersUpdateTime();
         Boolean expired;
         // A stamp of 0 means nothing was ever stored. getAllServersUpdateTime never returns null,
         // so the first branch covers every nonzero stamp.
         if (updateTime == null || updateTime.longValue() != 0L) {
            Long lastUpdate = this.getAllServersUpdateTime();
            // Example: updated at T and checked at T + 700,000 gives T + 600,000 < now, so the
            // list counts as expired.
            expired = (lastUpdate != null ? lastUpdate.longValue() : 0L) + ACTION_MAX_DELAY < now;
         } else {
            expired = Boolean.TRUE;
         }

         cacheExpired = expired;
      }

      return cacheExpired;
   }

   /**
    * Defaults to false when nothing is stored or prefs is null.
    */
   public final Boolean isSmoothCasting() {
      if (smoothCasting == null) {
         SharedPreferences pref = PrefsHolder.prefs;
         Boolean enabled;
         if (pref != null) {
            enabled = pref.getBoolean("isSmoothCasting", false);
         } else {
            enabled = false;
         }

         smoothCasting = enabled;
      }

      return smoothCasting;
   }

   /**
    * Defaults to true, so auto-select is on until the user turns it off.
    */
   public final Boolean isAutoSelect() {
      if (autoSelect == null) {
         SharedPreferences pref = PrefsHolder.prefs;
         Boolean enabled;
         if (pref != null) {
            enabled = pref.getBoolean("isUserAutoSelect", true);
         } else {
            enabled = true;
         }

         autoSelect = enabled;
      }

      return autoSelect;
   }

   /**
    * A null value is ignored. Changing the mode does not touch effectiveServer.
    */
   public final void setAutoSelect(Boolean value) {
      if (value != null) {
         autoSelect = value;
         boolean enabled = value;
         SharedPreferences pref = PrefsHolder.prefs;
         Editor editor;
         if (pref != null) {
            editor = pref.edit();
            if (editor != null) {
               editor = editor.putBoolean("isUserAutoSelect", enabled);
               if (editor != null) {
                  editor.apply();
               }
            }
         }

      }
   }

   /**
    * Defaults to 0 under key vu.
    */
   public final int getVersionUsage() {
      if (versionUsage == -1) {
         SharedPreferences pref = PrefsHolder.prefs;
         int usage;
         if (pref != null) {
            usage = pref.getInt("vu", 0);
         } else {
            usage = 0;
         }

         versionUsage = usage;
      }

      return versionUsage;
   }

   /** The same object as INSTANCE, under the names other callers use. */
   public static final ServerPrefs instance = INSTANCE;
   public static final ServerPrefs Companion = INSTANCE;
   public static final ServerPrefs MemoryDataProvider = INSTANCE;

   /** The shared Gson and background dispatcher, read directly by the Kotlin callers. */
   public static final com.google.gson.Gson gson = (com.google.gson.Gson)gsonLazy.getValue();
   /**
    * Reading the lazies here builds the Gson and the executor dispatcher as soon as ServerPrefs
    * initializes. This works only because the static block above has already assigned gsonLazy and
    * scopeLazy.
    */
   public static final ExecutorCoroutineDispatcher scope = (ExecutorCoroutineDispatcher)scopeLazy.getValue();
   /**
    * The same dispatcher object as scope, typed as a CoroutineContext.
    */
   public static final CoroutineContext coroutineContext = scope;

   /** Set once the stored LastMccList has been read into mccList (see FirebaseRepository). */
   public static final AtomicBoolean mccListLoaded = new AtomicBoolean(false);

   /** Whether the running purchase renews itself; kept in memory, updated by PayRepository. */
   public static Boolean purchaseVipState = null;

   /** Turned on at start-up once a version usage ("vu") is recorded. */
   public static boolean vpnSwitchV2 = false;

   /**
    * Set by the start-up version migration: the next server fetch takes the full list, and the
    * VIP server chosen before is forgotten.
    */
   public static boolean fetchFullListFromServer = false;
   /**
    * Kept in memory only; no prefs key backs it in this class.
    */
   public static String vipServerId = null;

   /** True while the welcome screens run for the first time in this process. */
   public static boolean firstLaunch = false;

   public static ServerPrefs getInstance() {
      return INSTANCE;
   }

   public final boolean getFetchFullListFromServer() {
      return fetchFullListFromServer;
   }

   public final void setFetchFullListFromServer(boolean value) {
      fetchFullListFromServer = value;
   }

   public final String getVipServerId() {
      return vipServerId;
   }

   public final void setVipServerId(String value) {
      vipServerId = value;
   }

   /** The version usage ("vu") under the name the start-up migration uses. */
   public final int getUsingVersions() {
      return getVersionUsage();
   }

   /**
    * Delegates to setVersionUsage, which also persists the value under vu.
    */
   public final void setUsingVersions(int value) {
      setVersionUsage(value);
   }

   /**
    * Static shortcut to getProbability; it returns -1 while no probability is stored.
    */
   public static int probability() {
      return INSTANCE.getProbability();
   }

   public final ExecutorCoroutineDispatcher getDispatcher() {
      return getScope();
   }

   public final CoroutineContext getCoroutineContext() {
      return getScope();
   }

   /**
    * Read only here; nothing in this class assigns lastPingCount, so its value comes from other
    * callers.
    */
   public final int getLastPingCount() {
      return lastPingCount;
   }

   /** The VIP status level (lastPingCount: 0 none, 1 subscribed, 2 invitation). */
   public final int getLevel() {
      return lastPingCount;
   }

   public final boolean getShouldFetch() {
      return shouldFetch;
   }

   public final boolean getCanRefreshPremium() {
      return canRefreshPremium;
   }

   /**
    * Setting true makes the next getPremiumRemaining reload the countdown from prefs.
    */
   public final void setCanRefreshPremium(boolean value) {
      canRefreshPremium = value;
   }

   public final Boolean getAutoSelect() {
      return isAutoSelect();
   }

   public final boolean isFirstLaunch() {
      return firstLaunch;
   }

   public final void setFirstLaunch(boolean value) {
      firstLaunch = value;
   }

   /**
    * No ads for a member (lastPingCount above 0) or while premium time is synced, the same test
    * the ad call sites make.
    */
   public final boolean getAdsDisabled() {
      return lastPingCount > 0 || premiumSynced;
   }

   /** The server the user is on: the chosen one, or null while auto-select is on. */
   public final CityAndServersVo2 selectedCity() {
      return getEffectiveServer();
   }

   /** The channel recorded for this install (see setChannel); empty when none was recorded. */
   public final String fetchFirstInstallChannel() {
      return getChannel();
   }

   /** Stores the version usage under "vu", the key getVersionUsage reads. */
   public final void setVersionUsage(int value) {
      // Unlike setClickCountTotal, this commits even when the value is unchanged.
      versionUsage = value;
      SharedPreferences pref = PrefsHolder.prefs;
      if (pref != null) {
         pref.edit().putInt("vu", value).apply();
      }
   }
}
