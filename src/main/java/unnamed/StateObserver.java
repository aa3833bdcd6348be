/*
 * LiveData observers that react to state changes of a HomeFragment, one behaviour per kind. Kinds
 * 0 to 4 act only on a true value: they show the premium server dialog and reset the VPN failure
 * flag, refresh the status, set up the start button and its ring animation, or show the VPN
 * permission or no-network dialog. Kind 5 switches the start button between connecting and
 * cancelled, and kind 6 hides or shows the connection status text. Every branch casts the host to
 * HomeFragment, and every dialog here is shown through the fragment's child FragmentManager.
 */
package unnamed;

import com.miderex.vpnmaster.R;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import com.miderex.vpnmaster.widget.StartView2;

import app.datasource.ServerPrefs;
import app.vpn.home.VpnManager;
import app.home.coroutine.HomeFragment;
import app.client.vpn.home.main.coroutine.PermissionActionListener;
import app.client.vpn.home.main.coroutine.PermissionClickListener;
import app.home.coroutine.ButtonDialogFragment;
import app.home.coroutine.LocationTabClickListener;
import app.home.coroutine.ServerSelectClickListener;
import app.home.coroutine.VpnPermissionDialog;
import app.location.LocationRepository;
import kotlin.jvm.internal.Intrinsics;

public final class StateObserver<T> implements Observer {
    public final int kind;
    public final Object host;

