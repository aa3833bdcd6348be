/*
 * Robolectric tests that walk the screens behind the home drawer the way a user reaches them. Each
 * test calls home() to build a new AppHost, opens a screen with openFromDrawer, and taps views by
 * id name. It then asserts on stored preferences, view states, toasts and the intents the screens
 * start, all read through Robolectric's shadows. The private helpers at the end find views,
 * register intent resolutions, click text spans and build WebView requests. The before and after
 * hooks reset process-wide statics and the default locale, because the language test changes the
 * locale for the whole JVM.
 */
package com.miderex.vpnmaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.miderex.vpnmaster.AppHost.withText;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.PowerManager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.ExpandableListView;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import app.datasource.PrefsHolder;
import app.datasource.ServerPrefs;
import app.feedback.ui.TurnOnNotificationFragment;
import app.home.coroutine.HomeFragment;
import app.vpn.BaseVpnService;
import app.vpn.home.VpnManager;
import app.web.WebBridge;
import com.miderex.vpnmaster.filter.activity.ProxyFilterActivity;
import com.miderex.vpnmaster.home.ui.activity.HomeActivity;
import com.miderex.vpnmaster.html.activity.GameLobbyActivity;
import com.miderex.vpnmaster.html.activity.HtmlActivity;
import com.miderex.vpnmaster.slider.ui.activity.AboutUsActivity;
import com.miderex.vpnmaster.slider.ui.activity.FAQActivity;
import com.miderex.vpnmaster.slider.ui.activity.FeedbackActivity;
import com.miderex.vpnmaster.slider.ui.activity.LanguageActivity;
import com.miderex.vpnmaster.slider.ui.activity.SettingsActivity;
import com.miderex.vpnmaster.slider.ui.activity.ShareActivity;
import java.util.Locale;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/**
 * The screens behind the home drawer: Settings, Language, FAQ, About, the web pages and the game
 * lobby, each reached from the start as a user goes (onboarding, home, the menu button, a row).
 */
@RunWith(RobolectricTestRunner.class)
public class SliderScreensTest {
  /**
   * Built anew by home() in each test; every helper reads host.current, so home() must run first.
   */
  private AppHost host;
  /**
   * The default locale before the test, restored afterwards because choosing a language changes
   * it.
   */
  private Locale locale;

  @BeforeClass
  public static void startServer() throws Exception {
    AppHost.server();
  }

  @Before
  public void freshProcess() {
    locale = Locale.getDefault();
    // A new process: no VPN client yet and nothing read from the preferences (process-wide statics).
    VpnManager.instance = null;
    BaseVpnService.isDebugMode = false;
    ServerPrefs.smoothCasting = null;
  }

  @After
  public void restoreLocale() {
    Locale.setDefault(locale);
    // Later tests look for English labels such as "Settings", so the app language is set back as
    // well.
    AppApplication.currentLanguage = "en";
  }

  @Test
  public void settingsTogglesReachTheServiceAndRowsOpenProxyAndLanguage() {
    home();
    openFromDrawer("Settings");
    assertEquals(SettingsActivity.class, host.current.getClass());
    SharedPreferences prefs = PrefsHolder.prefs;
    // Notifications are allowed, so the first visit adopts "on" (stored inverted as 0).
    assertEquals(0, prefs.getInt("enableNotification", 2));
    host.tap("tv_notification");
    host.run(1500);
    // After the tap the stored value reads 1, which means off; the row shows as selected and the
    // service no longer notifies.
    assertEquals(1, prefs.getInt("enableNotification", 2));
    assertTrue(host.current.findViewById(R.id.tv_notification).isSelected());
    assertFalse(host.vpnService.enableNotification);

    // Smooth casting while disconnected: stored and handed to the service; Settings stays open.
    host.tap("item_3_beta");
    host.run(1500);
    assertTrue(prefs.getBoolean("isSmoothCasting", false));
    // The casting choice reaches the service through the static BaseVpnService.isDebugMode.
    assertTrue(BaseVpnService.isDebugMode);
    assertFalse(host.current.isFinishing());

    host.tap("item_1");
    // nextStarted consumes one started intent, so each tap's intent is read right after that tap.
    assertEquals(ProxyFilterActivity.class.getName(), nextStarted().getComponent().getClassName());
    host.tap("rl_rate");
    assertEquals(LanguageActivity.class.getName(), nextStarted().getComponent().getClassName());
  }

