/*
 * Fragment behind the home screen, wiring its views to the activity-scoped HomeViewModel and to
 * VpnManager. onViewCreated looks views up through findCachedView, attaches the listeners and
 * listener holders below, and subscribes observers bound to the view's lifecycle. Those observers
 * and the coroutines launched in GlobalScope call back into the public static methods and flags
 * here. A tap on the connect button goes through Checkable to startConnect, or first through a
 * rewarded dialog. Every stop ends in handleVpnStop, which resets the flags and the button, and
 * isAlive filters out anything that arrives after the view is gone.
 */
package app.home.coroutine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.miderex.core.analyse.Traffic;
import com.miderex.core.model.Proxy;
import com.miderex.vpnmaster.R;
import com.miderex.vpnmaster.home.HomeViewModel;
import com.miderex.vpnmaster.location.model.AllServers2;
import com.miderex.vpnmaster.location.model.CityAndServersVo2;
import com.miderex.vpnmaster.location.model.UsageReport;
import com.miderex.vpnmaster.location.ui.activity.LocationActivity;
import com.miderex.vpnmaster.pay.ui.activity.VipPriceListActivity;
import com.miderex.vpnmaster.widget.StartView2;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import app.ads.AdItem;
import app.ads.AdsRepository;
import app.ads.CoroutineUtils;
import app.ads2.BaseFragment;
import app.datasource.PrefsHolder;
import app.datasource.ServerPrefs;
import app.drawer.menu.DrawerMenuListener;
import app.location.select.RewardedDialogFragment;
import app.home.launcher.click.SliderMenuAdapter;
import app.vpn.home.VpnManager;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.channels.Channel;
import unnamed.CounterIncrementRunnable;
import unnamed.DrawerClickListener;
import unnamed.InvitationObserver;
import unnamed.MultiAnimatorUpdateListener;
import unnamed.StateObserver;
import unnamed.ViewActionClickListener;
import unnamed.VipEntryClickListener;

/**
 * The home screen that HomeActivity hosts: the connect button (StartView2) and its status and
 * traffic rows, the selected location row, the drawer with the slider menu, the new-user guide,
 * the native ad slot and, as a child fragment, the bottom-sheet app launcher (LauncherFragment).
 * The observers, listeners and coroutines of this package act on it through the members below.
 */
public final class HomeFragment extends BaseFragment implements DrawerMenuListener {
    /** Largest scale of the premium icon pulse driven by the view model's ringAnim. */
    public static float scale = 1.2f;
    /** Distance in dp the guide hint moves while it waits for a tap. */
    public static float offset = 8.0f;
    /** Taps on the premium server since the last premium connection was reported. */
    public static int clickCount;
    /** What brought the user back: 6 after a popup rewarded ad, 7 after a boost reward. */
    public static int pendingAction;
    /** Mode the rewarded dialog was last opened in; 4 is kept once a ready notification set it. */
    public static int rewardMode;
    /** 4 once a rewarded-ready intent reached HomeActivity. */
    public static int assertReward;

    /**
     * canShowVip ignores a VIP entry click that comes within this many milliseconds of the last
     * accepted one.
     */
    private static final long VIP_CLICK_INTERVAL = 1000L;
    /**
     * Static, so the gap is counted across fragment instances: a new fragment 500 ms after a click
     * on the old one still ignores its first click.
     */
    private static long lastVipClick;

    public final String fragmentTag = HomeFragment.class.getSimpleName();
    /** True while a connection was started without a tap (deep link, reward, reconnect). */
    public final AtomicBoolean autoConnect = new AtomicBoolean(false);
    /** Blocks a second boost pick until DelayedUnlockCoroutine releases it. */
    public final AtomicBoolean busy = new AtomicBoolean(false);
    /** Set while the user confirms a disconnect. */
    public final AtomicBoolean exiting = new AtomicBoolean(false);
    public final AtomicBoolean premiumDialogShown = new AtomicBoolean(false);
    /**
     * Guards the rewarded dialog. onConnectClick opens it only on a false-to-true swap, and
     * onRewardGranted or onRewardDismissed clears the flag.
     */
    public final AtomicBoolean rewardAdShowing = new AtomicBoolean(false);
    /** Set while the boost button picks a premium server. */
    public final AtomicBoolean pickingFlag = new AtomicBoolean(false);
    /** One non-forced upgrade dialog per fragment instance. */
    public final AtomicBoolean upgradePending = new AtomicBoolean(true);
    /** Steps of the new-user guide the user has tapped through. */
    public final MutableLiveData<Integer> counter = new MutableLiveData<>(0);
    /** Pushed to the view model's loading state when a connection shows its ads. */
    public Boolean connectResult = Boolean.FALSE;
    /** Set by HomeActivity before it restarts the VPN, so the button is reset on the next update. */
    public boolean resetDragState;
    public AdItem adItem;
    /**
     * handleVpnStop cancels this job and clears the field when the VPN stops.
     */
    public Job serverJob;
    /**
     * Set to this fragment in onViewCreated, which answers onItemSelected and onBackToMenu itself.
     */
    public DrawerMenuListener menuListener;
    /**
     * Views by id for findCachedView; the map is created on the first lookup.
     */
    public HashMap<Integer, View> viewCache;
    /**
     * Filled lazily by getViewModel. onDestroyView reads the field directly, so it never creates
     * one.
     */
    private HomeViewModel viewModel;
    /**
     * The connect button's listener, one per fragment; setupStartView reuses it.
     */
    private Checkable startListener;

