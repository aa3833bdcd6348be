/*
 * Keeps the list of installed apps that decides which apps go through the VPN, and is normally
 * reached through getInstance. The constructor starts a background load on the IO dispatcher.
 * Until that load fills installedApps, the field is null and buildAppList returns an empty list.
 * buildAppList passes installedApps to filterAndSort, which drops apps flagged as not using the
 * proxy and then orders the rest. updateInstalledTagState writes a per-package flag through
 * InstalledAppsUpdater inside a Room transaction. The static package lists are shared by every
 * instance.
 */
package app.vpn.home;

import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.room.RoomDatabase;

import com.miderex.vpnmaster.datasource.db.AppDatabase;
import com.miderex.vpnmaster.home.model.AppInfo;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import app.analysis.AnalysisRepository;
import app.ads.CoroutineUtils;
import app.vpn.BaseApp;
import kotlin.Lazy;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.GlobalScope;
import kotlin.collections.CollectionsKt;

public final class AppsRepository {
  public static final AppsRepository empty = null;
  public static final AppsRepository NULL_INSTANCE = null;
  /**
   * Packages kept out of the VPN and out of the app list: the blacklist, plus the VPN, torrent and
   * download apps a load finds.
   */
  public static ArrayList<String> blockedPackages;
  public static ArrayList<String> blacklistedPackages;
  public static ArrayList<String> whitelistedPackages;
  public static AppsRepository instance;
  public static String tag;
  public final androidx.lifecycle.MediatorLiveData<List<AppInfo>> installedAppsLiveData;
  public final androidx.lifecycle.MediatorLiveData<List<AppInfo>> filteredAppsLiveData;
  public final ArrayList<String> selectedPackages;
  /** Packages of system apps, filled by each load. */
  public final ArrayList<String> systemPackages = new ArrayList<>();
  public final Lazy databaseLazy;
  public final Comparator<AppInfo> appComparator;
  public ArrayList<String> pendingPackages;
  public final AnalysisRepository settings;
  public List<AppInfo> installedApps;
  public Boolean loadingFlag;
  public boolean initialized;

  static {
    String simpleName = AppsRepository.class.getSimpleName();
    tag = simpleName;
    blacklistedPackages = CollectionsKt.arrayListOf(new String[]{"com.android.chrome", "com.google.android.youtube", "com.whatsapp",
            "com.UCMobile.intl", "com.uc.browser.en", "com.facebook.katana", "com.facebook.lite", "com.tencent.ig",
            "com.opera.mini.native", "com.opera.browser", "jp.konami.pesam", "com.instagram.android",
            "com.facebook.messenger", "com.imo.android.imoim", "com.android.browser",
            "com.google.android.apps.maps", "com.twitter.android"});
    // blockedPackages points to the same list object as blacklistedPackages, not to a copy, so
    // adding a package to either one changes both.
    blockedPackages = blacklistedPackages;
    whitelistedPackages = CollectionsKt.arrayListOf(new String[]{"com.delphicoder.flud.paid", "com.foossi.bitcloud", "com.frostwire.android",
            "com.kexmon.bittorent", "com.hrsali.movies.browser", "com.biglybt.android.client",
            "idm.internet.download.manager", "lt.yts", "com.amnis", "com.content.magnetsearch",
            "com.content.magnetsearch", "idm.internet.download.manager.plus", "com.asterisklab.tornado",
            "com.AndroidA.DroiDownloader", "com.technoxyz.android", "com.haris.ali.moviedownloader",
            "movie.tvshow.details", "com.yts.latest_movies", "org.itsasoftware.dast", "com.siberianwildapps.tapeer",
            "idm.internet.download.manager.adm.lite", "reminder.todo.list.com", "com.techbii.seedr",
            "net.yupol.transmissionremote.app", "org.equeim.tremotesf", "com.fahad.ali.movies",
            "org.transdroid.lite", "org.freedownloadmanager.fdm", "org.jsp.wide", "com.kevinforeman.nzb360",
            "mx.yts.sabinapp.yify", "app1337xfree.movies.tvseries.music.free.app.nw", "org.viento.breeze",
            "org.acestream.media", "com.resilio.sync", "cn.rootvip.download", "org.viento.probreeze",
            "com.emilcodes.yts_browser", "com.gianlu.aria2app", "com.ytsmoviedownload.moviedownloader",
            "com.movie.skd.downloader", "com.ss.video", "com.portcase.player.android", "com.movie.hd.movies",
            "org.acestream.media.atv", "com.masterwok.shrimplesearch", "app.no.ytsnoads", "com.neogb.rtac",
            "com.tutor93.tovplay", "movie.show.moviedownloader", "free.freemovies.moviedownloader.yts",
            "com.uzbeckyi.gambit", "nl.timkatgert.nzbmanager", "com.rsa.transgui", "com.kexmon.theMovieApp",
            "com.flowapp.tvmagnet", "demo.magnet.glitter", "com.rsa.transguip", "com.gbsoft.transmission",
            "com.downloadmanager.moviedownloader", "com.sg.moviesindex", "cili.niao.search.bt.ci.li",
            "com.redhat.movie_downloader", "com.flowapp.tvmagnet2", "com.horizonhigh.webseriesdownloader",
            "com.efs.movietime", "com.sancel.vlmediaplayer", "com.revolgenx.lemillion", "Bitport.io",
            "io.bitport.app", "topl.app.player.android", "com.logiclooper.idm",
            "com.rubycell.apps.internet.download.manager", "com.skaytouch.skydownloader", "idm.full.free",
            "com.appybuilder.ideaberry0.tolink", "it.emrc.android", "com.internet.delivered",
            "com.ap.transmission.btc", "com.box.video.downloader", "org.dkf.jmule", "org.dkfsoft.AndroidMuleFree",
            "org.dkfsoft.AMule", "org.anacletus.geted2k", "com.devwom.amldonkey", "org.genux.muledroid",
            "zerolab.android.pdown", "com.delphicoder.flud", "com.vuze.android.remote", "com.haris.coding.muvi",
            "com.dv.adm", "com.mediaget.android", "uk.ac.cam.cl.emule"});
  }

