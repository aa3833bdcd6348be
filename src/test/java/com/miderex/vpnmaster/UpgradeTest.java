/*
 * Tests the upgrade prompt by rewriting the server's package/update.json and by nulling
 * UpgradeRepository's static instance through reflection, so that each home screen behaves like a
 * new process that fetches the file again. The first test serves a newer optional version and
 * follows the dialog's button to a market intent that Robolectric's package manager is told to
 * resolve to the Play Store package. The second test keeps the app's own version and checks the
 * three-day rule from upgradeLastShowTime, then serves a forced one. @After writes the original
 * bytes back and resets again, so later test classes see an ordinary start.
 */
package com.miderex.vpnmaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import app.datasource.PrefsHolder;
import app.datasource.net.NetworkRepository;
import app.home.coroutine.UpgradeDialog;
import app.vpn.home.UpgradeRepository;
import com.miderex.vpnmaster.home.ui.activity.HomeActivity;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The upgrade prompt: GET package/update once the network is up at the start, then the dialog's rules. */
@RunWith(RobolectricTestRunner.class)
public class UpgradeTest {
  /**
   * Milliseconds in a day: 24 × 3600 × 1000 = 86,400,000; the final 1000L makes the result a long.
   */
  private static final long DAY = 24 * 3600 * 1000L;
  private static Path file;
  /**
   * The file's bytes as read at class start, written back after every test.
   */
  private static byte[] sameVersion;

  @BeforeClass
  public static void startServer() throws Exception {
    AppHost.server();
    file = AppHost.data.resolve("v1/lightsail/package/update.json");
    sameVersion = Files.readAllBytes(file);
  }

  /** A new process: the network is up, and the upgrade info is not fetched yet. */
  @Before
  public void newProcess() throws Exception {
    // Set before any screen opens, so the fetch at start finds the network up.
    NetworkRepository.getInstance().internetStatus.setValue(true);
    // The next getInstance() then builds a fresh repository with no upgrade info; setAccessible
    // lets the reflective write pass Java's access checks.
    Field instance = UpgradeRepository.class.getDeclaredField("instance");
    instance.setAccessible(true);
    instance.set(null, null);
  }

  /** Later tests start as a normal start does, with the version the app has. */
  @After
  public void sameVersionAgain() throws Exception {
    Files.write(file, sameVersion);
    newProcess();
  }

  @Test
  public void newerVersionAtTheStartPromptsAndTheButtonOpensTheStore() throws Exception {
    // This is the exact intent the button must start. Registering a resolver for it lets it
    // resolve to the com.android.vending package, which the last assertion checks.
    Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.miderex.vpnmaster"));
    ResolveInfo store = new ResolveInfo();
    store.activityInfo = new ActivityInfo();
    store.activityInfo.name = "com.android.vending.StoreActivity";
    store.activityInfo.packageName = "com.android.vending";
    store.activityInfo.applicationInfo = new ApplicationInfo();
    store.activityInfo.applicationInfo.packageName = "com.android.vending";
    shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(market, store);
    // Version code 7600 with action 0: a newer version the user may decline, so the dialog is
    // cancelable.
    serve(7600, 0);

    AppHost host = home();
    // The fetch and the dialog arrive asynchronously, so the test waits on the condition instead
    // of for a fixed time.
    host.until(() -> dialog(host.current) != null);
    UpgradeDialog dialog = dialog(host.current);
    View root = dialog.requireView();
    // The title is the served t field, and the content is the two items of the c array joined by a
    // newline.
    assertEquals("Version 1.0.7600", ((TextView) root.findViewById(R.id.tv_upgrade_title)).getText().toString());
    assertEquals("Faster connections\nBug fixes",
        ((TextView) root.findViewById(R.id.tv_upgrade_content)).getText().toString());
    assertTrue(dialog.isCancelable());

    root.findViewById(R.id.btn_upgrade).performClick();
    // The shadow records the intent rather than starting another app, so its data and target
    // package can be compared.
    Intent opened = shadowOf(host.current).getNextStartedActivity();
    assertEquals(market.getData(), opened.getData());
    assertEquals("com.android.vending", opened.getComponent().getPackageName());
  }

  @Test
  public void theSameVersionPromptsAgainOnlyAfterThreeDaysAndAForcedOneAlways() throws Exception {
    AppHost host = home();
    // Waiting until the repository holds the fetched info means the null below says "not shown",
    // not "not loaded yet".
    host.until(() -> UpgradeRepository.getInstance().upgradeLiveData.getValue() != null);
    host.run(500);
    // A normal start: the version the app has, never offered before.
    assertNull(dialog(host.current));

    // Three days minus a minute ago is still inside the limit, so no dialog is shown; the next
    // write, three days plus a minute ago, is past it.
    PrefsHolder.prefs.edit().putLong("upgradeLastShowTime", System.currentTimeMillis() - 3 * DAY + 60_000).commit();
    assertNull(dialog(reopenHome(host)));
    PrefsHolder.prefs.edit().putLong("upgradeLastShowTime", System.currentTimeMillis() - 3 * DAY - 60_000).commit();
    UpgradeDialog again = dialog(reopenHome(host));
    assertNotNull(again);
    again.requireView().findViewById(R.id.iv_upgrade_close).performClick();
    host.run(300);
    assertNull(dialog(host.current));

    // The next start: just shown, but forced, so shown all the same, and it cannot be closed.
    serve(7512, 1);
    // Clears the repository again so that the reopened home fetches the new file rather than
    // keeping the old info.
    newProcess();
    reopenHome(host);
    host.until(() -> dialog(host.current) != null);
    UpgradeDialog forced = dialog(host.current);
    assertFalse(forced.isCancelable());
    assertEquals(View.GONE, forced.requireView().findViewById(R.id.iv_upgrade_close).getVisibility());
  }

  /** From the launcher to the home screen. */
  private static AppHost home() {
    AppHost host = new AppHost();
    host.home();
    return host;
  }

  private static void serve(int versionCode, int action) throws Exception {
    // For 7600 this gives vn "1.0.7600" and t "Version 1.0.7600", the title the first test
    // expects. The action goes in as a; the second test sets it to 1.
    String json = "{\"e\":0,\"vc\":" + versionCode + ",\"vn\":\"1.0." + versionCode + "\",\"t\":\"Version 1.0."
        + versionCode + "\",\"c\":[\"Faster connections\",\"Bug fixes\"],\"a\":" + action
        + ",\"g\":\"com.miderex.vpnmaster\",\"u\":\"\"}";
    Files.write(file, json.getBytes(StandardCharsets.UTF_8));
  }

  /** The home screen opened again (a new HomeActivity and HomeFragment). */
  private static Activity reopenHome(AppHost host) {
    // setup() runs the new activity through create, start and resume, so its fragment checks the
    // upgrade state again. Replacing host.current makes later waits look at the new screen.
    host.current = Robolectric.buildActivity(HomeActivity.class).setup().get();
    host.run(500);
    return host.current;
  }

  private static UpgradeDialog dialog(Activity home) {
    // The dialog is added to a fragment's child fragment manager, not to the activity's, so each
    // top-level fragment's children are searched by tag; the result is null if none has it.
    for (Fragment f : ((FragmentActivity) home).getSupportFragmentManager().getFragments()) {
      Fragment d = f.getChildFragmentManager().findFragmentByTag("UpgradeFragment");
      if (d != null) return (UpgradeDialog) d;
    }
    return null;
  }
}