    /**
     * The provider is scoped to the activity, so this is the instance any other caller of the
     * activity's provider also gets. requireActivity throws while the fragment is detached.
     */
    public HomeViewModel getViewModel() {
        if (this.viewModel == null) {
            this.viewModel = new ViewModelProvider(requireActivity(), getViewModelFactory()).get(HomeViewModel.class);
        }
        return this.viewModel;
    }

    /** The view model, or null while the fragment is not attached to an activity. */
    public HomeViewModel getHomeViewModel() {
        return getActivity() != null ? getViewModel() : null;
    }

    /**
     * Looks a view up once and keeps it by id. Returns null before the view exists; a missing id is
     * searched again on the next call.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap<>();
        }
        View view = this.viewCache.get(id);
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            if (view != null) {
                // Entries are never evicted here. Only clearViewCache empties the map, so a view
                // from an earlier hierarchy stays until then.
                this.viewCache.put(id, view);
            }
        }
        return view;
    }

    /**
     * These four lookups all route to findCachedView and share its cache.
     */
    public View _$_findCachedViewById(int id) {
        return findCachedView(id);
    }

    public View findCachedViewById(int id) {
        return findCachedView(id);
    }

    public View getCachedView(int id) {
        return findCachedView(id);
    }

    public View findViewById(int id) {
        return findCachedView(id);
    }

