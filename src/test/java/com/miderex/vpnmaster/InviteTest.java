/*
 * Robolectric tests of the invite features: each reaches the share, enter-code or reward-records
 * screen from home through the drawer, then checks what the screen shows, the intents it starts
 * and the requests the stub server received. Before each test the invitation, VPN, redeem and
 * app-list instances are cleared, debug mode is turned off and every shadow network is given
 * internet capability. After each test the served invitation file is restored from the stub data
 * directory, redeemed codes are forgotten and the ping and premium-sync state is reset, so no test
 * starts as an invitation VIP. Tests that need other invitation data write the file before home()
 * loads it.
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
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import app.datasource.PrefsHolder;
import app.datasource.ServerPrefs;
import app.datasource.net.NetworkRepository;
import app.home.coroutine.RewardDialog;
import app.slider.InvitationViewModel;
import app.slider.RedeemRewardedRepository;
import app.vpn.BaseVpnService;
import app.vpn.home.AppsRepository;
import app.vpn.home.VpnManager;
import com.miderex.vpnmaster.activities.ui.activity.InvitationRulesActivity;
import com.miderex.vpnmaster.activities.ui.activity.RewardedRecordActivity;
import com.miderex.vpnmaster.home.ui.activity.HomeActivity;
import com.miderex.vpnmaster.pay.ui.activity.VipRewardInfoActivity;
import com.miderex.vpnmaster.slider.ui.activity.EnterCodeActivity;
import com.miderex.vpnmaster.slider.ui.activity.ShareActivity;
import com.miderex.vpnmaster.slider.ui.fragment.ShareFragment;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.text.SimpleDateFormat;
import java.util.Date;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowTelephony;

/** Invite friends, enter a code and the rewards record, each reached from the start through the drawer. */
@RunWith(RobolectricTestRunner.class)
public class InviteTest {
  /**
   * Set as the default SMS app and installed as launchable, so the share row's first button has an
   * SMS app to target.
   */
  private static final String SMS = "com.example.sms";
  /**
   * Relative to the stub server's data directory; tests overwrite it, and
   * noInvitationVipLeftBehind copies the stub directory's file back over it.
   */
  private static final String INVITE = "v1/lightsail/promo/invite.json";
  /** The invitation of a device with three ad-free days (259200 s) left from its invitees. */
  private static final String DAYS_LEFT = "{\"e\":0,\"ic\":\"MX7Q2K\",\"iv\":3,\"rw\":9,\"rm\":259200}";
  private AppHost host;

  @BeforeClass
  public static void startServer() throws Exception {
    AppHost.server();
  }

  @Before
  public void freshProcess() throws Exception {
    // A new process: the process-wide singletons are built again.
    VpnManager.instance = null;
    InvitationViewModel.instance = null;
    RedeemRewardedRepository.instance = null;
    AppsRepository.instance = null;
    BaseVpnService.isDebugMode = false;
    // As on a device, the networks reach the internet.
    ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
        .getSystemService(Context.CONNECTIVITY_SERVICE);
    // Each network's shadow capabilities gain NET_CAPABILITY_INTERNET and are stored back, so a
    // capability check on any network finds internet, as the comment says.
    for (Network n : cm.getAllNetworks()) {
      NetworkCapabilities caps = cm.getNetworkCapabilities(n);
      shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
      shadowOf(cm).setNetworkCapabilities(n, caps);
    }
  }

  /** Loaded invitation days and redeemed codes make this device an invitation VIP; the next test's is none. */
  @After
  public void noInvitationVipLeftBehind() throws Exception {
    // The stub data directory comes from the stubserver.data system property, falling back to a
    // path relative to the working directory; REPLACE_EXISTING lets the copy overwrite a file a
    // test rewrote.
    Files.copy(Paths.get(System.getProperty("stubserver.data", "stubs/stubserver/data"), INVITE),
        AppHost.data.resolve(INVITE), StandardCopyOption.REPLACE_EXISTING);
    InvitationViewModel.instance = null;
    // Without clearing, a code redeemed by one test would count for the next test's device as
    // well.
    AppHost.server.redeemed.clear();
    ServerPrefs.lastPingCount = 0;
    ServerPrefs.premiumSynced = false;
  }