  @Test
  public void withNotificationsBlockedTheToggleLeadsToTheSystemSettings() {
    home();
    // Notifications are blocked before Settings opens, so the toggle cannot adopt "on".
    shadowOf(host.current.getSystemService(NotificationManager.class)).setNotificationsEnabled(false);
    openFromDrawer("Settings");
    host.tap("tv_notification");
    Fragment settings = ((FragmentActivity) host.current).getSupportFragmentManager().getFragments().get(0);
    // The dialog lives in the Settings fragment's child fragment manager, not in the activity's.
    DialogFragment turnOn = (DialogFragment) settings.getChildFragmentManager()
        .findFragmentByTag(TurnOnNotificationFragment.TAG);
    // With notifications blocked, the stored value reads 1, off, while the dialog asks to turn
    // them on.
    assertEquals(1, PrefsHolder.prefs.getInt("enableNotification", 2));
    turnOn.getView().findViewById(R.id.tv_turn_on_notification).performClick();
    Intent system = nextStarted();
    assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", system.getAction());
    // The intent opens the system's per-app notification page and names this package in the
    // APP_PACKAGE extra.
    assertEquals(host.current.getPackageName(), system.getStringExtra("android.provider.extra.APP_PACKAGE"));
  }

  @Test
  public void castingChangedWhileConnectedReturnsToHomeWhichRestartsTheVpn() {
    home();
    Activity homeScreen = host.current;
    openFromDrawer("Settings");
    Activity settings = host.current;
    // This host gives the service no tun, so no session comes up: the manager is told it is on.
    VpnManager.getInstance().connected.set(true);
    host.tap("item_3_beta");
    // While the VPN is on, the change closes Settings with RESULT_OK instead of keeping it open.
    assertTrue(settings.isFinishing());
    assertEquals(Activity.RESULT_OK, shadowOf(settings).getResultCode());
    assertTrue(PrefsHolder.prefs.getBoolean("isSmoothCasting", false));

    // Robolectric does not return results by itself, so RESULT_OK is handed to Home as if Settings
    // had just closed.
    shadowOf(homeScreen).receiveResult(new Intent(homeScreen, SettingsActivity.class), Activity.RESULT_OK, null);
    shadowOf(android.os.Looper.getMainLooper()).idle();
    assertEquals("Changing screen casting would restart VPN", ShadowToast.getTextOfLatestToast());
    HomeFragment home = (HomeFragment) ((FragmentActivity) homeScreen).getSupportFragmentManager()
        .findFragmentByTag(HomeFragment.class.getSimpleName());
    // The view model's started flag shows that Home began bringing the VPN back up.
    assertTrue(home.getViewModel().getStarted().get());
  }

