/*
 * Tests the install-attribution rules. InstallReferrerTracker turns a Play Store referrer into a
 * source and campaign. ChannelFetcher prefers a channel entry in the APK and stays silent on later
 * starts. awaitFirstBundle waits for the first source that answers. PostBackRepository2 fetches a
 * click id from the stub server. Suspend calls run through await, which runs them on the IO
 * dispatcher while pumping the main looper. Stored values are read through the DataStore's
 * preferences flow, and the listener records every bundle in told so tests can count what it was
 * given.
 */
package attribution;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Looper;
import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;
import androidx.datastore.preferences.core.PreferencesKt;
import com.google.android.finsky.externalreferrer.IGetInstallReferrerService;
import com.miderex.attribution.ChannelListener;
import com.miderex.vpnmaster.AppHost;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CompletableDeferredKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.FlowKt;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules the install attribution rests on: which channel counts, what is kept, failures. */
@RunWith(RobolectricTestRunner.class)
public class AttributionRulesTest {
  private final Application app = RuntimeEnvironment.getApplication();
  /**
   * Both listener callbacks append here, so its size counts every time the listener was told.
   */
  private final List<Bundle> told = new ArrayList<>();
  private final ChannelListener listener = new ChannelListener() {
    @Override public void onGetKochava(Bundle bundle) { told.add(bundle); }
    @Override public void onGetChannel(Bundle bundle) { told.add(bundle); }
  };

  @BeforeClass
  public static void startServer() throws Exception {
    AppHost.server();
  }

  /** The attribution a start began in this process (timeout 25 s) has ended and saved. */
  @Before
  public void attributionOfThisProcessEnded() throws Exception {
    // Waits up to 45 s, longer than the 25 s attribution timeout, for a fetch this process began
    // to end. The extra 500 ms lets its save finish so it cannot overwrite what the test stores.
    long end = System.currentTimeMillis() + 45_000;
    while (ChannelFetcher.Companion.getInstance().getFetchStarted().get()
        && System.currentTimeMillis() < end) {
      Thread.sleep(100);
    }
    Thread.sleep(500);
  }

  /** Runs a suspend call off the main thread while the main looper runs, as on a device. */
  @SuppressWarnings("unchecked")
  private static <T> T await(Function2<Object, Continuation, Object> block) {
    // Runs in GlobalScope, so it is not cancelled when the test thread gives up waiting.
    Deferred<T> call = (Deferred<T>) BuildersKt.async(GlobalScope.INSTANCE, Dispatchers.getIO(),
        CoroutineStart.DEFAULT, (Function2) block);
    long end = System.currentTimeMillis() + 10_000;
    while (call.isActive() && System.currentTimeMillis() < end) {
      // Advances the main looper in 10 ms steps for up to 10 s. Work the call posts to the main
      // thread would otherwise never run, and the call would not finish.
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
    }
    // getCompleted throws if the call is still active after 10 s, which fails the test.
    return call.getCompleted();
  }

  private static String stored(Preferences.Key<String> key) {
    // Reads the flow's first value, a snapshot of the current preferences.
    return ((Preferences) await((s, c) -> FlowKt.first(PreferencesKeys.preferencesFlow, c))).get(key);
  }

  /** Waits for a save the program launched in the background. */
  private static void awaitStored(Preferences.Key<String> key, String value) throws Exception {
    long end = System.currentTimeMillis() + 5_000;
    while (!value.equals(stored(key)) && System.currentTimeMillis() < end) Thread.sleep(50);
    assertEquals(value, stored(key));
  }

  private static void store(String channel) {
    // Clears every preference before writing, so only the given channel, or nothing at all, is
    // stored.
    await((s, c) -> PreferencesKt.edit(PreferencesKeys.dataStore.getValue(), (prefs, c2) -> {
      ((MutablePreferences) prefs).clear();
      if (channel != null) ((MutablePreferences) prefs).set(PreferencesKeys.channelKey, channel);
      return Unit.INSTANCE;
    }, c));
  }

  /** A Play Store whose install referrer service answers with the given referrer. */
  private void playStoreReferrer(String referrer) {
    PackageInfo store = new PackageInfo();
    store.packageName = "com.android.vending";
    store.versionCode = 80837300;
    shadowOf(app.getPackageManager()).installPackage(store);
    ComponentName service = new ComponentName(store.packageName,
        "com.google.android.finsky.externalreferrer.GetInstallReferrerService");
    shadowOf(app.getPackageManager()).addServiceIfNotPresent(service);
    shadowOf(app.getPackageManager()).addIntentFilterForService(service,
        new IntentFilter("com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE"));
    // Binding the referrer service returns this stub. Its c method answers every request with the
    // given referrer under "install_referrer".
    shadowOf(app).setComponentNameAndServiceForBindService(service,
        new IGetInstallReferrerService.Stub() {
          @Override public Bundle c(Bundle request) {
            Bundle answer = new Bundle();
            answer.putString("install_referrer", referrer);
            return answer;
          }
        });
  }