  @Test
  public void shareShowsTheCodeAndStatsAndSharesTheLinkBySmsEmailClipboardAndChooser() {
    installSmsApp();
    home();
    openFromDrawer("Invite friends");
    assertEquals(ShareActivity.class, host.current.getClass());
    host.run(2000);
    String texts = host.texts();
    // The assertions pass all the page texts as their message, so a failure shows what was on
    // screen.
    assertTrue(texts, texts.contains("3 friends joined"));
    assertTrue(texts, texts.contains("9 ad-free days"));
    assertTrue(texts, texts.contains("MX7Q2K"));
    ShareFragment share = (ShareFragment) ((FragmentActivity) host.current)
        .getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    // The dynamic link carries the code; the page shares its short form.
    assertTrue(InvitationViewModel.getInstance().getInviteUri().toString().contains("p%3DMX7Q2K"));
    assertTrue(share.inviteLink.toString().startsWith("https://links.example/"));

    // The row: the default SMS app, then e-mail, more (the chooser) and copy link.
    host.tap("iv_app1");
    // Every share button must start a chooser; chosen() unwraps the intent inside it and fails
    // when the next start is not a chooser.
    Intent sms = chosen();
    assertEquals(Intent.ACTION_VIEW, sms.getAction());
    // The SMS intent carries no number in its data, only the "sms:" scheme, and the text travels
    // in the sms_body extra.
    assertEquals("sms:", sms.getDataString());
    String message = sms.getStringExtra("sms_body");
    // The message holds the code and ends with the short link; the same message is then expected
    // from e-mail, the chooser and the clipboard.
    assertTrue(message, message.contains("MX7Q2K") && message.endsWith(share.inviteLink.toString()));
    host.tap("iv_app2");
    Intent mail = chosen();
    assertEquals(Intent.ACTION_SENDTO, mail.getAction());
    assertEquals("mailto", mail.getData().getScheme());
    assertEquals(message, mail.getStringExtra(Intent.EXTRA_TEXT));
    host.tap("iv_app3");
    Intent more = chosen();
    assertEquals(Intent.ACTION_SEND, more.getAction());
    assertEquals(message, more.getStringExtra(Intent.EXTRA_TEXT));
    host.tap("iv_app4");
    ClipboardManager clipboard = (ClipboardManager) host.current.getSystemService(Context.CLIPBOARD_SERVICE);
    // Copy link starts no activity; its result is read from the clipboard's primary clip.
    assertEquals(message, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
  }

  @Test
  public void rewardRecordsListTheRewardsNewestFirst() {
    home();
    openFromDrawer("Invite friends");
    host.tap("tv_records");
    host.run(2000);
    assertEquals(RewardedRecordActivity.class, host.current.getClass());
    String texts = host.texts();
    int newest = texts.indexOf("2026-12-10");
    // The later record's date must come first, and after some earlier text, so the list is ordered
    // newest first.
    assertTrue(texts, newest > 0 && newest < texts.indexOf("2026-12-01"));
    assertTrue(texts, texts.contains("Invitation accepted\n3 days"));
  }

  @Test
  public void enteringAGoodCodeRedeemsItAndShowsTheReward() {
    home();
    openFromDrawer("Enter code");
    assertEquals(EnterCodeActivity.class, host.current.getClass());
    host.run(1000);
    assertTrue(host.texts().contains("2026-12-10\nInvitation accepted\n3 days"));
    // Cleared so that only this submit's requests are checked.
    AppHost.server.received.clear();
    // A code another device was given (listed in the stub server's promo/codes.json).
    submit("K4TQ9B");
    // The code is sent as the c query parameter of the verify request.
    assertTrue(AppHost.server.received.stream().anyMatch(
        r -> r.path.endsWith("/promo/verify") && r.query.contains("c=K4TQ9B")));
    // The reward dialog is a child of the fragment in fragment_container, not of the activity's
    // own fragment manager.
    RewardDialog reward = (RewardDialog) ((FragmentActivity) host.current).getSupportFragmentManager()
        .findFragmentById(R.id.fragment_container).getChildFragmentManager().findFragmentByTag(RewardDialog.TAG);
    assertNotNull(reward);
    assertEquals(View.GONE, host.current.findViewById(R.id.tv_enter_code_error).getVisibility());
  }

  @Test
  public void anEmptyCodeIsNotSentAndAnUnknownOneShowsItsMessage() throws Exception {
    home();
    openFromDrawer("Enter code");
    AppHost.server.received.clear();
    submit("");
    // An empty code sends no verify request at all, yet the error line is shown.
    assertTrue(AppHost.server.received.stream().noneMatch(r -> r.path.endsWith("/promo/verify")));
    assertEquals(View.VISIBLE, host.current.findViewById(R.id.tv_enter_code_error).getVisibility());

    submit("NOSUCH9Z");
    TextView error = host.current.findViewById(R.id.tv_enter_code_error);
    assertEquals(View.VISIBLE, error.getVisibility());
    // An unknown code reaches the server; the failure text with its error code is shown, and no
    // reward dialog opens.
    assertEquals("Request failed (error 65547), please try again later.", error.getText().toString());
    assertNull(((FragmentActivity) host.current).getSupportFragmentManager()
        .findFragmentById(R.id.fragment_container).getChildFragmentManager().findFragmentByTag(RewardDialog.TAG));
  }

  @Test
  public void invitationDaysOpenTheirInfoFromTheVipEntryWhichLeadsOnToSharingAndItsRules()
      throws Exception {
    // Written before home() so that the share page's load returns three days left.
    Files.writeString(AppHost.data.resolve(INVITE), DAYS_LEFT);
    home();
    Activity home = host.current;
    // Opening the share page loads the invitation: its ad-free days make an invitation VIP.
    openFromDrawer("Invite friends");
    // Waits for the load to finish; being an invitation VIP depends on those loaded days.
    host.until(() -> host.texts().contains("9 ad-free days"));
    host.tap("iv_nav");
    host.current = home;
    host.tap("iv_vip");
    host.run(1500);
    assertEquals(VipRewardInfoActivity.class, host.current.getClass());
    // The 259200 s left end three days from now.
    String end = new SimpleDateFormat("yyyy-MM-dd")
        .format(new Date(System.currentTimeMillis() + 259_200_000L));
    assertEquals(end, ((TextView) host.current.findViewById(R.id.tv_no_ads_date)).getText().toString());
    host.tap("row_invite_friends");
    host.run(1500);
    assertEquals(ShareActivity.class, host.current.getClass());
    host.tap("iv_invitation_tips");
    host.run(1000);
    assertEquals(InvitationRulesActivity.class, host.current.getClass());
    assertTrue(host.texts(), host.texts().contains("Invitation rules"));
  }

  @Test
  public void aDynamicLinkRedeemsItsCodeAndANewInviteeFoundInTheBackgroundRaisesTheNotification()
      throws Exception {
    Files.writeString(AppHost.data.resolve(INVITE), DAYS_LEFT);
    // The app is opened by a tapped invitation link, in the long form ShareLinkFetcher builds.
    String deepLink = "https://share.example/invite?p=FRIEND7&s=vpn_master_share";
    Intent tapped = new Intent(Intent.ACTION_VIEW,
        Uri.parse("https://links.example/?link=" + Uri.encode(deepLink)));
    // Invitation loads already seen are counted, so the wait below detects the load that follows
    // the redeem.
    long loads = AppHost.server.received.stream().filter(r -> r.path.endsWith("/promo/invite")).count();
    host = new AppHost();
    // Home is built directly with the tapped intent instead of host.home(), so the VPN service is
    // bound here by hand.
    host.vpnService = AppHost.bindVpnService();
    ActivityController<HomeActivity> home =
        Robolectric.buildActivity(HomeActivity.class, tapped).setup();
    host.current = home.get();
    NetworkRepository.getInstance().internetStatus.setValue(true);
    // The code is redeemed, then the invitation is loaded again.
    host.until(() -> AppHost.server.received.stream()
        .filter(r -> r.path.endsWith("/promo/invite")).count() > loads);
    host.run(500);
    assertTrue(AppHost.server.received.stream().anyMatch(
        r -> r.path.endsWith("/promo/verify") && r.query.contains("c=FRIEND7")));
    assertNotNull(home.get().getSupportFragmentManager().findFragmentByTag(RewardDialog.TAG));
    // Its three invitees show as a new-invitee reward on home, and their days left with the
    // code's three below the button.
    assertNotNull(home.get().getFragments().get(0).getChildFragmentManager()
        .findFragmentByTag(RewardDialog.TAG));
    // Six days: the invitation's three plus the redeemed code's three.
    assertEquals("You have 6 ad-free days left",
        ((TextView) host.current.findViewById(R.id.tv_home_activity_desc)).getText().toString());

    // The user leaves the app (ProcessLifecycleOwner tells it after 700 ms). A load of the
    // invitation there (as the 12-hour refresh does) finds a fourth invitee; home's observers get
    // it as home starts again, before the app counts as in front, so it comes as the notification.
    home.pause().stop();
    host.run(1000);
    Files.writeString(AppHost.data.resolve(INVITE),
        "{\"e\":0,\"ic\":\"MX7Q2K\",\"iv\":4,\"rw\":12,\"rm\":345600}");
    // runBlocking runs the suspend function from Java; the lambda's raw continuation is cast and
    // passed on, and the test thread waits until the load ends.
    BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
        (scope, c) -> InvitationViewModel.getInstance().loadInvitationSafely((Continuation) c));
    host.run(200);
    home.restart().resume();
    host.run(500);
    NotificationManager nm =
        (NotificationManager) host.current.getSystemService(Context.NOTIFICATION_SERVICE);
    // Picked out by its channel id among every notification posted.
    Notification invitees = shadowOf(nm).getAllNotifications().stream()
        .filter(n -> "sailing service new invitees".equals(n.getChannelId())).findFirst().orElse(null);
    assertNotNull(invitees);
    // The notification's RemoteViews are inflated so the text it would show can be read.
    View shown = invitees.contentView.apply(host.current, null);
    assertEquals("1 person joined with your code",
        ((TextView) shown.findViewById(R.id.tv_notification_content)).getText().toString());
  }

