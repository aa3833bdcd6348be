/*
 * Drives the app as a user would under Robolectric. The static server() must run first: it copies
 * the stub data to a temp folder, starts StubServer and ProxyServers, and writes the Remote Config
 * settings file. Each instance then launches WelcomeActivity after binding AppVpnService. It keeps
 * its own model of the task's back stack. run() advances the main looper and calls follow() to
 * build each activity the current one starts. follow() handles finishes, results, the VPN consent
 * screen, CLEAR_TOP and single-top. tap, until and texts act on the views of whichever window is
 * on top.
 */
package com.miderex.vpnmaster;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.os.IBinder;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.VpnService;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import app.datasource.ServerPrefs;
import app.datasource.firebase.FirebaseRepository;
import app.vpn.BaseVpnService;
import app.vpn.home.VpnManager;
import org.robolectric.RuntimeEnvironment;
import com.miderex.vpnmaster.welcome.ui.activity.WelcomeActivity;
import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.stream.Stream;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowVpnService;
import stubserver.ProxyServers;
import stubserver.StubServer;

/**
 * Runs the program as a user does under Robolectric: the stub server on this machine, the Remote
 * Config settings pointing every URL at it, the launcher activity, then each activity the program
 * starts. Shared by AppLauncher (the start command) and the tests.
 */
public final class AppHost {
  /**
   * Shared by every host and test class in the JVM. It stays null until server() is first called.
   */
  public static StubServer server;
  /** The folder the stub server answers from (a data file per path, see StubServer). */
  public static Path data;
  /**
   * Top of the modelled back stack. Only launch() and follow() change it.
   */
  public Activity current;
  /** The activities started so far, oldest first, as the task's back stack. */
  private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
  /**
   * Bound on the first launch() and reused afterwards. Tests read its chosen proxy and tun from
   * it.
   */
  public AppVpnService vpnService;

  /** Starts the stub server once and points the Remote Config stand-in's fetch at it. */
  public static synchronized StubServer server() throws IOException {
    // Only the first call copies the data and starts servers. Edits tests make to the data folder
    // therefore persist for the rest of the JVM.
    if (server == null) {
      // The server answers from a copy of stubs/stubserver/data that tests may change.
      data = Files.createTempDirectory("stubdata");
      // The source folder can be overridden by the stubserver.data property. If the folder is
      // missing, the server answers from an empty temp folder.
      Path src = Paths.get(System.getProperty("stubserver.data", "stubs/stubserver/data"));
      if (Files.isDirectory(src)) {
        try (Stream<Path> files = Files.walk(src)) {
          // Files.walk lists each directory before its contents, so directories exist before files
          // are copied into them. The root itself resolves to the data folder.
          for (Path f : (Iterable<Path>) files::iterator) {
            Path to = data.resolve(src.relativize(f).toString());
            if (Files.isDirectory(f)) Files.createDirectories(to);
            else Files.copy(f, to);
          }
        }
      }
      server = new StubServer(data);
      ProxyServers.listen(data.resolve("v1/lightsail/papp/pa/v3/dist.json"));
      File settings = File.createTempFile("remoteconfig", ".properties");
      settings.deleteOnExit();
      // The paths are appended straight onto server.url(). For example, base_url becomes the
      // server URL followed by "v1/lightsail/".
      String url = server.url();
      String text = "base_url=" + url + "v1/lightsail/\n"
          + "base_log_url=" + url + "log\n"
          + "base_feedback_url=" + url + "feedback-api\n"
          + "base_img_url=" + url + "img/flags/\n"
          + System.getProperty("app.remoteconfig", "").replace(';', '\n') + "\n";
      Files.write(settings.toPath(), text.getBytes(StandardCharsets.UTF_8));
      System.setProperty("remoteconfig.file", settings.getAbsolutePath());
    }
    return server;
  }