  @Test
  public void batteryRowAsksForTheExemptionUntilGrantedThenOnlyTellsSo() {
    home();
    openFromDrawer("Settings");
    Activity settings = host.current;
    // Registers a handler in another app so the request counts as resolvable; the returned intent
    // is used for comparing.
    Intent request = resolvable(new Intent("android.settings.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS",
        Uri.parse("package:" + settings.getPackageName())));
    // The row shows as selected while the app is not exempt from battery optimizations.
    assertTrue(settings.findViewById(R.id.settings_help_background).isSelected());

    // Settings itself was started for a result; only requests made from here on count.
    while (shadowOf(settings).getNextStartedActivityForResult() != null) { }
    host.tap("settings_help_background");
    Intent asked = shadowOf(settings).getNextStartedActivityForResult().intent;
    assertEquals(request.getAction(), asked.getAction());
    assertEquals("package:" + settings.getPackageName(), asked.getDataString());

    PowerManager power = settings.getSystemService(PowerManager.class);
    // Grants the exemption, then reports the request's result back to Settings.
    shadowOf(power).setIgnoringBatteryOptimizations(settings.getPackageName(), true);
    shadowOf(settings).receiveResult(asked, Activity.RESULT_OK, null);
    shadowOf(android.os.Looper.getMainLooper()).idle();
    host.tap("settings_help_background");
    // Once exempt, the tap starts nothing and only shows a toast.
    assertNull(shadowOf(settings).getNextStartedActivityForResult());
    assertEquals(settings.getString(R.string.already_ignore_battery_optimization),
        ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void choosingALanguageStoresItAndRestartsHomeInIt() {
    home();
    openFromDrawer("Settings");
    host.tap("rl_rate");
    host.run(1500);
    assertEquals(LanguageActivity.class, host.current.getClass());
    View row = withText(host.current.getWindow().getDecorView(), "Deutsch");
    while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
    row.performClick();
    host.run(2000);
    assertEquals(HomeActivity.class, host.current.getClass());
    assertEquals("de", PrefsHolder.prefs.getString("CurrentLanguage", null));
    // The restarted HomeActivity's resources use German, not just the stored preference.
    assertEquals("de", host.current.getResources().getConfiguration().getLocales().get(0).getLanguage());
    openFromDrawer("Settings");
    // Settings now shows the stored language by its own name.
    assertEquals("Deutsch", ((TextView) host.current.findViewById(R.id.tv_language)).getText().toString());
  }

  @Test
  public void faqHasFourTabsAndItsRowsOpenFeedbackShareAndTheForm() {
    home();
    openFromDrawer("FAQ");
    assertEquals(FAQActivity.class, host.current.getClass());
    ViewPager pager = host.current.findViewById(R.id.view_pager);
    assertEquals(4, pager.getAdapter().getCount());
    assertEquals("More", pager.getAdapter().getPageTitle(3).toString());
    // Switches pages without smooth scrolling; the run then lets the pager lay out the new page.
    pager.setCurrentItem(3, false);
    host.run(500);
    ExpandableListView list = visibleList(pager);
    // The sixth answer puts the share link in place of the "@" of its text.
    list.expandGroup(5);
    // Scrolling the group into view makes the list create a view for its answer text.
    list.setSelectedGroup(5);
    host.run(300);
    TextView share = (TextView) withText(list, "Share your invite link with friends and earn ad-free days.");
    assertNotNull(share);
    clickSpan(share);
    assertEquals(ShareActivity.class.getName(), nextStarted().getComponent().getClassName());
    list.expandGroup(0);
    list.setSelectedGroup(0);
    host.run(300);
    TextView vote = (TextView) withText(list, "Please vote for the location you want in link: "
        + "https://forms.gle/sampleform, we will add more server depending on this feedback.");
    clickSpan(vote);
    Intent form = nextStarted();
    assertEquals(Intent.ACTION_VIEW, form.getAction());
    assertEquals("https://forms.gle/sampleform", form.getDataString());

    ((View) withText((View) list.getParent(), "Still need help? Send us feedback")
        .getParent().getParent()).performClick();
    assertEquals(FeedbackActivity.class.getName(), nextStarted().getComponent().getClassName());
  }

  @Test
  public void aboutShowsTheReleaseAndOpensTheLegalPagesAndFacebookOrItsWebPage() {
    home();
    openFromDrawer("About");
    assertEquals(AboutUsActivity.class, host.current.getClass());
    assertTrue(host.texts().contains("Release 1.0.7512"));
    host.tap("tv_privacy");
    Intent privacy = nextStarted();
    assertEquals(HtmlActivity.class.getName(), privacy.getComponent().getClassName());
    assertEquals("file:///android_asset/policy.html", privacy.getStringExtra("com.miderex.core.KEY_HTML_URL"));
    host.tap("tv_contact_us");
    // With no activity checking, every intent counts as resolvable, so the app's own scheme is
    // started.
    assertEquals("fb://page/107684234144921", nextStarted().getDataString());
    // Without the Facebook app the page opens on the web.
    shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
    Intent web = resolvable(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/example-page/")));
    host.tap("tv_contact_us");
    assertEquals(web.getDataString(), nextStarted().getDataString());
  }

  @Test
  public void legalPageShowsInTheWebViewWithItsBridgeAndMailGoesToAChooser() {
    home();
    openFromDrawer("About");
    host.tap("tv_terms");
    host.run(1000);
    assertEquals(HtmlActivity.class, host.current.getClass());
    WebView web = webView();
    ShadowWebView page = shadowOf(web);
    assertEquals("file:///android_asset/tos.html", page.getLastLoadedUrl());
    // The page is given a WebBridge under the name androidLSJsObj.
    assertTrue(page.getJavascriptInterface("androidLSJsObj") instanceof WebBridge);
    // Robolectric runs no page, so the title callback is called by hand.
    page.getWebChromeClient().onReceivedTitle(web, "Terms of service");
    assertEquals("Terms of service", ((TextView) host.current.findViewById(R.id.tv_title)).getText().toString());

    // Returning true means the app handles the mail link itself rather than loading it.
    assertTrue(page.getWebViewClient().shouldOverrideUrlLoading(web, "mailto:support@example.com"));
    Intent chooser = nextStarted();
    assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
    Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals(Intent.ACTION_SENDTO, mail.getAction());
    assertEquals("mailto:support@example.com", mail.getDataString());
  }

  /** A device whose WebView cannot be created (missing or being updated). */
  @Implements(WebView.class)
  public static class NoWebView extends ShadowWebView {
    @Implementation
    protected void __constructor__(Context context) {
      throw new IllegalStateException("no WebView");
    }
  }

  @Test
  @Config(shadows = NoWebView.class)
  public void withoutAWebViewTheLegalPageOpensInTheBrowser() {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), HtmlActivity.class)
        .putExtra("com.miderex.core.KEY_HTML_URL", "file:///android_asset/policy.html");
    // setup() drives the activity from create through resume; the browser intent must already be
    // started by then.
    Activity page = org.robolectric.Robolectric.buildActivity(HtmlActivity.class, intent).setup().get();
    Intent browser = shadowOf(page).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, browser.getAction());
    // The asset page is sent to the browser as its web copy with the same file name.
    assertEquals("http://legal.example/policy.html", browser.getDataString());
    assertTrue(page.isFinishing());
  }