  @Test
  public void theReferrerGivesSourceAndCampaignAndIsKeptAnOrganicOneGivesNone() throws Exception {
    store(null);
    playStoreReferrer("utm_source=facebook&utm_medium=&utm_campaign=spring");
    // "utm_source=facebook&utm_medium=&utm_campaign=spring" yields (facebook, spring). The stored
    // copy has its empty medium replaced by "unknown".
    assertEquals(new Pair<>("facebook", "spring"),
        await((s, c) -> InstallReferrerTracker.INSTANCE.fetchReferrerPair(app, c)));
    awaitStored(PreferencesKeys.installReferrerKey,
        "utm_source=facebook&utm_medium=unknown&utm_campaign=spring");

    playStoreReferrer("utm_source=google-play&utm_medium=organic");
    // An organic Play referrer from google-play gives no pair at all.
    assertNull(await((s, c) -> InstallReferrerTracker.INSTANCE.fetchReferrerPair(app, c)));
  }

  @Test
  public void aChannelInTheApkIsTakenAheadOfTheSourcesAndStored() throws Exception {
    File apk = File.createTempFile("app", ".apk");
    apk.deleteOnExit();
    // The APK is a zip with a single empty entry; the channel is the part of its name after
    // "channel_", here "partner7".
    try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
      zip.putNextEntry(new ZipEntry("META-INF/channel_partner7"));
      zip.closeEntry();
    }
    app.getApplicationInfo().sourceDir = apk.getPath();
    store(null);
    AttributionContext.enabled = true;
    await((s, c) -> new ChannelFetcher().fetchChannel(app, listener, c));
    // The listener is told exactly once, with type 1 and the channel from the APK.
    assertEquals(1, told.size());
    assertEquals(1, told.get(0).getInt("type"));
    assertEquals("partner7", told.get(0).getString("channel"));
    awaitStored(PreferencesKeys.channelKey, "partner7");
  }

  @Test
  public void aLaterStartNeitherRacesNorTellsTheListener() {
    // The first start's channel is stored.
    store("gp");
    AttributionContext.enabled = true;
    await((s, c) -> new ChannelFetcher().fetchChannel(app, listener, c));
    // Or no channel, but a stored uuid (onCreate passes enabled = false).
    store(null);
    AttributionContext.enabled = false;
    await((s, c) -> new ChannelFetcher().fetchChannel(app, listener, c));
    assertTrue(told.isEmpty());
    assertNull(stored(PreferencesKeys.channelKey));
  }

  @Test
  public void aSourceWithoutAnswerLeavesTheRestOfTheTimeToTheOthers() {
    Bundle referrer = new Bundle();
    // Already completed with a null bundle: a source that answered with nothing.
    Deferred<Bundle> none = CompletableDeferredKt.CompletableDeferred((Bundle) null);
    // Completes with the referrer bundle after 200 ms.
    Deferred<Bundle> later = BuildersKt.async(GlobalScope.INSTANCE, Dispatchers.getIO(),
        CoroutineStart.DEFAULT, (s, c) -> {
          try { Thread.sleep(200); } catch (InterruptedException e) { throw new AssertionError(e); }
          return referrer;
        });
    // Never completes.
    Deferred<Bundle> never = CompletableDeferredKt.CompletableDeferred((Job) null);
    ChannelFetcher fetcher = new ChannelFetcher();
    // The null answer is skipped rather than ending the wait, and the bundle arriving 200 ms later
    // is returned.
    assertEquals(referrer, await((s, c) -> fetcher.awaitFirstBundle(5_000, Arrays.asList(none, later), c)));
    // Nothing within the time: no channel (the fetcher then keeps the default one).
    long start = System.currentTimeMillis();
    assertNull(await((s, c) -> fetcher.awaitFirstBundle(300, Arrays.asList(none, never), c)));
    // At least 300 ms must have passed, so the null answer did not end the wait early.
    assertTrue(System.currentTimeMillis() - start >= 300);
  }

  @Test
  public void theClickIdLookupGivesTheIdOnlyWhenTheServerHasOne() throws Exception {
    String url = AppHost.server.url() + "promote/get/clickid";
    PostBackRepository2 lookup = PostBackRepository2.Companion.getInstance();
    assertEquals("stub-click-1", await((s, c) -> lookup.fetchClickId(app, url, "gaid-1", c)));
    // The request recorded by the stub server must carry the gaid and the app's package name as
    // tag.
    String query = AppHost.server.requests("/promote/get/clickid").get(0).query;
    assertTrue(query, query.contains("gaid=gaid-1") && query.contains("tag=" + app.getPackageName()));

    // The served response is replaced for two cases and restored in the finally block, even if an
    // assert fails.
    Path data = AppHost.data.resolve("promote/get/clickid.json");
    byte[] served = Files.readAllBytes(data);
    try {
      // An "e" of 1 gives null even though the response carries a clickid.
      Files.write(data, "{\"e\":1,\"clickid\":\"old\"}".getBytes());
      assertNull(await((s, c) -> lookup.fetchClickId(app, url, "gaid-1", c)));
      // With the file deleted, the lookup also gives null.
      Files.delete(data);
      assertNull(await((s, c) -> lookup.fetchClickId(app, url, "gaid-1", c)));
    } finally {
      Files.write(data, served);
    }
  }
}