  public AppsRepository(AnalysisRepository settings, DefaultConstructorMarker defaultMarker) {
    this.settings = settings;
    this.installedAppsLiveData = new androidx.lifecycle.MediatorLiveData<>();
    this.filteredAppsLiveData = new androidx.lifecycle.MediatorLiveData<>();
    this.selectedPackages = new ArrayList<>();
    // The database is not opened here; it is created through the provider given to lazy on the
    // first getDatabase call.
    this.databaseLazy = CoroutineUtils.lazy(unnamed.AppDatabaseProvider.THIRD);
    this.appComparator = unnamed.AppSortComparator.USAGE_ORDER;
    this.initialized = true;
    this.pendingPackages = new ArrayList<>();
    // The load runs in GlobalScope on the IO dispatcher, so it is tied to no screen's lifetime and
    // can finish after the constructor returns. Callers must not assume installedApps is set as
    // soon as getInstance returns.
    CoroutineUtils.launch(GlobalScope.INSTANCE, kotlinx.coroutines.Dispatchers.getIO(), null,
            new AppsRepositoryLoader(this, null), 2, null);
  }

  // Five copies of an empty AppInfo entry.
  public static final List createPlaceholderApps(AppsRepository repository) {
    Integer zero = Integer.valueOf(0);
    AppInfo info = new AppInfo(zero, null, "", "", Boolean.FALSE, zero);
    // All five slots hold the same AppInfo object, so a change made to one entry shows up in all
    // five.
    return CollectionsKt.arrayListOf(new AppInfo[]{info, info, info, info, info});
  }

  /**
   * Double-checked creation under the class lock: only the first caller builds the repository,
   * using the AnalysisRepository singleton as settings. Only that first build starts the
   * background load through this path.
   */
  public static final AppsRepository getInstance() {
    if (instance == null) {
      synchronized(AppsRepository.class) {
        if (instance == null) {
          AnalysisRepository analysisRepository = AnalysisRepository.getInstance();
          instance = new AppsRepository(analysisRepository, null);
        }
      }
    }
    AppsRepository current = instance;
    Intrinsics.checkNotNull(current);
    return current;
  }