  @Test
  public void gameLobbyStepsBackRetriesAFailedPageAndAsksBeforeLeaving() {
    home();
    openFromDrawer("Games");
    assertEquals(GameLobbyActivity.class, host.current.getClass());
    host.run(500);
    WebView web = webView();
    ShadowWebView page = shadowOf(web);
    String lobby = "https://games.example/lobby/";
    assertEquals(lobby, page.getLastLoadedUrl());
    // A link in the page: the lobby notes it and lets the WebView load it.
    assertFalse(page.getWebViewClient().shouldOverrideUrlLoading(web, lobby + "room/1"));
    web.loadUrl(lobby + "room/1");

    // The nav button steps back through the lobby's pages.
    host.tap("iv_nav");
    assertEquals(lobby, page.getLastLoadedUrl());

    // A failing main-frame load, which is what makes the lobby show its failure view.
    page.getWebViewClient().onReceivedError(web, mainFrame(lobby), new WebResourceError() {
      @Override public int getErrorCode() { return -2; }
      @Override public CharSequence getDescription() { return "net::ERR_NAME_NOT_RESOLVED"; }
    });
    View failed = host.current.findViewById(R.id.fl_game_lobby_loading_fail);
    assertEquals(View.VISIBLE, failed.getVisibility());
    TextView tips = host.current.findViewById(R.id.tv_loading_fail_tips);
    assertTrue(tips.getText().length() > 0);
    // Loading a blank page first makes the retry's reload of the lobby visible as the last loaded
    // URL; the same holds before refresh.
    web.loadUrl("about:blank");
    host.tap("tv_loading_fail_retry");
    assertEquals(View.GONE, failed.getVisibility());
    assertEquals(lobby, page.getLastLoadedUrl());
    web.loadUrl("about:blank");
    host.tap("icon_refresh");
    assertEquals(lobby, page.getLastLoadedUrl());

    // On the first page it asks before leaving.
    host.tap("iv_nav");
    View confirm = exitDialog();
    assertNotNull(withText(confirm, "Leave the game lobby? Tap Continue to exit."));
    // btnDone closes the dialog and keeps the lobby open.
    confirm.findViewById(R.id.btnDone).performClick();
    host.run(300);
    assertFalse(host.current.isFinishing());
    // The back key asks the same way; Continue leaves.
    host.current.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    host.run(300);
    confirm = exitDialog();
    View leave = confirm.findViewById(R.id.tv_cancel);
    (leave.getVisibility() == View.VISIBLE ? leave : confirm.findViewById(R.id.tv_continue)).performClick();
    assertTrue(host.current.isFinishing());
  }

