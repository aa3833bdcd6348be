package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import app.datasource.PrefsHolder;
import app.datasource.ServerPrefs;
import com.miderex.vpnmaster.AppHost;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;
import kotlin.Pair;
import kotlin.jvm.internal.Ref;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The ads hub's rules: which item each type makes, which loaded ad a placement gets, the counters. */
@RunWith(RobolectricTestRunner.class)
public class AdsRepositoryTest {
  private AdsRepository hub;

  @BeforeClass
  public static void startServer() throws Exception {
    AppHost.server();
  }

  /**
   * The hub's house ads build the app's Retrofit, once for the JVM, on the base URL Remote Config
   * has then: it is fetched first, so that later tests reach the stub server through it.
   */
  @Before
  public void freshHub() throws InterruptedException {
    AppHost.awaitRemoteConfig();
    Context app = RuntimeEnvironment.getApplication();
    ServerPrefs.clickCountTotal = -1;
    ServerPrefs.lastPingCount = 0;
    ServerPrefs.premiumSynced = false;
    AdsRepository.instance = null;
    // The main looper is not run here, so the hub's loading loop loads nothing by itself.
    hub = AdsRepository.getInstance();
  }

  @After
  public void priorityAsShipped() {
    AdsRepository.priorityAdIds.clear();
    AdsRepository.priorityAdIds.addAll(Arrays.asList(11, 19, 12));
    ServerPrefs.premiumSynced = false;
  }

  @Test
  public void eachTypeMakesItsItem() {
    // House ads of a VIP load nothing (no ad server in this test).
    PrefsHolder.prefs.edit().putInt("vu", 1).commit();
    AdFactory f = AdFactory.instance;
    AdListenerAdapter l = new AdListenerAdapter() { };
    for (int type : new int[] {11, 12, 19}) assertTrue(f.createAd(type, "u", l) instanceof AdmobInterstitial);
    for (int type : new int[] {13, 14, 17}) assertTrue(f.createAd(type, "u", l) instanceof AdmobNativeAd);
    assertTrue(f.createAd(15, "u", l) instanceof RewardedAdWrapper);
    assertTrue(f.createAd(16, "u", l) instanceof AdmobAdaptiveBanner);
    assertTrue(f.createAd(202, "", l) instanceof NativeAdLoader);
    assertTrue(f.createAd(203, "", l) instanceof HarbourInterstitial);
    try {
      f.createAd(18, "u", l);
      fail();
    } catch (IllegalArgumentException expected) {
    }
  }

  /**
   * A full-screen placement gets the AdMob interstitials first (in priorityAdIds order), then the
   * house interstitial, then the natives: of those the one for the VPN country before the device's,
   * and with the same country the one loaded while connected.
   */
  @Test
  public void fullScreenPickGoesBySceneTypeThenCountryThenPremium() {
    Locale.setDefault(Locale.US);
    hub.defaultAdId = new Pair<>("de", new AtomicInteger());
    AdItem nativeUs = queue(ad(13, "US", false));
    AdItem nativeDe = queue(ad(13, "DE", false));
    AdItem premiumDe = queue(ad(14, "DE", true));
    AdItem house = queue(ad(203, "US", false));
    AdItem second = queue(ad(12, "US", false));
    AdItem first = queue(ad(11, "FR", false));
    queue(ad(16, "DE", true));
    queue(ad(15, "DE", true));
    // A container takes a native before the banner.
    assertSame(premiumDe, hub.pollAd(true));
    for (AdItem expected : new AdItem[] {first, second, house, premiumDe, nativeDe, nativeUs}) {
      AdItem picked = AdsRepository.access$pickAnyAd(hub, true, true);
      assertSame(expected, picked);
      hub.adQueues.get(picked.getProvider()).getSecond().remove(picked);
    }
    assertEquals(null, AdsRepository.access$pickAnyAd(hub, true, true));

    // After an interstitial was shown and closed, the first type goes to the end.
    queue(first);
    queue(second);
    new InterstitialCallback(hub, 11).onDismiss();
    assertSame(second, AdsRepository.access$pickAnyAd(hub, true, true));
  }

