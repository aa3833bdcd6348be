/*
 * Drives a side-drawer menu in a RecyclerView: position 0 is a header row and each later position
 * shows one title from sliders with its matching icon. Each title is stored on its holder at bind
 * time, and a click dispatches on it by comparing it with localized string resources. A click then
 * opens an activity, calls into the HomeFragment found by tag, or logs analytics. Shared state
 * lives in PrefsHolder.prefs: the "click" key is read while binding and written on the share click
 * to hide share badges, and "vu" together with ServerPrefs.lastPingCount picks the VIP screen.
 */
package app.home.launcher.click;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.miderex.vpnmaster.R;
import com.miderex.vpnmaster.html.activity.GameLobbyActivity;
import com.miderex.vpnmaster.pay.ui.activity.VipPriceListActivity;
import com.miderex.vpnmaster.pay.ui.activity.VipRewardInfoActivity;
import com.miderex.vpnmaster.slider.ui.activity.AboutUsActivity;
import com.miderex.vpnmaster.slider.ui.activity.EnterCodeActivity;
import com.miderex.vpnmaster.slider.ui.activity.FAQActivity;
import com.miderex.vpnmaster.slider.ui.activity.FeedbackActivity;
import com.miderex.vpnmaster.slider.ui.activity.SettingsActivity;
import com.miderex.vpnmaster.slider.ui.activity.ShareActivity;
import com.miderex.vpnmaster.widget.DrawerLayout;

import kotlinx.coroutines.GlobalScope;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import app.ads.CoroutineUtils;
import app.analysis.AnalysisRepository;
import app.analysis.FirebaseLogClickFreeVipCoroutine;
import app.analysis.NewGuideLogger;
import app.datasource.PrefsHolder;
import app.datasource.ServerPrefs;
import app.home.coroutine.HomeFragment;
import app.slider.FacebookRepository;