  private void home() {
    host = new AppHost();
    host.home();
  }

  /** Opens the drawer with the menu button and taps the row with the label, scrolling to it. */
  private void openFromDrawer(String label) {
    host.tap("iv_menu");
    host.run(500);
    RecyclerView menu = host.current.findViewById(R.id.rv_menu);
    View title = withText(menu, label);
    // If the label is off screen, scroll to the last row and look again; a label still missing
    // ends in a NullPointerException at the click.
    if (title == null) {
      menu.scrollToPosition(menu.getAdapter().getItemCount() - 1);
      host.run(300);
      title = withText(menu, label);
    }
    ((View) title.getParent()).performClick();
    host.run(1500);
  }

  private Intent nextStarted() {
    return shadowOf(host.current).getNextStartedActivity();
  }

  /** Makes the intent resolve to an activity of another app, as a device's would. */
  private Intent resolvable(Intent intent) {
    ResolveInfo info = new ResolveInfo();
    info.activityInfo = new ActivityInfo();
    // A package other than the app's, so the handler counts as another app.
    info.activityInfo.packageName = "org.example.other";
    info.activityInfo.name = "Handler";
    shadowOf(host.current.getPackageManager()).addResolveInfoForIntent(intent, info);
    return intent;
  }

  private View exitDialog() {
    // Found by tag; with no dialog shown, findFragmentByTag returns null and the cast and getView
    // fail.
    return ((DialogFragment) ((FragmentActivity) host.current).getSupportFragmentManager()
        .findFragmentByTag("ExitDoubleConfirmDialog")).getView();
  }

  private WebView webView() {
    // The WebView is the first child of the fl_h5 container.
    return (WebView) ((ViewGroup) host.current.findViewById(R.id.fl_h5)).getChildAt(0);
  }

  private static ExpandableListView visibleList(ViewPager pager) {
    for (int i = 0; i < pager.getChildCount(); i++) {
      View page = pager.getChildAt(i);
      // The page whose left edge equals the pager's scroll offset is on screen: with width 1080,
      // page 3 sits at left 3240 and scrollX 3240 gives 0.
      if (page.getLeft() - pager.getScrollX() == 0) return page.findViewById(R.id.expandable_list);
    }
    throw new AssertionError("no page on screen");
  }

  private static void clickSpan(TextView text) {
    ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class)[0].onClick(text);
  }

  private static WebResourceRequest mainFrame(String url) {
    // A request for the main frame, by GET with no headers, no redirect and no gesture.
    return new WebResourceRequest() {
      @Override public Uri getUrl() { return Uri.parse(url); }
      @Override public boolean isForMainFrame() { return true; }
      @Override public boolean isRedirect() { return false; }
      @Override public boolean hasGesture() { return false; }
      @Override public String getMethod() { return "GET"; }
      @Override public java.util.Map<String, String> getRequestHeaders() { return java.util.Collections.emptyMap(); }
    };
  }

}
