/*
 * Checks that remote config values reach the app's readers. The class setup loads the host's
 * settings, overrides a few keys, and writes them to a temporary properties file. It then points
 * remoteconfig.file at that file before any application starts, so the launch's fetch activates
 * these values. The test clears process-wide ServerPrefs statics, launches, and waits until a
 * fetched value is visible. It then compares bundled defaults, fetched values and untouched
 * defaults through several repositories. Teardown restores the property for later classes in the
 * same JVM.
 */
package com.miderex.vpnmaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.analysis.AnalysisRepository;
import app.datasource.ServerPrefs;
import app.datasource.firebase.FirebaseRepository;
import app.datasource.net.BaseUrl;
import app.location.LocationRepository;
import com.miderex.vpnmaster.location.model.AllServers2;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.Properties;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Remote Config from a start: the bundled defaults (remote_config_defaults.xml), then the values
 * the stand-in's fetch activates, as the program's readers see them.
 */
@RunWith(RobolectricTestRunner.class)
public class RemoteConfigTest {
  /**
   * The property's value before this class changed it, put back in tearDown so later test classes
   * read the host's own settings.
   */
  private static String hostSettings;
  /**
   * The host's settings plus this class's overrides; the test takes expected values such as
   * base_url from here rather than repeating them.
   */
  private static final Properties values = new Properties();

  /** The settings a fetch reads, set before the application (and its fetch) starts. */
  @BeforeClass
  public static void startServer() throws Exception {
    AppHost.server();
    hostSettings = System.getProperty("remoteconfig.file");
    try (FileReader in = new FileReader(hostSettings)) {
      values.load(in);
    }
    // The test waits on admob_click_max reading 0, so this value is its sign that the fetch has
    // been activated.
    values.setProperty("admob_click_max", "0");
    values.setProperty("probability_config", "{\"conn\":0}");
    // One normal city, Oslo, with one server; the last assertion expects this list back from the
    // location repository.
    values.setProperty("all_servers", "{\"e\":0,\"cp\":0,\"p\":[],\"s\":[{\"cid\":4,\"cty\":\"Oslo\",\"crty\":\"Norway\","
        + "\"abrv\":\"no\",\"isp\":false,\"vps\":[{\"id\":41,\"ss\":\"80\",\"conf\":\"{}\"}]}]}");
    // A fresh temporary file each run, removed when the JVM exits.
    File settings = File.createTempFile("remoteconfig", ".properties");
    settings.deleteOnExit();
    try (FileWriter out = new FileWriter(settings)) {
      values.store(out, null);
    }
    // Must be set before the application starts, which @BeforeClass guarantees for every test
    // here.
    System.setProperty("remoteconfig.file", settings.getPath());
  }

  @AfterClass
  public static void tearDown() {
    System.setProperty("remoteconfig.file", hostSettings);
    // Clears the thresholds decoded from this class's config so another class decodes its own.
    ServerPrefs.logConfig = null;
  }

  @Test
  public void fetchedValuesReachTheirReadersOverTheDefaults() throws Exception {
    // With no cached server list, getLocalAllServers has to fall back to the config's list.
    ServerPrefs.allServers = null;
    ServerPrefs.probability = 1;
    AppHost host = new AppHost();
    host.launch();
    // Polls until the fetched click maximum replaces the earlier value, meaning activation has
    // happened.
    host.until(() -> ServerPrefs.INSTANCE.getAdMobClickMax() == 0);
    // The log thresholds are decoded once a process, at their first use: here, after the activation.
    ServerPrefs.logConfig = null;

    FirebaseRepository config = FirebaseRepository.getInstance();
    // The bundled defaults, read at the start.
    assertEquals("https://config-api.example/v1/lightsail/", config.fallbackConfig.get("base_url"));
    // Fetched values win over them; what the fetch leaves out keeps its default.
    assertEquals(values.getProperty("base_url"), config.getBaseUrl());
    assertEquals(values.getProperty("base_log_url"), BaseUrl.log());
    assertEquals(3000L, config.getAdmobErrorDelay());
    assertEquals(15, ServerPrefs.INSTANCE.getAdMobErrorMax());
    // The log thresholds: the fetched one, and the built-in ones for keys it does not name.
    assertFalse(AnalysisRepository.getInstance().isThresholdExceeded("connOverview"));
    assertTrue(AnalysisRepository.getInstance().isThresholdExceeded("disconnect"));
    // With no cached server list the location screen shows the one in the config.
    AllServers2 servers = (AllServers2) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
        (scope, c) -> LocationRepository.getInstance().getLocalAllServers(c));
    assertEquals("Oslo", servers.getNormalServers().get(0).getCityName());
  }
}