  private void submit(String code) {
    ((EditText) host.current.findViewById(R.id.et_enter_code)).setText(code);
    host.tap("tvEnterCodeSubmit");
    host.run(2000);
  }

  private Intent chosen() {
    Intent chooser = shadowOf(host.current).getNextStartedActivity();
    assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
    return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
  }

  private static void installSmsApp() {
    Application app = RuntimeEnvironment.getApplication();
    // The default SMS package is set without an icon or drawable; only a launcher activity is
    // installed for it.
    ShadowTelephony.ShadowSms.setDefaultSmsPackage(SMS);
    ShadowPackageManager pm = shadowOf(app.getPackageManager());
    PackageInfo info = new PackageInfo();
    info.packageName = SMS;
    info.applicationInfo = new ApplicationInfo();
    info.applicationInfo.packageName = SMS;
    info.applicationInfo.nonLocalizedLabel = "Messages";
    pm.installPackage(info);
    ComponentName main = new ComponentName(SMS, SMS + ".Main");
    pm.addActivityIfNotPresent(main);
    IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
    launcher.addCategory(Intent.CATEGORY_LAUNCHER);
    pm.addIntentFilterForActivity(main, launcher);
  }

  private void home() {
    host = new AppHost();
    host.home();
    // The network state is a process-wide singleton the tests share: it comes up here.
    NetworkRepository.getInstance().internetStatus.setValue(true);
  }

  /** Opens the drawer with the menu button and taps the row with the label. */
  private void openFromDrawer(String label) {
    host.tap("iv_menu");
    host.run(500);
    RecyclerView menu = host.current.findViewById(R.id.rv_menu);
    ((View) withText(menu, label).getParent()).performClick();
    host.run(1500);
  }

}