public final class SliderMenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Menu titles, which are both displayed text and click keys; an entry whose text matches none
     * of the slider string resources is shown but does nothing when clicked.
     */
    public final List<String> sliders;
    /**
     * Host activity, used to start the settings screen for a result and to find the HomeFragment
     * by tag; each use checks it for null first.
     */
    public final FragmentActivity activity;
    public final List<Integer> icons;

    public SliderMenuAdapter(List<String> sliders, RecyclerView parent, FragmentManager childFragmentManager, FragmentActivity activity) {
        super();
        this.sliders = sliders;
        this.activity = activity;
        // icons runs in parallel with sliders: entry i of sliders gets icon i. There are ten
        // icons, so sliders may hold at most ten entries or binding throws
        // IndexOutOfBoundsException.
        icons = Arrays.asList(new Integer[]{R.drawable.ic_premium, R.drawable.ic_menu_settings, R.drawable.ic_menu_share, R.drawable.ic_menu_code, R.drawable.ic_menu_guide, R.drawable.ic_menu_faq, R.drawable.ic_menu_feedback, R.drawable.ic_menu_facebook, R.drawable.ic_menu_about, R.drawable.ic_menu_games});
    }

    // One header row precedes the slider entries.
    @Override
    public int getItemCount() {
        return sliders.size() + 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only view type 1 rows carry data; the header row is left as inflated.
        if (getItemViewType(position) != 0) {
            ItemViewHolder item = (ItemViewHolder) holder;
            // Adapter positions are shifted past the header: with three titles, positions 1, 2 and
            // 3 bind sliders and icons at indexes 0, 1 and 2.
            int index = position - 1;
            // Kept on the holder because onClick dispatches on it; binding a recycled holder
            // replaces the previous title.
            item.title = sliders.get(index);
            TextView titleView = item.titleView;
            String shareLabel = null;
            if (titleView != null) {
                View itemView = item.itemView;
                // The icon goes at the start edge, which is the right side in right-to-left
                // layouts, at its intrinsic size.
                titleView.setCompoundDrawablesRelativeWithIntrinsicBounds(itemView.getContext()
                        .getDrawable(icons.get(index)), null, null, null);
            }
            TextView textView = item.titleView;
            if (textView != null) {
                textView.setText(item.title);
            }
            String title = item.title;
            View badge = item.badgeView;
            if (badge != null) {
                Context context = badge.getContext();
                if (context != null) {
                    // The share label is resolved from the badge's context. When the row has no
                    // badge view it stays null and the badge step below changes nothing.
                    shareLabel = context.getString(R.string.slider_invite_friends);
                }
            }
            // The share entry shows a badge until it has been clicked once.
            if (Objects.equals(title, shareLabel)) {
                View badgeView = item.badgeView;
                if (badgeView != null) {
                    SharedPreferences prefs = PrefsHolder.prefs;
                    // A missing "click" key or a null PrefsHolder.prefs both read as 0, so the
                    // badge shows until the share click stores 1.
                    badgeView.setVisibility((prefs != null ? prefs.getInt("click", 0) : 0) != 0 ? View.GONE : View.VISIBLE);
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View type 0 (position 0 only) inflates the header layout, and every other type inflates
        // the menu item layout.
        int layout = viewType != 0 ? R.layout.slider_menu_item : R.layout.slider_menu_title;
        View itemView = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        RecyclerView.ViewHolder holder;
        if (viewType != 0) {
            holder = new ItemViewHolder(itemView);
        } else {
            holder = new HeaderViewHolder(itemView);
        }
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the first position is the header; there is no footer or other row type.
        return position == 0 ? 0 : 1;
    }

    /**
     * Holds the header row, which binds no data and has no click behaviour.
     */
    public final class HeaderViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public HeaderViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void onClick(View v) {
        }
    }

    /**
     * Holds one menu row and performs that row's action when it is clicked.
     */
    public final class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public String title;
        public final RelativeLayout container;
        public final TextView titleView;
        public final View badgeView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            // Clicks are caught on the container view rather than the whole row, so a layout
            // without R.id.container gives an unclickable row.
            container = (RelativeLayout) itemView.findViewById(R.id.container);
            titleView = (TextView) itemView.findViewById(R.id.title);
            badgeView = itemView.findViewById(R.id.badge);
            if (container != null) {
                container.setOnClickListener(this);
            }
        }

        @Override
        public void onClick(View v) {
            // Scope used to launch the analytics coroutines for the share and guide entries.
            GlobalScope scope = GlobalScope.INSTANCE;
            String clicked = title;
            String aboutLabel = null;
            Context context;
            String vipLabel;
            // Each branch resolves its label from the clicked view's context at click time and
            // compares it with the bound title, so the sliders strings must come from the same
            // resources and locale for any branch to match.
            if (v != null && (context = v.getContext()) != null) {
                vipLabel = context.getString(R.string.slider_upgrade_vip);
            } else {
                vipLabel = null;
            }
            if (Objects.equals(clicked, vipLabel)) {
                // VIP routing, checked in order: if lastPingCount is 1 or "vu" is 1, the plain
                // price list opens. Otherwise, if either value is 2, the reward info screen opens.
                // Otherwise the price list opens with source 4. Example: lastPingCount 0 and "vu"
                // 2 gives the reward screen; lastPingCount 1 gives the plain price list whatever
                // "vu" holds.
                openVip: {
                    if (ServerPrefs.lastPingCount != 1) {
                        SharedPreferences prefs = PrefsHolder.prefs;
                        if ((prefs != null ? prefs.getInt("vu", 0) : 0) != 1) {
                            if (ServerPrefs.lastPingCount != 2) {
                                SharedPreferences prefs2 = PrefsHolder.prefs;
                                if ((prefs2 != null ? prefs2.getInt("vu", 0) : 0) != 2) {
                                    if (v != null) {
                                        Context starter = v.getContext();
                                        if (starter != null) {
                                            Intent intent = new Intent(v.getContext(), VipPriceListActivity.class);
                                            intent.putExtra("source", 4);
                                            starter.startActivity(intent);
                                        }
                                    }
                                    // The access_vip count is logged only on this source-4 path,
                                    // not for the reward or plain price-list routes.
                                    AnalysisRepository.getInstance().logEventCount("access_vip", 4);
                                    // Leaves the labeled block so that the fall-through start of
                                    // the plain price list below is skipped.
                                    break openVip;
                                }
                            }
                            if (v != null) {
                                Context starter = v.getContext();
                                if (starter != null) {
                                    starter.startActivity(new Intent(v.getContext(), VipRewardInfoActivity.class));
                                }
                            }
                            break openVip;
                        }
                    }
                    // Reached only when lastPingCount or "vu" equals 1.
                    if (v != null) {
                        Context starter = v.getContext();
                        if (starter != null) {
                            starter.startActivity(new Intent(v.getContext(), VipPriceListActivity.class));
                        }
                    }
                }
                AnalysisRepository repository = AnalysisRepository.getInstance();
                SharedPreferences prefs = PrefsHolder.prefs;
                // Logged after all three routes. The flag is true only when "vu" is 1
                // (lastPingCount is not consulted), and a null prefs reads as 0.
                AnalysisRepository.logVipClick$default(repository, (prefs != null ? prefs.getInt("vu", 0) : 0) == 1, 2, 0, 4);
            } else {
                Context settingsContext;
                String settingsLabel;
                if (v != null && (settingsContext = v.getContext()) != null) {
                    settingsLabel = settingsContext.getString(R.string.slider_settings);
                } else {
                    settingsLabel = null;
                }
                if (Objects.equals(clicked, settingsLabel)) {
                    ComponentActivity host = SliderMenuAdapter.this.activity;
                    if (host != null) {
                        Context starter;
                        if (v == null || (starter = v.getContext()) == null) {
                            starter = SliderMenuAdapter.this.activity;
                        }
                        // Started through the host activity with request code 4 so that the result
                        // comes back to that activity. The view's context is preferred and the
                        // activity is the fallback.
                        host.startActivityForResult(new Intent(starter, SettingsActivity.class), 4);
                    }
                    // Logged even when no activity was available to start settings: 1 when
                    // getVersionUsage() is 0, otherwise 2.
                    AnalysisRepository.getInstance().logEventCount("sidebar_setting", ServerPrefs.instance.getVersionUsage() == 0 ? 1 : 2);
                } else {
                    Context shareContext;
                    String shareLabel;
                    if (v != null && (shareContext = v.getContext()) != null) {
                        shareLabel = shareContext.getString(R.string.slider_invite_friends);
                    } else {
                        shareLabel = null;
                    }
                    if (Objects.equals(clicked, shareLabel)) {
                        if (v != null) {
                            Context starter = v.getContext();
                            if (starter != null) {
                                starter.startActivity(new Intent(v.getContext(), ShareActivity.class));
                            }
                        }
                        // Hides this row's badge at once, since the stored flag would only take
                        // effect on the next bind.
                        View badge = badgeView;
                        if (badge != null && badge.getVisibility() == View.VISIBLE) {
                            View shownBadge = badgeView;
                            if (shownBadge != null) {
                                shownBadge.setVisibility(View.GONE);
                            }
                        }
                        // Remember the first click so the share badges stay hidden.
                        SharedPreferences prefs = PrefsHolder.prefs;
                        // Only the first share click stores the flag and hides the home badge;
                        // later clicks skip this block. apply() writes the preference
                        // asynchronously.
                        if ((prefs != null ? prefs.getInt("click", 0) : 0) == 0) {
                            SharedPreferences writablePrefs = PrefsHolder.prefs;
                            if (writablePrefs != null) {
                                SharedPreferences.Editor editor = writablePrefs.edit();
                                if (editor != null) {
                                    SharedPreferences.Editor clickEditor = editor.putInt("click", 1);
                                    if (clickEditor != null) {
                                        clickEditor.apply();
                                    }
                                }
                            }
                            FragmentActivity host = SliderMenuAdapter.this.activity;
                            FragmentManager supportFragmentManager;
                            Fragment fragment;
                            if (host != null && (supportFragmentManager = host.getSupportFragmentManager()) != null) {
                                // The fragment is looked up by a tag equal to HomeFragment's
                                // simple class name. If none is found, the home screen's badge is
                                // left as it is.
                                fragment = supportFragmentManager.findFragmentByTag(HomeFragment.class.getSimpleName());
                            } else {
                                fragment = null;
                            }
                            if (fragment instanceof HomeFragment) {
                                View homeBadge = fragment.getView().findViewById(R.id.view_badge);
                                if (homeBadge != null) {
                                    homeBadge.setVisibility(View.GONE);
                                }
                            }
                        }
                        AnalysisRepository.getInstance();
                        // Launched on every share click, first or not, unlike the badge handling
                        // above.
                        CoroutineUtils.launch$default(scope, ServerPrefs.instance.getScope(), null, new FirebaseLogClickFreeVipCoroutine(null), 2, null);
                    } else {
                        Context codeContext;
                        String codeLabel;
                        if (v != null && (codeContext = v.getContext()) != null) {
                            codeLabel = codeContext.getString(R.string.slider_code);
                        } else {
                            codeLabel = null;
                        }
                        if (Objects.equals(clicked, codeLabel)) {
                            if (v != null) {
                                Context starter = v.getContext();
                                if (starter != null) {
                                    starter.startActivity(new Intent(v.getContext(), EnterCodeActivity.class));
                                }
                            }
                        } else {
                            Context guideContext;
                            String guideLabel;
                            if (v != null && (guideContext = v.getContext()) != null) {
                                guideLabel = guideContext.getString(R.string.slider_beginner_guide);
                            } else {
                                guideLabel = null;
                            }
                            // The guide entry closes the drawer and starts the HomeFragment's
                            // guide, but only if that fragment is found by tag. Otherwise nothing
                            // happens and nothing is logged.
                            if (Objects.equals(clicked, guideLabel)) {
                                FragmentActivity host = SliderMenuAdapter.this.activity;
                                FragmentManager supportFragmentManager;
                                Fragment fragment;
                                if (host != null && (supportFragmentManager = host.getSupportFragmentManager()) != null) {
                                    fragment = supportFragmentManager.findFragmentByTag(HomeFragment.class.getSimpleName());
                                } else {
                                    fragment = null;
                                }
                                if (fragment instanceof HomeFragment) {
                                    // The drawer is found in the fragment's own view, so closing
                                    // it uncovers the guide that showNewGuide then displays.
                                    DrawerLayout drawer = (DrawerLayout) fragment.getView().findViewById(R.id.drawerLayout);
                                    if (drawer != null) {
                                        drawer.closeDrawers();
                                    }
                                    HomeFragment homeFragment = (HomeFragment) fragment;
                                    homeFragment.showNewGuide(true, true);
                                    AnalysisRepository.getInstance();
                                    Integer step = 1;
                                    // The guide log is sent with step 1 from the shared scope,
                                    // after the guide has been started.
                                    CoroutineUtils.launch$default(scope, ServerPrefs.instance.getScope(), null, new NewGuideLogger(step, null), 2, null);
                                }
                            } else {
                                Context faqContext;
                                String faqLabel;
                                if (v != null && (faqContext = v.getContext()) != null) {
                                    faqLabel = faqContext.getString(R.string.slider_faq);
                                } else {
                                    faqLabel = null;
                                }
                                if (Objects.equals(clicked, faqLabel)) {
                                    if (v != null) {
                                        Context starter = v.getContext();
                                        if (starter != null) {
                                            starter.startActivity(new Intent(v.getContext(), FAQActivity.class));
                                        }
                                    }
                                } else {
                                    Context feedbackContext;
                                    String feedbackLabel;
                                    if (v != null && (feedbackContext = v.getContext()) != null) {
                                        feedbackLabel = feedbackContext.getString(R.string.slider_feedback);
                                    } else {
                                        feedbackLabel = null;
                                    }
                                    if (Objects.equals(clicked, feedbackLabel)) {
                                        if (v != null) {
                                            Context starter = v.getContext();
                                            if (starter != null) {
                                                starter.startActivity(new Intent(v.getContext(), FeedbackActivity.class));
                                            }
                                        }
                                    } else {
                                        Context facebookContext;
                                        String facebookLabel;
                                        if (v != null && (facebookContext = v.getContext()) != null) {
                                            facebookLabel = facebookContext.getString(R.string.slider_facebook);
                                        } else {
                                            facebookLabel = null;
                                        }
                                        if (Objects.equals(clicked, facebookLabel)) {
                                            // Unlike the other entries, the Facebook entry uses
                                            // the row's own context. requireNonNull throws
                                            // NullPointerException if that context is missing.
                                            FacebookRepository repository = FacebookRepository.getInstance();
                                            Context itemContext = itemView.getContext();
                                            Objects.requireNonNull(itemContext);
                                            FacebookRepository.openFacebookPage$default(repository, itemContext, 0L, 2);
                                        } else {
                                            if (v != null) {
                                                Context aboutContext = v.getContext();
                                                if (aboutContext != null) {
                                                    // aboutLabel is set only here; it stays null from
                                                    // its declaration when the view or its context is
                                                    // missing.
                                                    aboutLabel = aboutContext.getString(R.string.slider_about);
                                                }
                                            }
                                            // About, then the game lobby. A title matching none
                                            // of the labels falls through here with no effect.
                                            if (Objects.equals(clicked, aboutLabel) && v != null) {
                                                Context starter = v.getContext();
                                                if (starter != null) {
                                                    starter.startActivity(new Intent(v.getContext(), AboutUsActivity.class));
                                                }
                                            } else if (v != null && Objects.equals(clicked, v.getContext().getString(R.string.slider_game_lobby))) {
                                                // The lobby page's address comes from Remote Config.
                                                Intent lobby = new Intent(v.getContext(), GameLobbyActivity.class);
                                                // The URL is passed under the
                                                // "com.miderex.core.KEY_HTML_URL" extra key;
                                                // GameLobbyActivity reads it from there.
                                                lobby.putExtra("com.miderex.core.KEY_HTML_URL", FirebaseRemoteConfig.getInstance().getString("game_lobby_url"));
                                                // Started from the clicked view's context like the
                                                // other entries, after the URL extra has been
                                                // attached.
                                                v.getContext().startActivity(lobby);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