  /** Failed loads count per type; a type rests at admob_error_max or after five failures in a row. */
  @Test
  public void failuresPutATypeToRestAndASuccessClearsThem() {
    InterstitialCallback interstitial = new InterstitialCallback(hub, 11);
    interstitial.onLoadStateChanged(2);
    assertEquals(1, hub.adQueues.get(11).getThird().get());
    assertTrue(hub.canShow(11));
    // "Nothing for this user" (7) rests the type at once.
    interstitial.onLoadStateChanged(7);
    assertFalse(hub.canShow(11));
    interstitial.onAdShown(ad(11, "US", false));
    assertEquals(0, hub.adQueues.get(11).getThird().get());
    assertTrue(hub.canShow(11));

    InterstitialCallback natives = new InterstitialCallback(hub, 13);
    for (int i = 0; i < 4; i++) natives.onLoadStateChanged(2);
    assertTrue(hub.canShow(13));
    natives.onLoadStateChanged(2);
    assertFalse(hub.canShow(13));

    // At most three ads load at once; each ended load gives a place back.
    for (int i = 0; i < 3; i++) assertTrue(AdsRepository.tryConsume(hub));
    assertFalse(AdsRepository.tryConsume(hub));
    for (int i = 0; i < 5; i++) AdsRepository.increaseConsumable(hub);
    assertEquals(AdsRepository.MAX_CONSUMABLE, hub.consumable.get());
  }

  /** Ad clicks count toward admob_click_max, kept across starts; a VIP gets no ads either. */
  @Test
  public void clickCapAndVipTurnAdsOff() {
    assertTrue(hub.isReleaseAdsEnabled());
    AdmobInterstitial interstitial = new AdmobInterstitial(11, "u");
    for (int i = 0; i < 5; i++) interstitial.ad.getAdListener().onAdClicked();
    assertFalse(hub.isReleaseAdsEnabled());
    assertEquals(5, PrefsHolder.prefs.getInt("ClickCountTotal", 0));

    ServerPrefs.INSTANCE.setClickCountTotal(0);
    assertTrue(hub.isReleaseAdsEnabled());
    ServerPrefs.premiumSynced = true;
    assertFalse(hub.isReleaseAdsEnabled());
    ServerPrefs.premiumSynced = false;
    PrefsHolder.prefs.edit().putInt("vu", 1).commit();
    assertFalse(hub.isReleaseAdsEnabled());
  }

  private AdItem queue(AdItem item) {
    hub.adQueues.get(item.getProvider()).getSecond().offer(item);
    return item;
  }

  /** A house ad's two images: one that fails and then one that loads end the wait, as not ready. */
  @Test
  public void creativeWhoseFirstImageFailsIsReportedNotReadyOnceTheSecondLoads() {
    kotlinx.coroutines.channels.Channel<Object> ready = CoroutineUtils.createChannel(1, null, null, 6);
    PreloadListener images = new PreloadListener(null, new Ref.IntRef(), ready, new Ref.IntRef(), null);
    images.onLoadFailed(null, null, null, true);
    images.onResourceReady(null, null, null, null, true);
    assertEquals(Boolean.FALSE, ready.poll());
  }

  /** A loaded ad of the type, for the country, loaded while connected (premium) or not. */
  private static AdItem ad(int type, String country, boolean premium) {
    return (AdItem) Proxy.newProxyInstance(AdItem.class.getClassLoader(), new Class<?>[] {AdItem.class},
        (proxy, method, args) -> {
          switch (method.getName()) {
            case "getProvider": return type;
            case "getCountryCode": return country;
            case "isPremium": return premium;
            case "isLoaded": return true;
            case "equals": return proxy == args[0];
            case "hashCode": return System.identityHashCode(proxy);
            default: return method.getReturnType() == boolean.class ? false
                : method.getReturnType() == int.class ? 0 : null;
          }
        });
  }
}
