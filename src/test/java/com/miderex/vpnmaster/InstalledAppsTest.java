/*
 * Robolectric tests that install fake launchable packages through the shadow package manager,
 * drive the app from its consent screen to home, and check the per-app proxy screen and the home
 * launcher sheet. Each test clears the app list, database and VPN client instances first, and
 * clears the picked city, VPN client and rewarded dialog afterwards, so no test sees another's
 * state. Packages must be installed before home() so that the launch builds its list from them.
 * From home, tests either open the proxy screen from the sheet or tap a sheet icon. They then read
 * back the VPN service's blockedPackages, the stored Room row, the shared preferences and the
 * launch intents the home screen started.
 */
package com.miderex.vpnmaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import app.datasource.ServerPrefs;
import app.filter.ui.ProxyFilterTipsFragment;
import app.home.coroutine.LauncherFragment;
import app.location.select.RewardedDialogFragment;
import app.vpn.home.AppsRepository;
import app.vpn.home.VpnManager;
import com.miderex.vpnmaster.datasource.db.AppDatabase;
import com.miderex.vpnmaster.datasource.db.entity.AppInfoEntity;
import com.miderex.vpnmaster.filter.activity.ProxyFilterActivity;
import com.miderex.vpnmaster.home.model.AppInfo;
import com.miderex.vpnmaster.home.ui.activity.HomeActivity;
import com.miderex.vpnmaster.location.model.CityAndServersVo2;
import com.miderex.vpnmaster.widget.SideBar;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

/**
 * The installed apps (jobs 4 and 5): the per-app proxy screen, where ticked apps go around the VPN,
 * and the home bottom sheet that launches apps through it.
 */
@RunWith(RobolectricTestRunner.class)
public class InstalledAppsTest {
  /**
   * One resource id used as every fake app's icon; installApp registers a 48x48 bitmap drawable
   * for it in each package, so the sheet's icon view ends up holding a BitmapDrawable.
   */
  private static final int ICON = 0x7f0800aa;
  /**
   * Built anew by each test's home(); tests tap through host.current and set it back to the home
   * activity by hand after another screen finishes.
   */
  private AppHost host;

  @BeforeClass
  public static void startServer() throws Exception {
    // One stub server serves every test in the class; the data files some tests rewrite are
    // restored before the test ends.
    AppHost.server();
  }

  @Before
  public void freshProcess() {
    // A new process: the app list, its database and the VPN client are process-wide singletons.
    AppsRepository.instance = null;
    // Nulling these static instances makes the next use build them again, so the app list holds
    // only the packages this test installed and no stored choice from an earlier test.
    AppDatabase.instance = null;
    VpnManager.instance = null;
  }

  @After
  public void leaveNoState() {
    // the premium choice, the running VPN and the shared rewarded dialog some tests set up
    AppHost.forgetPickedCity();
    // VpnManager is cleared on both sides of a test, so a connected flag set directly (as
    // withTheVpnRunningATapStartsTheAppAtOnce does) never reaches the next class run in the same
    // process.
    VpnManager.instance = null;
    RewardedDialogFragment.instance = null;
  }

