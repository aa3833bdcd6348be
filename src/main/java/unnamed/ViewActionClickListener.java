/*
 * Shared click listener whose $kind selects one of thirteen actions on $target, whose type depends
 * on the kind. Kinds 0 to 2 clear a container or launcher ad slot, and kind 2 may also show a
 * NoAdDialogFragment. Kinds 3 to 5 run a ButtonDialogFragment button's listener and dismiss the
 * dialog. Kinds 6 to 9 handle home-screen location, premium and back-to-menu taps, each reporting
 * first to the drawer menu listener. Kind 10 dismisses a VpnPermissionDialog, kind 11 reloads the
 * game lobby page, and kind 12 shows an interstitial through the server list adapter.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.ads.AdsRepository;
import app.ads.RewardedAdShowListener;
import app.ads2.BaseActivity;
import app.datasource.PrefsHolder;
import app.datasource.ServerPrefs;
import app.drawer.menu.DrawerMenuListener;
import app.home.coroutine.ButtonDialogFragment;
import app.home.coroutine.HomeFragment;
import app.home.coroutine.VpnPermissionDialog;
import app.home.launcher.click.LauncherGridAdapter;
import app.html.GameLobbyFragment;
import app.location.adapter.ServerListAdapter;
import app.pay.fragment.vip.NoAdDialogFragment;
import app.vpn.home.VpnManager;
import com.miderex.vpnmaster.R;
import com.miderex.vpnmaster.widget.DrawerLayout;
import com.miderex.vpnmaster.widget.StartView2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

public final class ViewActionClickListener implements View.OnClickListener {
    public final Object $target;
    public final int $kind;

    public ViewActionClickListener(int i, Object obj) {
        this.$kind = i;
        this.$target = obj;
    }

    @Override
    public final void onClick(View view) {
        boolean hasServer = false;
        int i = this.$kind;
        // Kind 12 is handled after the switch. Every other kind returns right after its case.
        if (i != 12) {
            switch (i) {
                case 0:
                    ((ViewGroup) this.$target).removeAllViews();
                    break;
                case 1:
                    ((LauncherGridAdapter.AdHolder) this.$target).clearAd();
                    break;
                case 2:
                    ((LauncherGridAdapter.AdHolder) this.$target).clearAd();
                    SharedPreferences prefs = PrefsHolder.prefs;
                    String managerCheck = "launcherFragment.childFragmentManager";
                    // The dialog shows only while the int under vu is 0, and a missing prefs
                    // object also reads as 0.
                    if ((prefs != null ? prefs.getInt("vu", 0) : 0) == 0) {
                        NoAdDialogFragment dialog = new NoAdDialogFragment();
                        // The dialog goes to the launcher fragment's child manager, reached
                        // through the holder's adapter. A null manager fails the check with the
                        // managerCheck message.
                        FragmentManager dialogChildFragmentManager = ((LauncherGridAdapter.AdHolder) this.$target).adapter.fragment.getChildFragmentManager();
                        Intrinsics.checkNotNullExpressionValue(dialogChildFragmentManager, managerCheck);
                        dialog.show(dialogChildFragmentManager, NoAdDialogFragment.TAG);
                        break;
                    }
                    break;
                case 3:
                    // getOrNull returns null when buttons has no first entry. The listener call is
                    // then skipped, but the dialog is still dismissed.
                    kotlin.Triple pair = CollectionsKt.getOrNull(((ButtonDialogFragment) this.$target).buttons, 0);
                    if (pair != null) {
                        ButtonDialogFragment.ButtonListener listener = (ButtonDialogFragment.ButtonListener) pair.getSecond();
                        if (listener != null) {
                            listener.onClick();
                        }
                    }
                    // getFragmentManager is null once the dialog is detached, so dismissal is only
                    // attempted while attached. dismissAllowingStateLoss also works after the host
                    // state was saved.
                    if (((ButtonDialogFragment) this.$target).getFragmentManager() != null) {
                        ((ButtonDialogFragment) this.$target).dismissAllowingStateLoss();
                        break;
                    }
                    break;
                case 4:
                    // Kind 4 uses the second button, at index 1.
                    kotlin.Triple pair2 = CollectionsKt.getOrNull(((ButtonDialogFragment) this.$target).buttons, 1);
                    if (pair2 != null) {
                        ButtonDialogFragment.ButtonListener listener2 = (ButtonDialogFragment.ButtonListener) pair2.getSecond();
                        if (listener2 != null) {
                            listener2.onClick();
                        }
                    }
                    if (((ButtonDialogFragment) this.$target).getFragmentManager() != null) {
                        ((ButtonDialogFragment) this.$target).dismissAllowingStateLoss();
                        break;
                    }
                    break;
                case 5:
                    // Kind 5 runs the same steps as kind 4, also with the button at index 1.
                    kotlin.Triple pair3 = CollectionsKt.getOrNull(((ButtonDialogFragment) this.$target).buttons, 1);
                    if (pair3 != null) {
                        ButtonDialogFragment.ButtonListener listener3 = (ButtonDialogFragment.ButtonListener) pair3.getSecond();
                        if (listener3 != null) {
                            listener3.onClick();
                        }
                    }
                    if (((ButtonDialogFragment) this.$target).getFragmentManager() != null) {
                        ((ButtonDialogFragment) this.$target).dismissAllowingStateLoss();
                        break;
                    }
                    break;
                case 6:
                    DrawerMenuListener menuListener = ((HomeFragment.LocationPremiumClickListener) this.$target).fragment.menuListener;
                    if (menuListener != null) {
                        // Item 1 is reported before the premium check, so it happens on every tap.
                        menuListener.onItemSelected(1);
                    }
                    String premiumIconCheck = "iv_select_premium";
                    String locationTextCheck = "tv_select_location";
                    if (((HomeFragment.LocationPremiumClickListener) this.$target).premium) {
                        // VpnManager is created lazily by checking for null, locking on the class,
                        // and checking again, so two threads racing here build only one instance.
                        if (VpnManager.instance == null) {
                            Object lock = VpnManager.class;
                            synchronized (lock) {
                                if (VpnManager.instance == null) {
                                    VpnManager.instance = new VpnManager(null);
                                }
                            }
                        }
                        VpnManager manager = VpnManager.instance;
                        // For premium taps while connected, the start view is told the connection
                        // is up.
                        if (manager.isConnected()) {
                            ((StartView2) ((HomeFragment.LocationPremiumClickListener) this.$target).fragment.findCachedViewById(R.id.start_view)).onConnectedChanged(true);
                        }
                    }
                    // For premium taps, the click ends here when there is no effective server and
                    // the VPN is not connected, which skips all the view updates below.
                    if (((HomeFragment.LocationPremiumClickListener) this.$target).premium) {
                        if (ServerPrefs.instance.getEffectiveServer() != null) {
                            hasServer = true;
                        }
                        if (!hasServer) {
                            if (VpnManager.instance == null) {
                                Object lock2 = VpnManager.class;
                                synchronized (lock2) {
                                    if (VpnManager.instance == null) {
                                        VpnManager.instance = new VpnManager(null);
                                    }
                                }
                            }
                            VpnManager manager2 = VpnManager.instance;
                            if (!manager2.isConnected()) {
                                return;
                            }
                        }
                        ((ImageView) ((HomeFragment.LocationPremiumClickListener) this.$target).fragment.findCachedViewById(R.id.iv_menu_main_selected)).setImageResource(R.drawable.ic_vpn_small);
                        TextView locationText = (TextView) ((HomeFragment.LocationPremiumClickListener) this.$target).fragment.findCachedViewById(R.id.tv_select_location);
                        Intrinsics.checkNotNullExpressionValue(locationText, locationTextCheck);
                        Context context = ((HomeFragment.LocationPremiumClickListener) this.$target).fragment.getContext();
                        // A null context sets the label to null, which shows as empty text.
                        locationText.setText(context != null ? context.getString(R.string.quick_connect) : null);
                        ImageView imageView = (ImageView) ((HomeFragment.LocationPremiumClickListener) this.$target).fragment.findCachedViewById(R.id.iv_select_premium);
                        Intrinsics.checkNotNullExpressionValue(imageView, premiumIconCheck);
                        // 0 is View.VISIBLE and 8 is View.GONE, so a visible premium icon is
                        // hidden and an already hidden one is left alone.
                        if (imageView.getVisibility() == 0) {
                            ImageView imageView2 = (ImageView) ((HomeFragment.LocationPremiumClickListener) this.$target).fragment.findCachedViewById(R.id.iv_select_premium);
                            Intrinsics.checkNotNullExpressionValue(imageView2, premiumIconCheck);
                            imageView2.setVisibility(8);
                            break;
                        }
                    }
                    break;
                case 7:
                    DrawerMenuListener menuListener2 = ((HomeFragment.LocationSelectClickListener) this.$target).fragment.menuListener;
                    if (menuListener2 != null) {
                        // Item 2 is reported on every tap. The server selection below runs only
                        // for premium taps.
                        menuListener2.onItemSelected(2);
                    }
                    if (((HomeFragment.LocationSelectClickListener) this.$target).premium) {
                        ServerPrefs serverPrefs = ServerPrefs.instance;
                        if (serverPrefs.getEffectiveServer() != null) {
                            hasServer = true;
                        }
                        // When the VPN is connected but no effective server exists, selectServer
                        // receives null from the second getEffectiveServer call.
                        if (!hasServer) {
                            if (VpnManager.instance == null) {
                                Object lock3 = VpnManager.class;
                                synchronized (lock3) {
                                    if (VpnManager.instance == null) {
                                        VpnManager.instance = new VpnManager(null);
                                    }
                                }
                            }
                            VpnManager manager3 = VpnManager.instance;
                            if (!manager3.isConnected()) {
                                return;
                            }
                        }
                        ((HomeFragment.LocationSelectClickListener) this.$target).fragment.selectServer(serverPrefs.getEffectiveServer());
                        break;
                    }
                    break;
                case 8:
                    DrawerMenuListener menuListener3 = ((HomeFragment.PremiumClickListener) this.$target).fragment.menuListener;
                    if (menuListener3 != null) {
                        // Kind 8 only reports item 3 and makes no premium check.
                        menuListener3.onItemSelected(3);
                        break;
                    }
                    break;
                case 9:
                    DrawerMenuListener menuListener4 = ((HomeFragment.BackToMenuClickListener) this.$target).fragment.menuListener;
                    if (menuListener4 != null) {
                        // onBackToMenu runs on every tap. The back-to-menu ad follows only for
                        // premium taps whose activity is a BaseActivity, so a detached fragment or
                        // another activity type skips it.
                        menuListener4.onBackToMenu();
                    }
                    if (((HomeFragment.BackToMenuClickListener) this.$target).premium) {
                        FragmentActivity activity = ((HomeFragment.BackToMenuClickListener) this.$target).fragment.getActivity();
                        // The instanceof test turns both a null activity and a non-BaseActivity
                        // into null before the cast, so the cast cannot fail.
                        if (!(activity instanceof BaseActivity)) {
                            activity = null;
                        }
                        BaseActivity baseActivity = (BaseActivity) activity;
                        if (baseActivity != null) {
                            DrawerLayout dl_home_drawer = (DrawerLayout) ((HomeFragment.BackToMenuClickListener) this.$target).fragment.findCachedViewById(R.id.drawerLayout);
                            Intrinsics.checkNotNullExpressionValue(dl_home_drawer, "dl_home_drawer");
                            // The drawer view must exist, or the check throws with the
                            // dl_home_drawer message.
                            baseActivity.showBackToMenuAd(dl_home_drawer);
                            break;
                        }
                    }
                    break;
                case 10:
                    // The dialog is dismissed only while still attached to a fragment manager.
                    if (((VpnPermissionDialog) this.$target).getFragmentManager() != null) {
                        ((VpnPermissionDialog) this.$target).dismissAllowingStateLoss();
                        break;
                    }
                    break;
                case 11:
                    WebView webView = ((GameLobbyFragment) this.$target).webView;
                    if (webView != null) {
                        // 4 is View.INVISIBLE, which hides the page while it reloads but keeps its
                        // layout space.
                        webView.setVisibility(4);
                    }
                    ((GameLobbyFragment) this.$target).loadUrl(CollectionsKt.lastOrNull(((GameLobbyFragment) this.$target).urlHistory));
                    ((GameLobbyFragment) this.$target).loadFailed = false;
                    ((GameLobbyFragment) this.$target).startProgress();
                    ((GameLobbyFragment) this.$target).hideLoadingView();
                    break;
                default:
                    // Any kind outside 0 to 12 throws a NullPointerException.
                    throw null;
            }
            return;
        }
        // Kind 12 shows the interstitial with the adapter's activity only when the adapter has a
        // watchAdsCallback. Without a callback the click does nothing.
        RewardedAdShowListener watchAdsCallback = ((ServerListAdapter.TrialViewHolder) this.$target).adapter.watchAdsCallback;
        if (watchAdsCallback != null) {
            AdsRepository.Companion.getInstance().showInterstitial(((ServerListAdapter.TrialViewHolder) this.$target).adapter.activity, watchAdsCallback);
        }
    }
}