    @Override
    public void clearViewCache() {
        // After clearing, the next lookups search the current hierarchy again.
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        HomeViewModel model = getViewModel();
        LifecycleOwner owner = getViewLifecycleOwner();
        StartView2 startView = (StartView2) findCachedView(R.id.start_view);
        // Made before setupStartView, so that call finds a listener and does not create a second
        // one.
        this.startListener = new Checkable(this);
        setupStartView(this, startView);

        // Drawer: the menu button reveals the slider menu, whose rows open the other screens.
        View menuButton = findCachedView(R.id.iv_menu);
        // Every view here is optional; a missing id leaves that control without a listener.
        if (menuButton != null) {
            menuButton.setOnClickListener(new DrawerClickListener(0, this));
        }
        RecyclerView menuList = (RecyclerView) findCachedView(R.id.rv_menu);
        if (menuList != null) {
            menuList.setLayoutManager(new LinearLayoutManager(requireContext()));
            menuList.setAdapter(new SliderMenuAdapter(menuLabels(), menuList, getChildFragmentManager(), requireActivity()));
        }
        // Read once. The four drawer listeners keep this value, so a change in VIP status reaches
        // them only when the view is created again.
        boolean premium = isVip();
        this.menuListener = this;
        setClick(R.id.ll_menu_main, new ViewActionClickListener(6, new LocationPremiumClickListener(this, premium)));
        setClick(R.id.ll_menu_location, new ViewActionClickListener(7, new LocationSelectClickListener(this, premium)));
        setClick(R.id.ll_menu_premium, new ViewActionClickListener(8, new PremiumClickListener(this, premium)));
        setClick(R.id.iv_back_to_menu, new ViewActionClickListener(9, new BackToMenuClickListener(this, premium)));

        // Location row, VIP entry and the boost button.
        setClick(R.id.cl_select_location, new DrawerClickListener(1, this));
        View vipEntry = findCachedView(R.id.iv_vip);
        if (vipEntry != null) {
            vipEntry.setOnClickListener(new VipEntryClickListener(0, this, vipEntry));
        }
        View vipBanner = findCachedView(R.id.tv_home_activity_desc);
        if (vipBanner != null) {
            vipBanner.setOnClickListener(new VipEntryClickListener(1, this, vipBanner));
        }
        setClick(R.id.iv_premium_server, new HomeFragmentOwner(this));
        // The animator belongs to the view model and outlives this view, which is why
        // onDestroyView removes this listener again.
        model.ringAnim.addUpdateListener(new MultiAnimatorUpdateListener(0, this));

        // The launcher bottom sheet is a child fragment.
        if (getChildFragmentManager().findFragmentByTag(LauncherFragment.TAG) == null
                && findCachedView(R.id.launcher_container) != null) {
            // The tag check keeps a restored child fragment from being added a second time after
            // recreation. commitAllowingStateLoss lets the add go through even after the state was
            // saved.
            getChildFragmentManager().beginTransaction()
                    .add(R.id.launcher_container, new LauncherFragment(), LauncherFragment.TAG)
                    .commitAllowingStateLoss();
        }

        // All observers are bound to the view's lifecycle. They are removed at onDestroyView and
        // attached afresh with the next view.
        model.get_actionMessage().observe(owner, new HomeVpnActionObserver<>(this));
        model.getGlStatusMessage().observe(owner, new TrafficStatsObserver<>(this));
        model.getGlUpgradeInfo().observe(owner, new UpgradeInfoObserver<>(this));
        model.usageReportEvents.observe(owner, new UsageReportObserver<>(this));
        model.getGlIsConnected().observe(owner, new ConnectedStateObserver<>(this));
        // VpnManager's failure state is observed next to the view model's sources, and each source
        // gets its own StateObserver kind.
        VpnManager.getInstance().failedState.observe(owner, new StateObserver<>(0, this));
        model.getGlOnReconnect().observe(owner, new StateObserver<>(1, this));
        model.startState.observe(owner, new StateObserver<>(2, this));
        model.permissionRequired.observe(owner, new StateObserver<>(3, this));
        // glNoNetConnect holds whether the internet is reachable; the dialog wants its absence.
        Transformations.map(model.getGlNoNetConnect(), available -> !Boolean.TRUE.equals(available))
                .observe(owner, new StateObserver<>(4, this));
        model.connecting.observe(owner, new StateObserver<>(5, this));
        model.loading.observe(owner, new StateObserver<>(6, this));
        // The user's confirmed stop (StopDismissListener): the VPN stops, and the usage report of
        // the connection it ends is asked for (isAutoConnect, see HomeToggleObserver).
        model.stopFlag.observe(owner, stopped -> {
            // Reset to false first, so each stop is handled once. LiveData hands its latest value
            // to every new observer, and a true left in place would stop the VPN again after the
            // view is recreated.
            if (Boolean.TRUE.equals(stopped)) {
                model.stopFlag.setValue(Boolean.FALSE);
                // The old report is cleared so that the one built from getOnTrafficCallLive for
                // this connection is the one shown.
                model.usageReport.setValue(null);
                model.isAutoConnect.setValue(Boolean.TRUE);
                // Taken here on the main thread, because requireContext throws once the fragment
                // is detached, which can happen before the IO coroutine runs.
                Context context = requireContext().getApplicationContext();
                CoroutineUtils.launch$default(GlobalScope.INSTANCE, Dispatchers.getIO(), null,
                        (Function2<CoroutineScope, Continuation<? super Unit>, Object>) (scope, continuation) ->
                                VpnManager.getInstance().stopVpnServiceFromAnyWhere(context, 1, continuation), 2, null);
            }
        });
        // The service closed a connection (onConnectionFinished): its server, traffic and length.
        model.getOnTrafficCallLive().observe(owner, closed -> {
            // first is the traffic, second the server, fourth the connection length. Without a
            // server nothing is reported, while missing traffic counts as 0 bytes.
            if (closed != null && closed.getSecond() != null) {
                model.usageReport.setValue(usageReport(closed.getFirst(), closed.getSecond(), closed.getFourth()));
            }
        });
        model.invitationEvents.observe(owner, new InvitationObserver<>(0, this));
        model.invitationInfo.observe(owner, new InvitationObserver<>(1, this));
        this.counter.observe(owner, step -> {
            // Any step above 0 hides the guide. showNewGuide sets 0 before showing it, so its own
            // reset does not hide it.
            if (step != null && step > 0) {
                View guide = findCachedView(R.id.cl_new_guide);
                if (guide != null) {
                    guide.setVisibility(View.GONE);
                }
            }
        });

        // Startup state: the effective server, the status text for the current VPN state, and the
        // ad slot without dropping an ad already shown.
        showServer(ServerPrefs.INSTANCE.getEffectiveServer());
        updateStatus(false, null);
        refreshAds(false);
        SharedPreferences prefs = PrefsHolder.prefs;
        // First run only; showNewGuide then stores guideShown, so later starts skip this.
        if (prefs != null && !prefs.getBoolean("guideShown", false)) {
            showNewGuide(true, false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Consumed once, so only this resume resets the button.
        if (this.resetDragState) {
            this.resetDragState = false;
            updateStartState(this, false);
        }
        // VIP users get no pulse on the premium icon.
        if (isVip()) {
            getViewModel().ringAnim.cancel();
        }
    }

    @Override
    public void onDestroyView() {
        // Reads the field rather than calling getViewModel, so a view destroyed before any lookup
        // needs no activity.
        HomeViewModel model = this.viewModel;
        if (model != null) {
            // Listeners go before super.onDestroyView because the animator outlives this view and
            // would keep calling back into it.
            model.ringAnim.removeAllUpdateListeners();
            model.ringAnim.cancel();
        }
        super.onDestroyView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 2 comes from the location screen, 10086 from a saved premium server on a new
        // intent; both carry the picked city.
        if (resultCode == Activity.RESULT_OK && data != null) {
            // Any OK result clears the pick flags below, with or without a city. A cancelled
            // screen leaves them as they are.
            CityAndServersVo2 city = data.getParcelableExtra("city");
            if (city != null) {
                // The connect that follows (HomeActivity) starts from the picked city.
                ServerPrefs.INSTANCE.setAutoSelect(city.isAutoSelect());
                ServerPrefs.INSTANCE.setUserSelectServer(city);
                showServer(city);
            }
            this.pickingFlag.set(false);
            this.busy.set(false);
        }
    }

    /** The report UsageActivity shows: the server's country, address and flag, traffic and length. */
    private static UsageReport usageReport(Traffic traffic, Proxy proxy, long duration) {
        // The abbreviation is the fallback country name.
        String country = proxy.getAbbreviation();
        AllServers2 servers = ServerPrefs.INSTANCE.getAllServers();
        List<CityAndServersVo2> cities = new ArrayList<>();
        if (servers != null && servers.getNormalServers() != null) {
            cities.addAll(servers.getNormalServers());
        }
        if (servers != null && servers.getPremiumServers() != null) {
            cities.addAll(servers.getPremiumServers());
        }
        // Normal servers are checked before premium ones, and the last match with a nation wins:
        // if city 12 is in both lists, the premium entry's nation is used.
        for (CityAndServersVo2 city : cities) {
            if (city.getCityId() == proxy.getCityId() && city.getNation() != null) {
                country = city.getNation();
            }
        }
        // Null traffic gives 0 received and 0 sent bytes.
        return new UsageReport(country, proxy.getCityFlag(), proxy.getHost(), duration,
                traffic != null ? traffic.getRxTotal() : 0L, traffic != null ? traffic.getTxTotal() : 0L,
                proxy.isPremium(), proxy.getCityId(), proxy.getVpsId(), proxy.getPort());
    }

    /** The home tabs: 1 quick connect, 2 the locations screen as the server row opens it, 3 the premium page. */
    @Override
    public void onItemSelected(int item) {
        // Any item other than 1 and 2, 3 included, clicks the VIP entry. performClick runs the
        // same listener a tap would.
        if (item == 1) {
            ServerPrefs.INSTANCE.setAutoSelect(Boolean.TRUE);
            showServer(null);
        } else {
            View view = findCachedView(item == 2 ? R.id.cl_select_location : R.id.iv_vip);
            if (view != null) {
                view.performClick();
            }
        }
    }

    /** Back shows the menu, as the menu button does. */
    @Override
    public void onBackToMenu() {
        View menuButton = findCachedView(R.id.iv_menu);
        if (menuButton != null) {
            menuButton.performClick();
        }
    }

    private void setClick(int id, View.OnClickListener listener) {
        View view = findCachedView(id);
        if (view != null) {
            view.setOnClickListener(listener);
        }
    }

    /** Labels of the slider menu, in the order of SliderMenuAdapter's icons. */
    private List<String> menuLabels() {
        List<String> labels = new ArrayList<>();
        // VIP, settings, share, enter code, guide, FAQ, feedback, Facebook, about, game lobby.
        int[] ids = {R.string.slider_upgrade_vip, R.string.slider_settings, R.string.slider_invite_friends, R.string.slider_code, R.string.slider_beginner_guide, R.string.slider_faq, R.string.slider_feedback, R.string.slider_facebook, R.string.slider_about, R.string.slider_game_lobby};
        for (int id : ids) {
            labels.add(getString(id));
        }
        return labels;
    }

    /** A paying or free-VIP user: no premium prompts and no ads. */
    private static boolean isVip() {
        SharedPreferences prefs = PrefsHolder.prefs;
        // Either value is enough: lastPingCount 0 with vu 3 still counts as VIP. Without
        // preferences, vu counts as 0. Both are read on every call, so the result follows their
        // current values.
        return ServerPrefs.lastPingCount > 0 || (prefs != null ? prefs.getInt("vu", 0) : 0) > 0;
    }

    /**
     * Null counts as not premium, so quick connect is never treated as premium.
     */
    private static boolean isPremium(CityAndServersVo2 server) {
        return server != null && server.isPremium();
    }

    public static boolean isAlive(HomeFragment fragment) {
        // Callbacks and GlobalScope coroutines check this because they can arrive after the
        // fragment was removed or its view destroyed.
        return fragment != null && fragment.isAdded() && !fragment.isRemoving() && fragment.getView() != null;
    }

    /** Lets one VIP entry click through per second while the fragment is shown. */
    public static boolean canShowVip(HomeFragment fragment) {
        long now = System.currentTimeMillis();
        // Example: a click accepted at 10000 ms means one at 10600 gives 600 < 1000 and is
        // dropped. A click at 11100 passes and becomes the new mark.
        if (!isAlive(fragment) || now - lastVipClick < VIP_CLICK_INTERVAL) {
            return false;
        }
        lastVipClick = now;
        return true;
    }

    /** Opens the location screen, on the premium tab for a premium server. */
    public static void applyPremium(HomeFragment fragment, boolean premium) {
        FragmentActivity activity = fragment.getActivity();
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, LocationActivity.class);
        // currentItem 1 opens the premium tab, 0 the normal one.
        intent.putExtra("currentItem", premium ? 1 : 0);
        // Request code 2 is the one onActivityResult answers with the picked city.
        activity.startActivityForResult(intent, 2);
    }

    public static void setupStartView(HomeFragment fragment, StartView2 startView) {
        if (startView == null) {
            return;
        }
        if (fragment.startListener == null) {
            fragment.startListener = new Checkable(fragment);
        }
        startView.setListener(fragment.startListener);
        // Brings the freshly bound button into the VPN's current state.
        updateStartState(fragment, false);
    }

    /**
     * Brings the connect button in line with the VPN: the stop look while connected, the
     * connecting look while a connection runs, the start look otherwise.
     */
    public static void updateStartState(HomeFragment fragment, boolean animationEnded) {
        StartView2 startView = (StartView2) fragment.findCachedView(R.id.start_view);
        if (startView == null) {
            return;
        }
        VpnManager manager = VpnManager.getInstance();
        // Connected is checked first, so a starting flag still set does not show the connecting
        // look over a live connection.
        if (manager.isConnected()) {
            startView.onConnectedChanged(true);
        } else if (manager.isConnecting() || fragment.getViewModel().starting.get()) {
            startView.beginConnecting();
        } else {
            startView.cancelPress();
            startView.onConnectResult(true);
        }
        // Only a finished animation rewrites the status line.
        if (animationEnded) {
            fragment.updateStatus(false, null);
        }
    }

    public void setStartState() {
        updateStartState(this, false);
    }

    /** A connection the user asked for: the button shows connecting and the VPN starts. */
    public static void startConnect(HomeFragment fragment) {
        if (!isAlive(fragment)) {
            return;
        }
        HomeViewModel model = fragment.getViewModel();
        fragment.connectResult = Boolean.TRUE;
        // starting is set before connecting is posted, so observers of connecting already see a
        // start under way. Checkable.onConnectClick refuses taps while it is set.
        model.starting.set(true);
        model.connecting.setValue(Boolean.TRUE);
        StartView2 startView = (StartView2) fragment.findCachedView(R.id.start_view);
        if (startView != null) {
            startView.beginConnecting();
        }
        // Counts only starts with a premium server; quick connect or a normal server leaves
        // clickCount alone.
        if (isPremium(ServerPrefs.INSTANCE.getUserSelectServer())) {
            clickCount++;
        }
        VpnManager.getInstance().startVpn(fragment.requireContext());
    }

    /** Reconnects with the current selection, e.g. after a reward or a server change. */
    public void reconnect() {
        if (!isAlive(this)) {
            return;
        }
        // Marks the start as not coming from a tap; handleVpnStop clears the flag.
        this.autoConnect.set(true);
        StartView2 startView = (StartView2) findCachedView(R.id.start_view);
        if (startView != null) {
            startView.beginConnecting();
        }
        // Goes through launchVpn with the activity rather than startVpn, and does not set
        // starting.
        VpnManager.getInstance().launchVpn(requireActivity());
    }

    /** The confirm dialog for a tap on the connected button. */
    public static void handleStartViewTap(HomeFragment fragment, StartView2 startView) {
        if (isAlive(fragment)) {
            // The dialog and the actual stop happen in ExitConfirmCoroutine, on the main thread.
            CoroutineUtils.launch$default(GlobalScope.INSTANCE, Dispatchers.getMain(), null, new ExitConfirmCoroutine(fragment, startView, null), 2, null);
        }
    }

    /** The VPN stopped, from here or from anywhere else (notification, tile, failure). */
    public static void handleVpnStop(HomeFragment fragment) {
        // No isAlive check here: getViewModel goes through requireActivity, so callers must hold
        // an attached fragment.
        HomeViewModel model = fragment.getViewModel();
        model.starting.set(false);
        model.connecting.setValue(Boolean.FALSE);
        // offer does not suspend; it returns false instead of waiting when the channel can take no
        // value.
        model.getConnectState().offer(Boolean.FALSE);
        fragment.connectResult = Boolean.FALSE;
        fragment.autoConnect.set(false);
        fragment.exiting.set(false);
        StartView2 startView = (StartView2) fragment.findCachedView(R.id.start_view);
        if (startView != null) {
            startView.onConnectedChanged(false);
            startView.onConnectResult(true);
        }
        // The server job belongs to the ended connection, so it is cancelled and the field
        // cleared.
        Job job = fragment.serverJob;
        if (job != null) {
            CoroutineUtils.cancel$default(job, null, 1, null);
            fragment.serverJob = null;
        }
        fragment.updateStatus(false, null);
        // Passing true drops an ad already shown, so the slot loads a new one.
        fragment.refreshAds(true);
    }

    public void updateStatus(boolean reconnecting) {
        updateStatus(reconnecting, null);
    }

    /**
     * Writes the status line: the given message, or the text for the current VPN state. A settled
     * connection also plays the speed animation.
     */
    public void updateStatus(boolean reconnecting, String message) {
        // tv_connect_description, the status line TrafficStatsObserver also writes.
        TextView status = (TextView) findCachedView(R.id.tv_connect_description);
        // reconnecting takes precedence and shows connecting even while connected. Otherwise a
        // connected VPN shows its text, and anything else shows the tips.
        boolean connected = VpnManager.getInstance().isConnected();
        if (status != null) {
            int textId = reconnecting ? R.string.text_status_connecting
                    : connected ? R.string.text_status_connected : R.string.text_status_tips;
            status.setText(message != null ? message : getString(textId));
        }
        // Example: connected, not reconnecting and with iv_speed0 in the layout, a
        // ShowSpeedAdCoroutine is launched on the main thread. A given message changes only the
        // text.
        if (connected && !reconnecting && findCachedView(R.id.iv_speed0) != null) {
            CoroutineUtils.launch$default(GlobalScope.INSTANCE, Dispatchers.getMain(), null, new ShowSpeedAdCoroutine(this, null), 2, null);
        }
    }

    /** Shows the picked server on the location row; null or auto-select shows quick connect. */
    public void showServer(CityAndServersVo2 server) {
        TextView name = (TextView) findCachedView(R.id.tv_select_location);
        if (name != null) {
            name.setText(server == null || server.isAutoSelect() ? getString(R.string.quick_connect) : server.getDisplayCityName());
        }
        ImageView flag = (ImageView) findCachedView(R.id.iv_menu_main_selected);
        if (flag != null) {
            // getFlag's second value is the drawable id. Auto-select, null or a null id falls back
            // to ic_vpn_small.
            Integer flagId = server == null || server.isAutoSelect() ? null : server.getFlag().getSecond();
            flag.setImageResource(flagId != null ? flagId : R.drawable.ic_vpn_small);
        }
        ImageView premiumIcon = (ImageView) findCachedView(R.id.iv_select_premium);
        if (premiumIcon != null) {
            // The premium badge appears only for a non-null premium server.
            premiumIcon.setVisibility(isPremium(server) ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Shows the server without connecting, unlike setServer.
     */
    public void selectServer(CityAndServersVo2 server) {
        showServer(server);
    }

    /** A server switched in from outside (boost reward): shown, then connected to. */
    public void setServer(CityAndServersVo2 server) {
        showServer(server);
        reconnect();
    }

    /** Refreshes the row and the button after HomeActivity got a new intent. */
    public void refresh() {
        if (!isAlive(this)) {
            return;
        }
        showServer(ServerPrefs.INSTANCE.getEffectiveServer());
        updateStartState(this, false);
        refreshAds(false);
    }

    public void openPremium() {
        // Releases the boost button before leaving for the price list, so it works again on
        // return.
        this.busy.set(false);
        FragmentActivity activity = getActivity();
        if (activity != null) {
            Intent intent = new Intent(activity, VipPriceListActivity.class);
            intent.putExtra("source", 2);
            activity.startActivity(intent);
        }
    }

    /**
     * Fills the native ad slot for free users. With clear set, an ad that was already shown is
     * dropped first (HomeBannerUpdateJob), so a fresh one is loaded.
     */
    public void refreshAds(boolean clear) {
        FrameLayout container = (FrameLayout) findCachedView(R.id.native_container);
        if (container == null) {
            return;
        }
        // VIP users get an empty, hidden slot.
        if (isVip()) {
            container.removeAllViews();
            container.setVisibility(View.GONE);
            return;
        }
        // This path returns at once; HomeBannerUpdateJob does the reload on the main thread.
        if (clear) {
            CoroutineUtils.launch$default(GlobalScope.INSTANCE, Dispatchers.getMain(), null, new HomeBannerUpdateJob(new BannerOwner(this), null), 2, null);
            return;
        }
        AdItem ad = AdsRepository.Companion.getInstance().nativeLive.getValue();
        // Only a loaded ad that was not shown before goes into an empty slot, so repeated
        // refreshes do not stack ads.
        if (ad != null && ad.isLoaded() && !ad.isShown() && container.getChildCount() == 0) {
            container.setVisibility(View.VISIBLE);
            ad.show(container, 2, getActivity(), null, false, false);
        }
    }

    /**
     * Shows the new-user guide over the home screen. From the menu it always shows; on start only
     * until the user has seen it once.
     */
    public void showNewGuide(boolean show, boolean fromMenu) {
        View guide = findCachedView(R.id.cl_new_guide);
        if (guide == null) {
            return;
        }
        SharedPreferences prefs = PrefsHolder.prefs;
        // Example: on start with guideShown true, the guide is hidden; from the menu it shows
        // anyway; show false always hides it.
        if (!show || (!fromMenu && prefs != null && prefs.getBoolean("guideShown", false))) {
            guide.setVisibility(View.GONE);
            return;
        }
        // Reset before showing, so the counter observer, which hides the guide for any step above
        // 0, leaves it up.
        this.counter.setValue(0);
        guide.setVisibility(View.VISIBLE);
        // Each tap is posted to the view's queue and handed to CounterIncrementRunnable.
        guide.setOnClickListener(v -> v.post(new CounterIncrementRunnable(0, this)));
        if (prefs != null) {
            // Written on every show, so the automatic display on start happens once.
            prefs.edit().putBoolean("guideShown", true).apply();
        }
    }

    /** The rewarded dialog granted premium time: connect with the premium server. */
    public void onRewardGranted() {
        this.rewardAdShowing.set(false);
        this.busy.set(false);
        // Already connected: reconnect moves onto the premium server. Otherwise a normal start
        // runs, which sets starting.
        if (VpnManager.getInstance().isConnected()) {
            reconnect();
        } else {
            startConnect(this);
        }
    }

    public void onRewardDismissed() {
        this.rewardAdShowing.set(false);
        this.busy.set(false);
        // Any press on the button is cancelled, and no connection starts.
        StartView2 startView = (StartView2) findCachedView(R.id.start_view);
        if (startView != null) {
            startView.cancelPress();
        }
    }

    public void onRewardDialogClosed() {
        // Same as a dismissal: both flags are released and the press cancelled.
        onRewardDismissed();
    }

    /** Plays an SVGA animation from assets ("name.svga") in the given view. */
    public static void playSvgaAnimation(HomeFragment fragment, String name, SVGAImageView view, boolean clearsAfterStop, int loops) {
        Context context = fragment.getContext();
        // A missing context or view makes this a no-op.
        if (context == null || view == null) {
            return;
        }
        view.setClearsAfterStop(clearsAfterStop);
        // Decoding reports through the callback. Success shows the view, sets the loop count and
        // starts it; an error hides the view but keeps its space.
        new SVGAParser(context).decodeFromAssets(name + ".svga", new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity videoItem) {
                view.setVisibility(View.VISIBLE);
                view.setVideoItem(videoItem);
                view.setLoops(loops);
                view.startAnimation();
            }

            @Override
            public void onError() {
                view.setVisibility(View.INVISIBLE);
            }
        });
    }

    /** The connect button's callbacks; StartView2 calls them through its listener. */
    public static final class Checkable implements StartView2.StartListener, StartViewCallback {
        public final HomeFragment fragment;

        public Checkable(HomeFragment fragment) {
            this.fragment = fragment;
        }

        /**
         * A tap on the start look: connect, unless a start is already under way. A premium server
         * without VIP or premium time left first needs a rewarded ad (OnStartCoroutine waits for
         * the dialog's result).
         */
        public void onConnectClick() {
            HomeFragment home = this.fragment;
            // A start already under way ignores the tap, so a double tap starts one connection.
            if (!isAlive(home) || home.getViewModel().starting.get()) {
                return;
            }
            // Example: a premium server, no VIP and 0 remaining asks for a reward. With 300
            // remaining, or with a normal server, the tap connects at once.
            if (isPremium(ServerPrefs.INSTANCE.getUserSelectServer()) && !isVip()
                    && ServerPrefs.INSTANCE.getPremiumRemaining() <= 0) {
                // The swap lets only one dialog open at a time; a tap while it shows does nothing.
                if (home.rewardAdShowing.compareAndSet(false, true)) {
                    Channel<Integer> channel = CoroutineUtils.createChannel(1, null, null, 6);
                    RewardedDialogFragment.Companion.obtain(channel, 0).show(home.getChildFragmentManager(), RewardedDialogFragment.TAG);
                    // OnStartCoroutine runs on the main thread with the same channel the dialog
                    // was given.
                    CoroutineUtils.launch$default(GlobalScope.INSTANCE, Dispatchers.getMain(), null, new OnStartCoroutine(this, channel, null), 2, null);
                }
                // The connection is left to the reward path, so nothing starts here.
                return;
            }
            startConnect(home);
        }

        /** The button was put into connecting from outside (a server pick while connected). */
        public void onConnectStart() {
            // Runs the same checks as a tap, the rewarded dialog included.
            onConnectClick();
        }

        /** The disconnect finished its animation. */
        public void onStopped() {
            if (isAlive(this.fragment)) {
                this.fragment.updateStatus(false, null);
            }
        }

        /** 150 ms after the tap: the status shows connecting. */
        public void onReset() {
            if (isAlive(this.fragment)) {
                this.fragment.updateStatus(true, null);
            }
        }

        /** The button is back at the start look. */
        public void onStateChanged() {
            if (isAlive(this.fragment)) {
                // Clears starting so the next tap is accepted.
                this.fragment.getViewModel().starting.set(false);
                this.fragment.updateStatus(false, null);
            }
        }

        /** True while a connection is being started, so the button shows its connecting text. */
        @Override
        public boolean isActive() {
            // starting covers the gap before VpnManager reports connecting.
            return isAlive(this.fragment) && (this.fragment.getViewModel().starting.get() || VpnManager.getInstance().isConnecting());
        }
    }

    public interface StartViewCallback {
        boolean isActive();
    }

    /** The boost button: picks a premium server (PremiumServerPickJob), one pick at a time. */
    public static final class HomeFragmentOwner implements View.OnClickListener {
        public final HomeFragment homeFragment;

        public HomeFragmentOwner(HomeFragment homeFragment) {
            this.homeFragment = homeFragment;
        }

        public HomeFragment getFragment() {
            return this.homeFragment;
        }

        @Override
        public void onClick(View view) {
            // busy acts as a gate: only a click that swaps it from false to true picks. It is
            // released by DelayedUnlockCoroutine, onActivityResult, openPremium or the reward
            // callbacks, whichever comes first.
            if (!isAlive(this.homeFragment) || !this.homeFragment.busy.compareAndSet(false, true)) {
                return;
            }
            // onActivityResult clears this flag once a city comes back.
            this.homeFragment.pickingFlag.set(true);
            // The pick and the unlock run as two separate main-thread coroutines, so the unlock
            // timer does not wait for the pick.
            CoroutineUtils.launch$default(GlobalScope.INSTANCE, Dispatchers.getMain(), null, new PremiumServerPickJob(this, null), 2, null);
            CoroutineUtils.launch$default(GlobalScope.INSTANCE, Dispatchers.getMain(), null, new DelayedUnlockCoroutine(this, null), 2, null);
        }
    }

    /** Drawer item "main" (ViewActionClickListener kind 6). */
    public static final class LocationPremiumClickListener {
        public final HomeFragment fragment;
        /**
         * isVip's value when the view was created; it is not updated afterwards.
         */
        public final boolean premium;

        public LocationPremiumClickListener(HomeFragment fragment, boolean premium) {
            this.fragment = fragment;
            this.premium = premium;
        }
    }

    /** Drawer item "location" (ViewActionClickListener kind 7). */
    public static final class LocationSelectClickListener {
        public final HomeFragment fragment;
        public final boolean premium;

        public LocationSelectClickListener(HomeFragment fragment, boolean premium) {
            this.fragment = fragment;
            this.premium = premium;
        }
    }

    /** Drawer item "premium" (ViewActionClickListener kind 8). */
    public static final class PremiumClickListener {
        public final HomeFragment fragment;
        public final boolean premium;

        public PremiumClickListener(HomeFragment fragment, boolean premium) {
            this.fragment = fragment;
            this.premium = premium;
        }
    }

    /** The drawer's back button (ViewActionClickListener kind 9). */
    public static final class BackToMenuClickListener {
        public final HomeFragment fragment;
        public final boolean premium;

        public BackToMenuClickListener(HomeFragment fragment, boolean premium) {
            this.fragment = fragment;
            this.premium = premium;
        }
    }
}
