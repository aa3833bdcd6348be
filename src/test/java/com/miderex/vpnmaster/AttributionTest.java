/*
 * Starts the app, agrees on the welcome screen, and runs until ChannelFetcher no longer reports a
 * fetch started and a channel is stored in the preferences DataStore. It then checks the default
 * channel "gp" in every place the app keeps it and the bundle handed on through AppApplication.
 * The separate sandbox comes from its own @Config. In that sandbox AppHost's statics start fresh,
 * so server() starts a second stub server and overwrites the JVM-wide remoteconfig.file property.
 * That property is therefore saved first and restored after the class.
 */
package com.miderex.vpnmaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import androidx.datastore.preferences.core.Preferences;
import app.datasource.ServerPrefs;
import attribution.AttributionContext;
import attribution.ChannelFetcher;
import attribution.PreferencesKeys;
import com.miderex.vpnmaster.home.ui.activity.HomeActivity;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.FlowKt;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The install attribution ChannelManager starts from AppApplication.onCreate, on a first install
 * as this host has it: no Play Store referrer service, Kochava (stand-in) without an attribution.
 * The attribution runs once per process (ChannelManager's tasks, the fetcher's delivery flag), so
 * this test has a sandbox of its own (a class loader with fresh statics).
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "attribution")
public class AttributionTest {

  /** The Remote Config settings file of the tests' own sandbox, which reads the same property. */
  private static String settings;

  @BeforeClass
  public static void startServer() throws Exception {
    // Read before server() overwrites the property for this sandbox.
    settings = System.getProperty("remoteconfig.file");
    AppHost.server();
  }

  /** Hands the other sandbox back its settings, which point at its own stub server. */
  @AfterClass
  public static void restoreSettings() {
    // The property was unset before the class ran, so it is cleared rather than set.
    if (settings == null) System.clearProperty("remoteconfig.file");
    else System.setProperty("remoteconfig.file", settings);
  }

  static Preferences stored() throws InterruptedException {
    // The first value the preferences flow gives, read in a blocking call, is the stored state at
    // that moment.
    return (Preferences) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
        (scope, cont) -> FlowKt.first(PreferencesKeys.preferencesFlow, cont));
  }

  /** Runs the program until the attribution has ended and its channel is stored (timeout 25 s). */
  static Preferences untilStored(AppHost host) throws InterruptedException {
    // The loop continues while a fetch is marked started or no channel is stored, running the
    // program 200 ms per round.
    long end = System.currentTimeMillis() + 45_000;
    while (ChannelFetcher.Companion.getInstance().getFetchStarted().get()
        || stored().get(PreferencesKeys.channelKey) == null) {
      if (System.currentTimeMillis() > end) throw new AssertionError("no channel stored");
      host.run(200);
    }
    // 300 ms more lets the looper work queued after the store run before the final read.
    host.run(300);
    return stored();
  }

  @Test
  public void firstStartSettlesOnTheDefaultChannelAndHandsItOn() throws Exception {
    AppHost host = new AppHost();
    host.launch();
    host.run(300);
    host.tap("tv_agree");
    Preferences prefs = untilStored(host);
    // The agree tap took the user on to home.
    assertEquals(HomeActivity.class, host.current.getClass());

    // onCreate saw no uuid yet: a first start, so the sources raced; none answered before the
    // timeout, and the default channel was kept and handed on.
    assertTrue(AttributionContext.enabled);
    assertEquals("gp", prefs.get(PreferencesKeys.channelKey));
    assertEquals("", prefs.get(PreferencesKeys.subChannelKey));
    assertNull(prefs.get(PreferencesKeys.installReferrerKey));
    assertEquals("gp", ServerPrefs.INSTANCE.getChannel());
    Context app = RuntimeEnvironment.getApplication();
    SharedPreferences settings =
        app.getSharedPreferences(app.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    assertEquals("gp", settings.getString("channel", null));
    Bundle handedOn = AppApplication.bundleLiveData.getValue();
    assertEquals(0, handedOn.getInt("type"));
    assertEquals("gp", handedOn.getString("channel"));

    // The uuid is stored now, so a later start's onCreate turns the race off.
    assertNotNull(settings.getString("uuid", null));
  }
}