    public StateObserver(int i, Object obj) {
        this.kind = i;
        this.host = obj;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        Boolean bool0 = Boolean.FALSE;
        // z and i are only defaults: kind 0 may clear z and kind 6 overwrites i.
        boolean z = true;
        int i = 0;
        switch (this.kind) {
            case 0:
                Boolean bool = (Boolean) obj;
                String tag = ((HomeFragment) this.host).tag;
                if (bool.booleanValue()) {
                    HomeFragment homeFragment = (HomeFragment) this.host;
                    StartView2 startView22 = (StartView2) homeFragment._$_findCachedViewById(R.id.start_view);
                    // The dialog is skipped while premiumDialogShown is set, but the failure flag
                    // below is reset either way.
                    if (!homeFragment.premiumDialogShown.get()) {
                        LocationRepository locationRepository = LocationRepository.instance;
                        LocationRepository.getInstance();
                        // z stays true only for a level above 2; the dialog receives !z, so levels
                        // up to 2 pass true, and the same z goes to ServerSelectClickListener.
                        if (ServerPrefs.instance.getLevel() <= 2) {
                            z = false;
                        }
                        ButtonDialogFragment premiumServerDialog = ButtonDialogFragment.Companion.newInstance(!z, new ServerSelectClickListener(homeFragment, z, startView22), new LocationTabClickListener(homeFragment));
                        FragmentManager childFragmentManager0 = homeFragment.getChildFragmentManager();
                        premiumServerDialog.show(childFragmentManager0, "PremiumServerDialog");
                    }
                    // lazily create the shared instance
                    if (VpnManager.instance == null) {
                        synchronized (VpnManager.class) {
                            if (VpnManager.instance == null) {
                                VpnManager.instance = new VpnManager(null);
                            }
                        }
                    }
                    VpnManager vpnManager = VpnManager.instance;
                    Intrinsics.checkNotNull(vpnManager);
                    vpnManager.failedState.setValue(bool0);
                }
                return;
            case 1:
                Boolean bool2 = (Boolean) obj;
                if (bool2.booleanValue()) {
                    HomeFragment homeFragment2 = (HomeFragment) this.host;
                    float f2 = HomeFragment.offset;
                    // Runs only on true; a false value leaves the status as it is.
                    homeFragment2.updateStatus(true);
                }
                return;
            case 2:
                Boolean bool3 = (Boolean) obj;
                if (bool3.booleanValue()) {
                    HomeFragment homeFragment3 = (HomeFragment) this.host;
                    StartView2 startView23 = (StartView2) homeFragment3._$_findCachedViewById(R.id.start_view);
                    // The start view is set up before the view model's ring animation starts.
                    HomeFragment.setupStartView(homeFragment3, startView23);
                    ((HomeFragment) this.host).getViewModel().ringAnim.start();
                }
                return;
            case 3:
                if (((Boolean) obj).booleanValue()) {
                    String str = VpnPermissionDialog.TAG;
                    String string = ((HomeFragment) this.host).getString(R.string.dialog_vpn_permission_title);
                    String string2 = ((HomeFragment) this.host).getString(R.string.dialog_vpn_permission_content);
                    PermissionClickListener permissionClickListener = new PermissionClickListener((HomeFragment) this.host);
                    VpnPermissionDialog vpnPermissionDialog = new VpnPermissionDialog();
                    vpnPermissionDialog.iconRes = R.drawable.ic_vpn_permission;
                    vpnPermissionDialog.title = string;
                    vpnPermissionDialog.subtitle = string2;
                    // The action listener is given the dialog together with its icon, title,
                    // subtitle and a PermissionClickListener bound to this fragment; the string
                    // argument is passed through as written.
                    vpnPermissionDialog.actionClickListener = new PermissionActionListener(vpnPermissionDialog, "1184:502", R.drawable.ic_vpn_permission, string, string2, permissionClickListener);
                    FragmentManager childFragmentManager = ((HomeFragment) this.host).getChildFragmentManager();
                    vpnPermissionDialog.show(childFragmentManager, str);
                    HomeFragment homeFragment4 = (HomeFragment) this.host;
                    float f3 = HomeFragment.offset;
                    // pendingPermission is cleared only after show() has been called.
                    homeFragment4.getViewModel().pendingPermission.set(false);
                }
                return;
            case 4:
                // The no-network dialog is suppressed while premiumDialogShown is set.
                if (((Boolean) obj).booleanValue() && !((HomeFragment) this.host).premiumDialogShown.get()) {
                    String str2 = VpnPermissionDialog.TAG;
                    String string3 = ((HomeFragment) this.host).getString(R.string.dialog_no_network);
                    Fragment fragment = (HomeFragment) this.host;
                    // The content string is formatted with the product name as its argument.
                    String string4 = fragment.getString(R.string.dialog_no_network_content, fragment.getString(R.string.product_name));
                    VpnPermissionDialog vpnPermissionDialog2 = new VpnPermissionDialog();
                    vpnPermissionDialog2.iconRes = R.drawable.ic_no_network;
                    vpnPermissionDialog2.title = string3;
                    vpnPermissionDialog2.subtitle = string4;
                    // Kind 10 of ViewActionClickListener is bound to this dialog as its action.
                    vpnPermissionDialog2.actionClickListener = new ViewActionClickListener(10, vpnPermissionDialog2);
                    FragmentManager childFragmentManager2 = ((HomeFragment) this.host).getChildFragmentManager();
                    vpnPermissionDialog2.show(childFragmentManager2, str2);
                }
                return;
            case 5:
                Boolean bool4 = (Boolean) obj;
                // Unlike the other kinds, false is acted on too: true starts the connecting state
                // and false cancels the press.
                if (bool4.booleanValue()) {
                    ((StartView2) ((HomeFragment) this.host)._$_findCachedViewById(R.id.start_view)).beginConnecting();
                } else {
                    ((StartView2) ((HomeFragment) this.host)._$_findCachedViewById(R.id.start_view)).cancelPress();
                }
                return;
            case 6:
                Boolean bool5 = (Boolean) obj;
                String tag2 = ((HomeFragment) this.host).tag;
                // TRUE gives 4 (View.INVISIBLE), FALSE gives 0 (View.VISIBLE), and null returns
                // with the view untouched; INVISIBLE keeps the text's space in the layout.
                if (!Intrinsics.areEqual(bool5, Boolean.TRUE)) {
                    if (!Intrinsics.areEqual(bool5, bool0)) {
                        return;
                    } else {
                        i = 0;
                    }
                } else {
                    i = 4;
                }
                TextView textView = (TextView) ((HomeFragment) this.host)._$_findCachedViewById(R.id.tv_connect_status);
                textView.setVisibility(i);
                return;
            default:
                // Any kind outside 0 to 6 throws a NullPointerException.
                throw null;
        }
    }
}
