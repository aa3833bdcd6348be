/*
 * Walks a free user from the home drawer to the VIP price list. First the billing client reports
 * no purchases; then one monthly purchase is staged with setTestPurchases. The purchase token goes
 * to the server's order/create endpoint, and the order is stored in the app's Room table and in
 * the vu preference. Opening the VIP entry again then calls order/get each time. Static state in
 * ServerPrefs and InvitationViewModel is reset before each test, and the staged purchase and
 * stored rows are cleared after it, because the process and its singletons are shared by all
 * tests.
 */
package com.miderex.vpnmaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import app.datasource.PrefsHolder;
import app.datasource.ServerPrefs;
import app.pay.PayRepository;
import app.pay.fragment.vip.PaySuccessfulFragment;
import app.pay.fragment.vip.VipInfoFragment;
import app.slider.InvitationViewModel;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.miderex.vpnmaster.datasource.db.entity.PayInfoEntity;
import com.miderex.vpnmaster.pay.ui.activity.VipPriceListActivity;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.ZoneOffset;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Executors;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import stubserver.StubServer;

/** Buying VIP: the price list from the drawer, unpaid flows, restore, then a purchase the test sets. */
@RunWith(RobolectricTestRunner.class)
public class VipPurchaseTest {
  /**
   * Path prefix of the order endpoints on the server; "create" and "get" are appended to it.
   */
  private static final String ORDERS = "/v1/lightsail/v1/order/";

  @BeforeClass
  public static void startServer() throws Exception {
    AppHost.server();
  }

  /** A free user, as in a new process: the VIP and invitation states in memory are the process's. */
  @Before
  public void notVip() {
    ServerPrefs.lastPingCount = 0;
    ServerPrefs.premiumSynced = false;
    InvitationViewModel.instance = null;
  }

  @After
  public void unpaidAgain() throws Exception {
    // With null the billing client goes back to an empty list, so later purchase flows end as
    // cancels again.
    BillingClient.setTestPurchases(null);
    ServerPrefs.lastPingCount = 0;
    ServerPrefs.premiumSynced = false;
    // deleteAll runs on a worker thread and get() waits for it. Room rejects queries on the main
    // thread by default, and the next test must start with no stored order.
    Executors.newSingleThreadExecutor()
        .submit(() -> PayRepository.getInstance().getDatabase().payInfoDao().deleteAll()).get();
  }