  /** Installs a launchable app with an icon, as the package manager of a device lists it. */
  private static void installApp(String pkg, String label) {
    Application app = RuntimeEnvironment.getApplication();
    ShadowPackageManager pm = shadowOf(app.getPackageManager());
    PackageInfo info = new PackageInfo();
    info.packageName = pkg;
    info.applicationInfo = new ApplicationInfo();
    info.applicationInfo.packageName = pkg;
    // The label is what the lists show and sort by; the tests rely on alphabetical order, for
    // example Alpha at row 0 and Hotel at row 7.
    info.applicationInfo.nonLocalizedLabel = label;
    info.applicationInfo.icon = ICON;
    pm.installPackage(info);
    ComponentName main = new ComponentName(pkg, pkg + ".Main");
    // installPackage alone gives no launcher entry; the MAIN/LAUNCHER filter on pkg.Main makes the
    // package answer a query for launchable activities, as a device's launcher apps do.
    pm.addActivityIfNotPresent(main);
    IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
    filter.addCategory(Intent.CATEGORY_LAUNCHER);
    pm.addIntentFilterForActivity(main, filter);
    // Without a drawable registered for ICON in this package, loading the app's icon would find
    // nothing to draw.
    pm.addDrawableResolution(pkg, ICON,
        new BitmapDrawable(app.getResources(), Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888)));
  }

  private static void install(String... labels) {
    // The package is derived from the label, so "Alpha" becomes "org.example.alpha", the form the
    // package assertions use.
    for (String label : labels) installApp("org.example." + label.toLowerCase(), label);
  }

  private void home() {
    host = new AppHost();
    host.launch();
    host.run(300);
    // The consent screen's agree button must be tapped before the app moves on to home; 2500 ms
    // later home must be in front.
    host.tap("tv_agree");
    host.run(2500);
    assertEquals(HomeActivity.class, host.current.getClass());
  }

  /** The sheet's "Manage apps" row opens the per-app proxy screen. */
  private RecyclerView openProxyScreen() {
    // The settings icon sits on the home bottom sheet, so this works only while host.current is
    // the home activity.
    host.tap("iv_launcher_setting");
    host.run(1500);
    assertEquals(ProxyFilterActivity.class, host.current.getClass());
    return host.current.findViewById(R.id.rv_proxy_apps);
  }

  /** Runs the main looper without following started activities (the apps are not classes here). */
  private static void idle(long millis) {
    // Steps the looper clock and real time together in 10 ms slices, so that 500 ms is 50 steps.
    // The real sleep lets background threads progress between main-looper posts. Unlike host.run,
    // started intents stay queued in the shadow activity for launched() to read.
    for (long t = 0; t < millis; t += 10) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
      try {
        Thread.sleep(10);
      } catch (InterruptedException e) {
        throw new AssertionError(e);
      }
    }
  }

  /** The package of the app whose launch intent the home screen started, if any. */
  private String launched() {
    // Drains the started-activity queue and returns the first intent with the LAUNCHER category,
    // skipping others such as the VPN consent. Every intent read is consumed, so a later call sees
    // only newer starts; with none queued the result is null.
    for (Intent i; (i = shadowOf(host.current).getNextStartedActivity()) != null; ) {
      if (i.hasCategory(Intent.CATEGORY_LAUNCHER)) return i.getPackage();
    }
    return null;
  }

  /** The bottom sheet's fragment, a child of the home screen's fragment. */
  private LauncherFragment launcher() {
    // Searches one level of child fragments only; the sheet is found under whichever top-level
    // fragment holds it.
    for (Fragment f : ((FragmentActivity) host.current).getSupportFragmentManager().getFragments()) {
      for (Fragment child : f.getChildFragmentManager().getFragments()) {
        if (child instanceof LauncherFragment) return (LauncherFragment) child;
      }
    }
    throw new AssertionError("no launcher sheet");
  }

  private static View row(RecyclerView list, int position) {
    // findViewHolderForAdapterPosition returns null for a row that is not laid out, so this throws
    // for an off-screen position; the index test relies on that null for row 7 before scrolling.
    return list.findViewHolderForAdapterPosition(position).itemView;
  }

  private static boolean ticked(RecyclerView list, int position) {
    // The tick state is read from the checkbox view's selected flag, the flag the screen sets.
    return row(list, position).findViewById(R.id.cb_checkbox).isSelected();
  }

  @Test
  public void tickedAppsAreSavedShownAgainAndHandedToTheService() {
    // Eight apps, A to H, so the index letter H has an app and it sits at adapter position 7, off
    // screen at first.
    install("Alpha", "Bravo", "Charlie", "Delta", "Echo", "Foxtrot", "Golf", "Hotel");
    home();
    Activity home = host.current;
    RecyclerView list = openProxyScreen();
    // The first three labels appear in that order, which shows the list is sorted by label.
    assertTrue(host.texts().contains("Alpha\nBravo\nCharlie"));
    // the tips dialog
    host.tap("iv_tips");
    DialogFragment tips = (DialogFragment) ((FragmentActivity) host.current)
        .getSupportFragmentManager().findFragmentByTag("ProxyFilterTipsFragment");
    assertTrue(tips instanceof ProxyFilterTipsFragment && tips.getDialog().isShowing());
    // The tips dialog closes from its tvListSplit view; 300 ms later the fragment must no longer
    // be added.
    tips.getView().findViewById(R.id.tvListSplit).performClick();
    host.run(300);
    assertFalse(tips.isAdded());

    View save = host.current.findViewById(R.id.tv_select_save);
    // Save is drawn selected only while the ticks differ from the stored choice; with nothing
    // ticked yet, it starts unselected.
    assertFalse(save.isSelected());
    row(list, 0).performClick();
    row(list, 1).performClick();
    assertTrue(save.isSelected());
    host.tap("tv_select_save");
    host.run(1500);
    // Compared as sets: which packages reach the service matters, their order does not.
    assertEquals(new HashSet<>(Arrays.asList("org.example.alpha", "org.example.bravo")),
        new HashSet<>(host.vpnService.blockedPackages));
    // Once saved, the ticks match the stored choice again, so Save returns to unselected.
    assertFalse(save.isSelected());

    host.tap("iv_nav");
    assertTrue(host.current.isFinishing());
    // The proxy screen is finishing, and the host is pointed back at home because the sheet
    // belongs to that activity.
    host.current = home;
    // the sheet lists only the apps that go through the VPN
    HashSet<String> listed = new HashSet<>();
    for (AppInfo info : launcher().adapter.getInstalledApps()) listed.add(info.getPackageName());
    // the most used apps lead the list once, not again among the rest
    assertEquals(launcher().adapter.getInstalledApps().size(), listed.size());
    assertFalse(listed.contains("org.example.alpha") || listed.contains("org.example.bravo"));
    assertTrue(listed.contains("org.example.charlie"));
    list = openProxyScreen();
    // The reopened screen reads the ticks back from storage, so rows 0 and 1 (Alpha, Bravo) are
    // ticked and rows 2 and 3 are not.
    assertTrue(ticked(list, 0) && ticked(list, 1));
    assertFalse(ticked(list, 2) || ticked(list, 3));
    // the A-Z index scrolls to the letter's first app
    assertEquals(null, list.findViewHolderForAdapterPosition(7));
    SideBar bar = host.current.findViewById(R.id.side_bar);
    // The bar's height between its top and bottom offsets is split into 28 equal slots; 8.5 slots
    // down is the middle of slot 8, which the bubble assertion shows is the letter H.
    float letterH = bar.getTopOffset()
        + 8.5f / 28 * (bar.getHeight() - bar.getTopOffset() - bar.getBottomOffset());
    bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, letterH, 0));
    TextView bubble = host.current.findViewById(R.id.tv_letter);
    assertEquals("H", bubble.getText().toString());
    assertEquals(View.VISIBLE, bubble.getVisibility());
    // ACTION_DOWN shows the bubble with the letter and scrolls; after ACTION_UP the bubble must be
    // hidden (INVISIBLE) 1500 ms later, and Hotel's row at position 7 must now be laid out.
    bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, letterH, 0));
    host.run(1500);
    assertEquals(View.INVISIBLE, bubble.getVisibility());
    assertEquals("Hotel", ((TextView) row(list, 7).findViewById(R.id.tv_title)).getText().toString());
  }

  /** A choice saved before a restart (its Room row) reaches the service on the next connect, with no Save. */
  @Test
  public void theStoredChoiceReachesTheServiceOnConnect() throws Exception {
    install("Alpha", "Bravo", "Charlie", "Delta", "Echo", "Foxtrot");
    // Room refuses database work on the main thread unless told otherwise, so the row is written
    // on a plain thread and joined before the app starts. It marks Bravo's package as chosen.
    Thread saved = new Thread(() -> AppDatabase.companion.getInstance().appInfoDao()
        .insert(new AppInfoEntity(null, ICON, "Bravo", "org.example.bravo", true, 0)));
    saved.start();
    saved.join();
    // A fresh server list, whose Frankfurt server (its listener answers) the automatic choice takes as a US city.
    ServerPrefs.allServers = null;
    Path list = AppHost.data.resolve("v1/lightsail/papp/pa/v3/dist.json");
    byte[] shipped = Files.readAllBytes(list);
    // The edit goes to the file the stub server serves; the shipped bytes are kept and written
    // back in the finally block for the tests that follow.
    Files.writeString(list, new String(shipped, StandardCharsets.UTF_8).replace("Germany", "United States"));
    try {
      home();
      host.tap("start_view");
      host.until(() -> VpnManager.getInstance().isConnected());
      // Only Bravo, read from the stored row, reaches the service; no Save was tapped in this run.
      assertEquals(new HashSet<>(Arrays.asList("org.example.bravo")), new HashSet<>(host.vpnService.blockedPackages));
    } finally {
      Files.write(list, shipped);
      // Stopped even when an assertion fails, so no connected VPN leaks into the next test.
      host.stopVpn();
    }
  }

  @Test
  public void selectAllCannotBeSavedWhileFewerThanFiveAppsUseTheVpn() {
    install("Alpha", "Bravo", "Charlie", "Delta", "Echo", "Foxtrot");
    home();
    RecyclerView list = openProxyScreen();
    host.tap("tv_select_all");
    host.run(300);
    // Rows 0 and 4 stand for all the laid-out rows: select-all ticks every app, leaving none of
    // the six to use the VPN.
    assertTrue(ticked(list, 0) && ticked(list, 4));
    host.tap("tv_select_save");
    host.run(1000);
    // The save is refused with this toast, and nothing reaches the service.
    assertEquals("At Least 5 apps should use proxy!!", ShadowToast.getTextOfLatestToast());
    assertTrue(host.vpnService.blockedPackages.isEmpty());
    // and back: nothing differs from the saved list, so there is nothing to save
    host.tap("tv_select_all");
    host.run(300);
    // A second select-all clears every tick, which matches the stored empty choice, so there is
    // nothing to save.
    assertFalse(ticked(list, 0) || ticked(list, 4));
    assertFalse(host.current.findViewById(R.id.tv_select_save).isSelected());
  }

  @Test
  public void vpnTorrentAndDownloadAppsAreKeptOutOfTheListAndTheTunnel() {
    install("Alpha", "Bravo", "Charlie", "Delta", "Echo");
    installApp("org.example.fast", "Fast VPN");
    installApp("org.example.box", "Torrent Box");
    installApp("org.example.downloader", "Getter");
    // The four extra packages each carry VPN, torrent or download in their label or package name;
    // com.whatsapp is on the tunnel's built-in list instead.
    installApp("org.myvpn.secure", "Secure");
    installApp("com.whatsapp", "WhatsApp");
    home();
    HashSet<String> listed = new HashSet<>();
    // Names rather than packages are collected here; the sheet must list exactly the five ordinary
    // apps.
    for (AppInfo info : launcher().adapter.getInstalledApps()) listed.add(info.getName());
    assertEquals(new HashSet<>(Arrays.asList("Alpha", "Bravo", "Charlie", "Delta", "Echo")), listed);
    Context app = RuntimeEnvironment.getApplication();
    // The newly blocked packages are kept, in the list's own text form ("[a, b]") ...
    String saved = app.getSharedPreferences(app.getPackageName() + "_preferences", 0)
        .getString("filterApp", "");
    // Stripping the first and last characters and splitting on ", " turns "[org.example.fast,
    // org.example.box]" into its two package names.
    assertEquals(new HashSet<>(Arrays.asList(
            "org.example.fast", "org.example.box", "org.example.downloader", "org.myvpn.secure")),
        new HashSet<>(Arrays.asList(saved.substring(1, saved.length() - 1).split(", "))));
    // ... and read back as package names for the tunnel, with the built-in list.
    List<String> bypass = host.vpnService.getBypassApps();
    assertTrue(bypass.containsAll(Arrays.asList(
        "com.android.chrome", "com.whatsapp", "org.example.box", "org.myvpn.secure")));
    // No entry keeps the space that follows a comma in the text form, so every name is a usable
    // package name.
    for (String pkg : bypass) assertEquals(pkg.trim(), pkg);
  }

  @Test
  public void aTappedAppConnectsFirstAndThenStarts() {
    install("Alpha", "Bravo", "Charlie", "Delta", "Echo", "Foxtrot");
    home();
    // The sheet shows its header and only the first five labels, in alphabetical order.
    assertTrue(host.texts().contains("Recommended apps\nAlpha\nBravo\nCharlie\nDelta\nEcho\n"));
    ImageView icon = host.current.findViewById(R.id.iv_app1);
    // The icon is the bitmap installApp registered, loaded through the package manager.
    assertTrue(icon.getDrawable() instanceof BitmapDrawable);
    icon.performClick();
    idle(500);
    // the VPN starts (its consent is asked) and the app waits for it
    assertTrue(VpnManager.getInstance().isConnecting());
    // Nothing is launched while the VPN is still connecting.
    assertEquals(null, launched());
    // connected: the home screen hands the result on
    launcher().viewModel().getConnectState().offer(true);
    idle(500);
    assertEquals("org.example.alpha", launched());
  }

  @Test
  public void withTheVpnRunningATapStartsTheAppAtOnce() {
    install("Alpha", "Bravo", "Charlie", "Delta", "Echo");
    home();
    // With the connected flag already set, a tap must launch the app at once and start no connect.
    VpnManager.getInstance().connected.set(true);
    host.tap("iv_app2");
    idle(300);
    assertEquals("org.example.bravo", launched());
    assertFalse(VpnManager.getInstance().isConnecting());
  }

  @Test
  public void aPremiumServerAsksForTheRewardedAdBeforeConnecting() {
    install("Alpha", "Bravo", "Charlie", "Delta", "Echo");
    home();
    // the user's choice of a premium city, as the locations screen stores it
    CityAndServersVo2 city = new CityAndServersVo2(7, null, "Tokyo", "Japan", "JP", null, true);
    // Auto-select is turned off so that the stored user choice, not the quick connect, decides the
    // server.
    ServerPrefs.instance.setAutoSelect(false);
    ServerPrefs.instance.setUserSelectServer(city);
    host.tap("iv_app1");
    idle(500);
    // The rewarded dialog sits in the sheet's own child fragment manager; no connect is started
    // and no activity is launched.
    assertNotNull(launcher().getChildFragmentManager().findFragmentByTag(RewardedDialogFragment.TAG));
    assertFalse(VpnManager.getInstance().isConnecting());
    assertEquals(null, shadowOf(host.current).getNextStartedActivity());
  }
}