  /** Waits (10 s at most) until Remote Config has fetched the settings that point at the stub server. */
  public static void awaitRemoteConfig() throws InterruptedException {
    long end = System.currentTimeMillis() + 10_000;
    // Stops once the base URL starts with the server URL, or after 10 s. It returns without
    // failing in either case.
    while (!FirebaseRepository.getInstance().getBaseUrl().startsWith(server.url())
        && System.currentTimeMillis() < end) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(10);
    }
  }

  /**
   * The bind action is removed from Robolectric's unbindable actions below, so the app's
   * bindService with it succeeds.
   */
  static final String BIND_ACTION = "com.miderex.core.VPN_SERVICE_ACTION_BIND";

  /**
   * Binds as the system does: a bind to AppVpnService creates the service and hands its binder to
   * the caller (Robolectric's bindService hands none).
   */
  public static AppVpnService bindVpnService() {
    Application app = RuntimeEnvironment.getApplication();
    Intent bind = new Intent(app, AppVpnService.class).setAction(BIND_ACTION);
    // create() runs the service's onCreate. onBind is then called directly to obtain the binder
    // the app will receive.
    AppVpnService service = Robolectric.buildService(AppVpnService.class, bind).create().get();
    IBinder binder = service.onBind(bind);
    // Later binds to this component receive this service's binder.
    shadowOf(app).setComponentNameAndServiceForBindService(
        new ComponentName(app, AppVpnService.class), binder);
    ((ShadowInstrumentation) Shadow.extract(ShadowInstrumentation.getInstrumentation()))
        .getUnbindableActions().remove(BIND_ACTION);
    return service;
  }

  /** Starts the launcher activity as the launcher does. */
  public Activity launch() {
    // Only the first launch of a host binds; later launches reuse the service.
    if (vpnService == null) vpnService = bindVpnService();
    Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        .setClassName(RuntimeEnvironment.getApplication(), WelcomeActivity.class.getName());
    // setup() takes the activity through create, start and resume until it is visible.
    stack.add(Robolectric.buildActivity(WelcomeActivity.class, intent).setup());
    current = stack.get(stack.size() - 1).get();
    return current;
  }

  /** Runs the main looper for about the given time, starting each activity the program asks for. */
  public Activity run(long millis) {
    long end = System.currentTimeMillis() + millis;
    // do-while, so even a zero duration runs one round. The final idle() then runs tasks already
    // due.
    do {
      // The main looper's clock moves with the wall clock, as on a device.
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
      follow();
      try {
        Thread.sleep(10);
      } catch (InterruptedException e) {
        // Restores the interrupt flag and ends the run early.
        Thread.currentThread().interrupt();
        break;
      }
    } while (System.currentTimeMillis() < end);
    shadowOf(Looper.getMainLooper()).idle();
    return current;
  }

  /**
   * Starts the activity that the current one asked for, if any. As on a device, an intent for an
   * activity already in the task with CLEAR_TOP, or for the top one when it is single-top, finishes
   * those above it and reaches the existing one through onNewIntent when it is single-top.
   */
  public Activity follow() {
    // A finishing activity is popped only if one lies below it and it started nothing. Otherwise
    // the start it asked for is handled first, and the removeIf below drops it; this is how
    // WelcomeActivity handing over to home works.
    if (current.isFinishing() && stack.size() > 1 && shadowOf(current).peekNextStartedActivity() == null) {
      // A finished activity leaves the task; one started for a result hands it to the one below.
      Activity done = stack.remove(stack.size() - 1).get();
      current = stack.get(stack.size() - 1).get();
      // A non-negative request code means the activity was started for a result. Its own intent is
      // the key the result is delivered under.
      if (requestCode(done.getIntent()) >= 0) {
        shadowOf(current).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
      }
    }
    Intent next = shadowOf(current).getNextStartedActivity();
    // VpnService.prepare returns the consent intent only while consent is missing. Once consent is
    // given it returns null, and filterEquals(null) is false.
    if (next != null && next.getComponent() == null && next.filterEquals(VpnService.prepare(current))) {
      // The system's VPN consent screen (VpnService.prepare's intent): the user allows the VPN.
      ShadowVpnService.setPrepareResult(null);
      shadowOf(current).receiveResult(next, Activity.RESULT_OK, null);
    } else if (next != null && next.getComponent() != null) {
      try {
        Class<? extends Activity> cls =
            Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        // An intent counts as single-top if it carries the flag or if the manifest declares that
        // launch mode.
        boolean singleTop = (next.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0
            || current.getPackageManager().getActivityInfo(next.getComponent(), 0).launchMode
                == ActivityInfo.LAUNCH_SINGLE_TOP;
        boolean clearTop = (next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0;
        // Finishing entries are dropped first, so the search below sees only live activities.
        stack.removeIf(c -> c.get().isFinishing());
        for (int i = stack.size() - 1; i >= 0; i--) {
          Activity existing = stack.get(i).get();
          // Searches from the top. A match needs the same class and either CLEAR_TOP, or
          // single-top with the entry at the top. For example, with [Welcome, Home, Settings] and
          // a CLEAR_TOP intent for Home, Settings is finished.
          if (existing.getClass() != cls || !(clearTop || (singleTop && i == stack.size() - 1))) continue;
          while (stack.size() > i + 1) stack.remove(stack.size() - 1).get().finish();
          if (singleTop) {
            // With single-top the existing Home gets onNewIntent and stays, giving [Welcome,
            // Home].
            stack.get(i).newIntent(next);
            current = existing;
            return current;
          }
          // Without single-top the existing one finishes too, and a new instance is pushed below:
          // [Welcome, Home'].
          stack.remove(i).get().finish();
          break;
        }
        // A plain start, or a cleared one, pushes a newly built instance.
        stack.add(Robolectric.buildActivity(cls, next).setup());
        current = stack.get(stack.size() - 1).get();
      } catch (ClassNotFoundException | PackageManager.NameNotFoundException e) {
        throw new IllegalStateException(e);
      }
    }
    return current;
  }

  /** The request code the intent was started with (-1 for a plain start), as the system keeps it. */
  private static int requestCode(Intent intent) {
    try {
      // Reads Robolectric's private record of the intent's start through reflection. A missing
      // method or field becomes an IllegalStateException.
      Method find = ShadowInstrumentation.class.getDeclaredMethod("getTargetAndRequestCodeForIntent", Intent.class);
      find.setAccessible(true);
      Object started = find.invoke(Shadow.extract(ShadowInstrumentation.getInstrumentation()), intent);
      Field code = started.getClass().getDeclaredField("requestCode");
      code.setAccessible(true);
      return code.getInt(started);
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException(e);
    }
  }

  /** Starts the program as a user does the first time: agrees on the welcome screen, then home. */
  public void home() {
    launch();
    // 300 ms lets the welcome screen come up before the agree tap; the 2 s afterwards let home
    // open.
    run(300);
    tap("tv_agree");
    run(2000);
  }

  /** Forgets the city the user picked, which ServerPrefs keeps in memory for the process: automatic choice again. */
  public static void forgetPickedCity() {
    // ServerPrefs is static, so the pick would otherwise carry over to later tests in the JVM.
    ServerPrefs.INSTANCE.setUserSelectServer(null);
    ServerPrefs.INSTANCE.setAutoSelect(true);
  }

  /**
   * The user's stop of a VPN that runs, once a connect under way has ended; waits until the
   * service has stopped, so that no stop of this test reaches the next one.
   */
  public void stopVpn() {
    // Waits for a connect in progress to end, so the stop does not race a start.
    until(() -> !VpnManager.getInstance().isConnecting());
    if (!VpnManager.getInstance().isConnected()) return;
    // Reset so that the wait below sees the 1 set by this stop, not a value left over from
    // earlier.
    BaseVpnService.stateCode = 0;
    VpnManager.getInstance().stopVpn(current, 1);
    until(() -> BaseVpnService.stateCode == 1 && !VpnManager.getInstance().isConnected());
  }

  /**
   * Clicks (or, without a click listener, touches) the view with the given id name in the topmost
   * showing dialog that has it, else in the current activity.
   */
  public void tap(String idName) {
    // Resolves the id name in the app's package on every tap. An unknown name resolves to 0 and
    // ends in the exception below.
    int id = current.getResources().getIdentifier(idName, "id", current.getPackageName());
    // The topmost window showing the view gets the tap: a dialog over the activity first.
    View v = null;
    // The shown-dialogs list can hold dismissed dialogs, hence the isShowing check. The newest
    // dialog is tried first.
    List<Dialog> dialogs = ShadowDialog.getShownDialogs();
    for (int i = dialogs.size() - 1; i >= 0 && v == null; i--) {
      if (dialogs.get(i).isShowing()) v = dialogs.get(i).findViewById(id);
    }
    if (v == null) v = current.findViewById(id);
    if (v == null) throw new IllegalStateException("no view #" + idName + " in " + current);
    if (v.hasOnClickListeners()) {
      v.performClick();
    } else {
      // A view that reacts to touches only (the home's connect button) gets a finger's short tap.
      long t = SystemClock.uptimeMillis();
      // The center of the view, in the view's own coordinates. The up event follows the down 50 ms
      // later.
      float x = v.getWidth() / 2f, y = v.getHeight() / 2f;
      v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
      v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }
    // Runs the work the tap posted before returning.
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** Runs the program until the condition holds; fails after 10 s. */
  public void until(BooleanSupplier done) {
    long end = System.currentTimeMillis() + 10_000;
    // Each round runs 100 ms of the program. The failure message carries the window's visible
    // texts.
    while (!done.getAsBoolean()) {
      if (System.currentTimeMillis() > end) throw new AssertionError("timed out on " + texts());
      run(100);
    }
  }

  /** The first text view under the root that shows exactly the text, or null. */
  public static View withText(View v, String text) {
    // Depth-first in child order, so the first match in that order wins. Only exact equality of
    // characters counts.
    if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
    if (v instanceof ViewGroup) {
      ViewGroup g = (ViewGroup) v;
      for (int i = 0; i < g.getChildCount(); i++) {
        View found = withText(g.getChildAt(i), text);
        if (found != null) return found;
      }
    }
    return null;
  }

  /** The visible texts of the current window, one per line. */
  public String texts() {
    StringBuilder sb = new StringBuilder();
    collect(current.getWindow().getDecorView(), sb);
    return sb.toString();
  }

  private static void collect(View v, StringBuilder sb) {
    // A hidden group is skipped as a whole, including any children marked visible.
    if (v.getVisibility() != View.VISIBLE) return;
    if (v instanceof TextView) sb.append(((TextView) v).getText()).append('\n');
    if (v instanceof ViewGroup) {
      ViewGroup g = (ViewGroup) v;
      for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), sb);
    }
  }
}