  @Test
  public void buyFromTheDrawerShowsVipInfo() throws Exception {
    AppHost host = new AppHost();
    host.home();
    Activity home = host.current;
    openDrawerVip(host);
    assertEquals(VipPriceListActivity.class, host.current.getClass());
    // The yearly price is the one waited for because SKU details arrive through posted callbacks;
    // "$39.99" is the 39,990,000 micros ÷ 1,000,000.
    host.until(() -> host.texts().contains("$39.99"));
    String plans = host.texts();
    assertTrue(plans, plans.contains("$4.99") && plans.contains("$24.99"));

    // Unpaid: each flow ends as a cancel, and restore finds nothing.
    for (String plan : new String[] {"Monthly", "Yearly"}) {
      // Clearing the toasts first makes the wait below match this flow's toast and not the one
      // left by the previous plan.
      ShadowToast.reset();
      pick(host, plan);
      host.tap("vip_purchase_btn");
      host.until(() -> "Purchase canceled".equals(ShadowToast.getTextOfLatestToast()));
    }
    // With nothing staged, restore finds no purchase, and vu stays 0 because nothing was recorded.
    host.tap("iv_fail_retry");
    host.until(() -> "No purchase found".equals(ShadowToast.getTextOfLatestToast()));
    assertEquals(0, vu());

    long bought = System.currentTimeMillis();
    // The Purchase is built from JSON in Play's format; its productId matches the monthly card, so
    // launchBillingFlow hands it back instead of a cancel.
    BillingClient.setTestPurchases(Collections.singletonList(new Purchase(
        "{\"orderId\":\"GPA.1\",\"productId\":\"vpnmaster_vipserver_monthly\",\"purchaseTime\":"
            + bought + ",\"purchaseState\":0,\"purchaseToken\":\"token-1\","
            + "\"acknowledged\":false,\"autoRenewing\":true}", "signature")));
    pick(host, "Monthly");
    host.tap("vip_purchase_btn");
    // The wait is for the dialog's view, not just the fragment, so requireView() below cannot
    // fail.
    host.until(() -> successDialog(host) != null);
    assertEquals(1, vu());
    List<StubServer.Request> verified = AppHost.server.requests(ORDERS + "create");
    // The last create request carries the staged token in its body, showing the purchase was sent
    // to the order server.
    assertTrue(verified.get(verified.size() - 1).bodyText().contains("token-1"));
    // Room is read off the main thread, as the app does.
    List<PayInfoEntity> stored = Executors.newSingleThreadExecutor()
        .submit(() -> PayRepository.getInstance().getDatabase().payInfoDao().getAll()).get();
    assertEquals("vpnmaster_vipserver_monthly", stored.get(0).getProductId());
    // The order server's expiry: one month (the monthly product's period) after the purchase.
    long expiry = Instant.ofEpochMilli(bought).atZone(ZoneOffset.UTC).plusMonths(1).toInstant().toEpochMilli();
    assertEquals(Long.valueOf(expiry), stored.get(0).getExpiryTime());
    // Formatted in the default time zone as yyyy-MM-dd, the text the info page is later searched
    // for.
    String expires = new SimpleDateFormat("yyyy-MM-dd").format(new Date(expiry));

    successDialog(host).requireView().findViewById(R.id.tv_done).performClick();
    host.until(() -> host.texts().contains(expires));
    assertTrue(host.texts().contains("1-Month Premium"));

    // Opened again as a VIP: the info page, synced with the order server each time.
    int synced = AppHost.server.requests(ORDERS + "get").size();
    for (int opened = 1; opened <= 2; opened++) {
      // host.current is set back by hand to the home activity kept earlier, so the drawer taps
      // land on it.
      host.tap("iv_nav");
      host.current = home;
      openDrawerVip(host);
      assertTrue(shown(host.current) instanceof VipInfoFragment);
      // After pass n, at least synced + n get requests must exist: one for each opening.
      int gets = synced + opened;
      host.until(() -> AppHost.server.requests(ORDERS + "get").size() >= gets);
      host.until(() -> host.texts().contains(expires));
    }
    // The first get after the purchase, at index synced, sends the staged token as purchaseToken.
    assertTrue(AppHost.server.requests(ORDERS + "get").get(synced).query.contains("purchaseToken=token-1"));
    assertEquals(1, vu());
  }

  private static void openDrawerVip(AppHost host) {
    host.tap("iv_menu");
    host.run(300);
    View menu = host.current.findViewById(R.id.rv_menu);
    ((View) AppHost.withText(menu, host.current.getString(R.string.slider_upgrade_vip)).getParent()).performClick();
    host.run(1500);
  }

  /** Taps the price card whose name reads {@code name}. */
  private static void pick(AppHost host, String name) {
    View list = host.current.findViewById(R.id.price_list_rv);
    View v = AppHost.withText(list, name);
    while (v.getParent() != list) v = (View) v.getParent();
    v.performClick();
  }

  /** The purchase-success dialog the price list shows, once its view is up. */
  private static Fragment successDialog(AppHost host) {
    for (Fragment page : ((FragmentActivity) host.current).getSupportFragmentManager().getFragments()) {
      for (Fragment f : page.getChildFragmentManager().getFragments()) {
        // Requiring a view skips a dialog that is added but not yet created.
        if (f instanceof PaySuccessfulFragment && f.getView() != null) return f;
      }
    }
    return null;
  }

  private static Fragment shown(Activity activity) {
    // The fragment in container_layout tells which page the VIP screen shows.
    return ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(R.id.container_layout);
  }

  private static int vu() {
    return PrefsHolder.prefs.getInt("vu", 0);
  }
}