  /**
   * An empty name returns true without asking the PackageManager. Otherwise an app counts as
   * installed only if it has a launch intent. A package with no launcher activity, a null
   * PackageManager or any exception all give false.
   */
  public final boolean isAppInstalled(String packageName) {
    Intent launchIntentForPackage = null;
    if (Intrinsics.areEqual(packageName, "")) {
      return true;
    }
    try {
      PackageManager pm = BaseApp.Companion.getPackageManager();
      if (pm != null) {
        launchIntentForPackage = pm.getLaunchIntentForPackage(packageName);
      }
    } catch (Exception ignored) {
    }
    if (launchIntentForPackage == null) {
      return false;
    }
    return true;
  }

  /**
   * Returns false without touching the database when either argument is null, or when anything
   * throws, including the update itself. On success the updater runs inside an outer transaction,
   * which is marked successful before true is returned. endTransaction in finally then commits it,
   * or rolls it back if the updater threw.
   */
  public final boolean updateInstalledTagState(Boolean enabled, List<String> packageNames) {
    if (!(enabled == null || packageNames == null)) {
      try {
        RoomDatabase db = this.getDatabase();
        InstalledAppsUpdater updater = new InstalledAppsUpdater(this, enabled, packageNames);
        db.beginTransaction();
        try {
          updater.run();
          db.setTransactionSuccessful();
          return true;
        } finally {
          db.endTransaction();
        }
      } catch (Exception ignored) {
      }
    }
    return false;
  }

  /**
   * Returns null when apps is null. A null exclusions list excludes every app, so the result is an
   * empty list. Otherwise apps whose package is in exclusions are dropped. The first five under
   * appComparator lead, and the rest follow in SortComparator(12) order. Example: with eight apps
   * left, the top five by appComparator come first and the other three follow. With three apps,
   * all three fall in the top slice and the remainder is empty.
   */
  public final List<AppInfo> filterAndSort(List<AppInfo> apps, List<String> exclusions) {
    List<AppInfo> filtered = null;
    List<AppInfo> accepted = null;
    if (apps != null) {
      List<AppInfo> filteredList = new ArrayList();
      for (Object obj : apps) {
        AppInfo app = (AppInfo) obj;
        boolean include = true;
        if (exclusions != null && !exclusions.contains(app.getPackageName())) {
          include = true;
        } else {
          include = false;
        }
        if (include) {
          accepted = filteredList;
          accepted.add(app);
        }
      }
      filtered = filteredList;
    }
    if (filtered == null) {
      return accepted;
    }
    List<AppInfo> usageSorted = CollectionsKt.sortedWith(filtered, this.appComparator);
    List<AppInfo> topCommon = CollectionsKt.take(usageSorted, 5);
    List<AppInfo> alphaSorted = CollectionsKt.sortedWith(filtered, new unnamed.SortComparator<>(12));
    List<AppInfo> rest = CollectionsKt.toMutableList(alphaSorted);
    // removeAll drops every element equal to a top-five entry, so no app is listed twice in the
    // joined result.
    rest.removeAll(topCommon);
    return CollectionsKt.plus(topCommon, rest);
  }

  /**
   * The app list the screens show: the installed apps that go through the VPN, the most used
   * first. Empty before the first load.
   */
  public static final List<AppInfo> buildAppList(AppsRepository repository) {
    List<AppInfo> apps = repository.installedApps;
    if (apps == null) {
      return new ArrayList<>();
    }
    // Only apps whose flag is exactly TRUE are excluded; a null or FALSE flag keeps the app. This
    // list is never null, so this call never reaches the exclude-everything path of filterAndSort.
    List<String> notUsingProxy = new ArrayList<>();
    for (AppInfo app : apps) {
      if (Boolean.TRUE.equals(app.getNotUsingProxy())) {
        notUsingProxy.add(app.getPackageName());
      }
    }
    return repository.filterAndSort(apps, notUsingProxy);
  }

  /**
   * The first call creates the database through the lazy holder, and later calls return that same
   * instance.
   */
  public final AppDatabase getDatabase() {
    return (AppDatabase) this.databaseLazy.getValue();
  }
}
