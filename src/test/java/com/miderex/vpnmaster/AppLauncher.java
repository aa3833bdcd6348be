/*
 * A command-line entry point, run through main and JUnitCore, that launches the app through
 * AppHost. It waits app.wait milliseconds after the launch and after each tap from app.tap. It
 * then prints the views of the top activity and every showing dialog, plus the requests the stub
 * server received. Finally it draws the activity's decor view into a bitmap and saves it as a PNG.
 * main selects Robolectric's native graphics unless a mode is already set, and exits with 1 if the
 * run failed.
 */
package com.miderex.vpnmaster;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start command: runs the program headless under Robolectric from its launcher activity
 * (AppHost), taps the views named in -Dapp.tap (comma-separated id names), prints the view
 * hierarchy of the activity it ends on and of the dialogs showing over it, and writes a PNG of the
 * activity's window. Not a test (surefire's default includes skip the name); started through the
 * run-app profile.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

  @BeforeClass
  public static void startServer() throws Exception {
    AppHost.server();
  }

  @Test
  public void launch() throws Exception {
    AppHost host = new AppHost();
    host.launch();
    // Default 5000 ms, used after the launch and again after every tap.
    long wait = Long.getLong("app.wait", 5000);
    host.run(wait);
    // An unset property splits into one empty name, which is skipped. For example,
    // "tv_agree,start_view" taps twice.
    for (String id : System.getProperty("app.tap", "").split(",")) {
      if (id.isEmpty()) continue;
      System.out.println("tap #" + id);
      host.tap(id);
      host.run(wait);
    }
    Activity activity = host.current;
    View root = activity.getWindow().getDecorView();
    System.out.println("view hierarchy of " + activity.getClass().getName() + ":");
    dump(root, "  ");
    for (Dialog dialog : ShadowDialog.getShownDialogs()) {
      // The shown list can still hold dismissed dialogs.
      if (!dialog.isShowing()) continue;
      System.out.println("dialog window over it:");
      dump(dialog.getWindow().getDecorView(), "  ");
    }
    System.out.println("requests to the stub server: " + AppHost.server.received);

    String out = System.getProperty("app.screenshot", "target/app-screenshot.png");
    // A window that was never laid out measures 0, and createBitmap rejects 0. A 320x480 fallback
    // is used in that case.
    int w = root.getWidth() > 0 ? root.getWidth() : 320;
    int h = root.getHeight() > 0 ? root.getHeight() : 480;
    Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
    root.draw(new Canvas(bitmap));
    File file = new File(out);
    // The absolute form always has a parent, even for a bare file name.
    file.getAbsoluteFile().getParentFile().mkdirs();
    try (OutputStream os = new FileOutputStream(file)) {
      // PNG is lossless, so the quality argument has no effect.
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
    }
    System.out.println("screenshot " + w + "x" + h + " -> " + file.getAbsolutePath());
  }

  private static void dump(View v, String indent) {
    StringBuilder sb = new StringBuilder(indent).append(v.getClass().getSimpleName());
    if (v.getId() != View.NO_ID) {
      try {
        // IDs that do not come from resources make the name lookup throw. The raw id is then
        // printed in hex instead.
        sb.append(" #").append(v.getResources().getResourceEntryName(v.getId()));
      } catch (RuntimeException e) {
        sb.append(" #0x").append(Integer.toHexString(v.getId()));
      }
    }
    // Position relative to the parent, then size, for example " [0,63 320x417]".
    sb.append(" [").append(v.getLeft()).append(',').append(v.getTop()).append(' ')
        .append(v.getWidth()).append('x').append(v.getHeight()).append(']');
    if (v instanceof TextView) sb.append(" \"").append(((TextView) v).getText()).append('"');
    if (v.getVisibility() != View.VISIBLE) sb.append(" (not visible)");
    System.out.println(sb);
    if (v instanceof ViewGroup) {
      ViewGroup g = (ViewGroup) v;
      for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent + "  ");
    }
  }

  public static void main(String[] args) {
    // Must be set before JUnitCore starts the Robolectric runner, so the drawn bitmap holds real
    // pixels.
    if (System.getProperty("robolectric.graphicsMode") == null) {
      System.setProperty("robolectric.graphicsMode", "NATIVE");
    }
    Result r = JUnitCore.runClasses(AppLauncher.class);
    for (Failure f : r.getFailures()) {
      System.out.println("FAILED: " + f.getTrace());
    }
    // Exit status 0 only if the run passed.
    System.exit(r.wasSuccessful() ? 0 : 1);
  }
}
