/*
 * Drives the location screen's RecyclerView with three row types: a Try row at position 0,
 * category titles, and premium cities. buildServerList turns AllServers2 into one sorted list that
 * holds the cities plus one title per category. getItemViewType and onBindViewHolder then read
 * that list at position minus one. A city tap checks ServerPrefs' premium remaining time. It then
 * selects the city, shows a premium dialog, or shows a watch-video dialog and starts a coroutine.
 * The job for that coroutine is kept in loadJob, and the next tap cancels it. The Try row's look
 * and clickability follow AdsRepository's trial availability.
 */
package app.location.adapter;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.miderex.vpnmaster.R;
import com.miderex.vpnmaster.location.model.AllServers2;
import com.miderex.vpnmaster.location.model.CityAndServersVo2;
import com.miderex.vpnmaster.widget.CountDownBar;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import app.ads.AdsRepository;
import app.ads.CoroutineUtils;
import app.ads.RewardedAdShowListener;
import app.datasource.ServerPrefs;
import app.home.coroutine.ButtonDialogFragment;
import app.icon.AppIconRequestBuilder;
import app.icon.AppIconRequestManager;
import app.location.LocationViewModel;
import app.location.select.WatchVideoAdsFragment;
import app.pool.AppUtils;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.Dispatchers;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;

import unnamed.ServerListComparator;
import unnamed.TintAnimatorListener;
import unnamed.TryButtonTintAnimator;
import unnamed.ViewActionClickListener;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;

public final class ServerListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Activity activity;
    /**
     * buildServerList stores the category titles here, but the constructor then replaces them with
     * an empty list.
     */
    public List<CityAndServersVo2> displayList;
    public final FragmentManager fragmentManager;
    /**
     * Rows after the Try row, so adapter position p shows items[p - 1]. The list holds the premium
     * cities plus their title rows, sorted by itemComparator.
     */
    public List<CityAndServersVo2> items;
    public final Comparator<CityAndServersVo2> itemComparator;
    public AllServers2 allServers;
    /**
     * Read once at construction. The tick shown by onBindViewHolder compares against this
     * snapshot, not against later changes to ServerPrefs.
     */
    public final CityAndServersVo2 currentCity;
    public Function1<? super CityAndServersVo2, Unit> cityClickListener;
    public final LifecycleOwner lifecycleOwner;
    /**
     * The coroutine started by the last low-balance city tap. onClick cancels it and clears it
     * before handling the next tap.
     */
    public Job loadJob;
    public final LocationViewModel viewModel;
    public final RewardedAdShowListener watchAdsCallback;

    /**
     * activity, parent, viewModel, lifecycleOwner and click must be non-null, or
     * checkNotNullParameter throws. allServers, fragmentManager and the rewarded-ad callback may
     * be null, and each use of them checks for that.
     */
    public ServerListAdapter(AllServers2 allServers2, Activity activity2, FragmentManager fragmentManager, RecyclerView recyclerView, RewardedAdShowListener rewardedAdShowListener, LocationViewModel locationViewModel, LifecycleOwner lifecycleOwner, Function1<? super CityAndServersVo2, Unit> click) {
        Intrinsics.checkNotNullParameter(activity2, "activity");
        Intrinsics.checkNotNullParameter(recyclerView, "parent");
        Intrinsics.checkNotNullParameter(locationViewModel, "viewModel");
        Intrinsics.checkNotNullParameter(lifecycleOwner, "lifecycleOwner");
        Intrinsics.checkNotNullParameter(click, "click");
        this.allServers = allServers2;
        this.activity = activity2;
        this.fragmentManager = fragmentManager;
        this.watchAdsCallback = rewardedAdShowListener;
        this.viewModel = locationViewModel;
        this.lifecycleOwner = lifecycleOwner;
        this.cityClickListener = click;
        this.items = new ArrayList<>();
        this.currentCity = ServerPrefs.instance.getUserSelectServer();
        // The comparator must exist before buildServerList runs on the next line, because that
        // method sorts with it.
        this.itemComparator = new ServerListComparator<>(1, this);
        this.items = buildServerList(this.allServers);
        // This overwrites the titles that buildServerList has just put in displayList, so
        // displayList starts empty.
        this.displayList = CollectionsKt.emptyList();
    }

    /**
     * A row for one city. selectedCity is set on every bind and is the value that taps and dialog
     * listeners pass on.
     */
    public final class CityViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        // Outer adapter, reachable from the listener classes of this package
        public final ServerListAdapter adapter = ServerListAdapter.this;
        public final ImageView cityIcon;
        public final TextView cityNameView;
        public final ImageView decorationIcon;
        public int iconResId;
        public CityAndServersVo2 selectedCity;
        public final ImageView tickIcon;

        @Override
        public void onClick(View view) {
            // Cancelling and clearing first means only the job from the latest tap is ever held in
            // loadJob.
            Job currentLoadJob2 = ServerListAdapter.this.loadJob;
            if (currentLoadJob2 != null) {
                CoroutineUtils.cancel(currentLoadJob2, null, 1, null);
            }
            ServerListAdapter.this.loadJob = null;
            AdsRepository.Companion.getInstance().isTrialAvailable();
            // There are three tiers of premium remaining time. Above 600000 selects the city at
            // once. Above 2 shows the premium dialog. Anything lower runs the ad flow. For
            // example, 700000 selects the city, 5000 shows the dialog, and 2 takes the ad branch.
            if (ServerPrefs.instance.getPremiumRemaining() > 600000) {
                ServerListAdapter.this.cityClickListener.invoke(this.selectedCity);
            } else if (ServerPrefs.instance.getPremiumRemaining() > 2) {
                FragmentManager manager = ServerListAdapter.this.fragmentManager;
                Boolean bool = false;
                if (manager != null) {
                    bool = Boolean.valueOf(manager.isStateSaved());
                }
                if (manager != null && !bool) {
                    // The two listeners either forward the tap to cityClickListener or switch
                    // LocationActivity's pager to index 1. The dialog decides which button
                    // triggers which.
                    ButtonDialogFragment.companion.newInstance(false, new PremiumDialogClickListener(this), new LocationPagerClickListener(this)).show(ServerListAdapter.this.fragmentManager, "PremiumServerDialog");
                }
            } else {
                FragmentManager manager2 = ServerListAdapter.this.fragmentManager;
                Boolean bool2 = false;
                if (manager2 != null) {
                    bool2 = Boolean.valueOf(manager2.isStateSaved());
                }

                // The ad dialog also needs the rewarded-ad callback. If the callback, the manager
                // or a usable saved state is missing, no dialog appears.
                if (ServerListAdapter.this.watchAdsCallback != null && manager2 != null && !bool2) {
                    WatchVideoAdsFragment.Companion companion = WatchVideoAdsFragment.companion;
                    WatchVideoAdsFragment f = new WatchVideoAdsFragment();
                    RewardedAdShowListener rewardedAdShowListener = ServerListAdapter.this.watchAdsCallback;
                    Intrinsics.checkNotNullParameter(rewardedAdShowListener, "callback");
                    f.callback = rewardedAdShowListener;
                    f.show(ServerListAdapter.this.fragmentManager, "WatchVideoAdsFragment");
                }

                CoroutineDispatcher dispatcher = Dispatchers.getDefault();
                // The coroutine is launched in GlobalScope on the main dispatcher's immediate
                // variant, so it is not bound to the activity's lifecycle. It starts even when the
                // dialog above was skipped, and it is saved in loadJob so the next tap cancels it.
                ServerListAdapter.this.loadJob = CoroutineUtils.launch(GlobalScope.INSTANCE, Dispatchers.getMain().getImmediate(), null, new PremiumSelectCoroutine(this, null), 2, null);
            }
        }

        public CityViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "itemView");

            View findViewById = view.findViewById(R.id.iv_city_icon);
            Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.iv_city_icon)");
            this.cityIcon = (ImageView) findViewById;

            View findViewById2 = view.findViewById(R.id.tv_city_name);
            Intrinsics.checkNotNullExpressionValue(findViewById2, "itemView.findViewById(R.id.tv_city_name)");
            this.cityNameView = (TextView) findViewById2;

            ImageView unused = (ImageView) view.findViewById(R.id.iv_selected_city_icon);

            View findViewById4 = view.findViewById(R.id.iv_select_location_tick);
            Intrinsics.checkNotNullExpressionValue(findViewById4, "itemView.findViewById(R.….iv_select_location_tick)");
            this.tickIcon = (ImageView) findViewById4;

            View findViewById5 = view.findViewById(R.id.iv_select_location_decoration);
            Intrinsics.checkNotNullExpressionValue(findViewById5, "itemView.findViewById(R.…lect_location_decoration)");
            this.decorationIcon = (ImageView) findViewById5;

            // The whole row reacts to taps through onClick above.
            view.setOnClickListener(this);

            // -1 matches neither drawable id, so the first refreshDecoration call always loads an
            // icon.
            this.iconResId = -1;
        }

        /**
         * Picks one of two drawables depending on whether premium remaining time is above 0. It
         * issues an image request only when that choice differs from iconResId, so rebinding in
         * the same state loads nothing.
         */
        public final void refreshDecoration() {
            final boolean hasTimeLeft = ServerPrefs.instance.getPremiumRemaining() > 0;
            final int resId = hasTimeLeft
                    ? R.drawable.ic_home_premium
                    : R.drawable.ic_small_star_premium;
            if (resId == iconResId) {
                // No need to update
                return;
            }
            iconResId = resId;

            AppIconRequestManager requestManager = CoroutineUtils.requestManagerFor(decorationIcon);
            final AppIconRequestBuilder load = (AppIconRequestBuilder) requestManager.asDrawable().load(resId);
            load.into(decorationIcon);
        }
    }

    public final class CategoryViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleView;

        public CategoryViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "itemView");
            View findViewById = view.findViewById(R.id.tv_title);
            Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.tv_title)");
            this.titleView = (TextView) findViewById;
        }
    }

    /**
     * The Try row at position 0. enabled remembers the last state given to bindTryState, which
     * uses it to choose between an animated and a direct update.
     */
    public final class TrialViewHolder extends RecyclerView.ViewHolder {
        public final ServerListAdapter adapter = ServerListAdapter.this;
        public boolean enabled;
        public final CountDownBar progressBar;
        public final TextView timeView;
        public final TextView tryTextView;
        public final ImageView tryBackground;
        public final ImageView watchVideoIcon;

        public TrialViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "itemView");
            View findViewById = view.findViewById(R.id.tv_time_remain_content);
            View findViewById2 = findViewById;
            Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.tv_time_remain_content)");
            this.timeView = (TextView) findViewById2;
            View findViewById3 = view.findViewById(R.id.cdb_progress);
            Intrinsics.checkNotNullExpressionValue(findViewById3, "itemView.findViewById(R.id.cdb_progress)");
            this.progressBar = (CountDownBar) findViewById3;
            View findViewById4 = view.findViewById(R.id.iv_watch_video);
            Intrinsics.checkNotNullExpressionValue(findViewById4, "itemView.findViewById(R.id.iv_watch_video)");
            this.watchVideoIcon = (ImageView) findViewById4;
            View findViewById5 = view.findViewById(R.id.tv_try);
            Intrinsics.checkNotNullExpressionValue(findViewById5, "itemView.findViewById(R.id.tv_try)");
            this.tryTextView = (TextView) findViewById5;
            View findViewById6 = view.findViewById(R.id.iv_try_background);
            Intrinsics.checkNotNullExpressionValue(findViewById6, "itemView.findViewById(R.id.iv_try_background)");
            this.tryBackground = (ImageView) findViewById6;
        }

        /**
         * Passing true makes the row active and clickable. Passing false greys it out and removes
         * its click listener, so taps do nothing.
         */
        public final void bindTryState(boolean newState) {
            if (newState) {
                // Do once
                if (!enabled) {
                    // On a false-to-true switch, two animators run between the same two colors: a
                    // 200 ms ARGB animator and a 400 ms float animator mapped through
                    // ArgbEvaluator.
                    ValueAnimator valueAnimator = ObjectAnimator.ofArgb(Color.parseColor("#FF5783A5"), Color.parseColor("#FFFFAE21"));
                    valueAnimator.addUpdateListener(new TintAnimatorListener(0, this, newState));
                    Intrinsics.checkNotNullExpressionValue(valueAnimator, "it");
                    valueAnimator.setDuration(200);
                    valueAnimator.start();
                    // When the animator ends, this listener sets the background's selected flag to
                    // !newState again, which is false here.
                    valueAnimator.addListener(new TryBackgroundAnimEndListener(this, newState));

                    valueAnimator = ObjectAnimator.ofFloat(0.0f, 1.0f);
                    ArgbEvaluator evaluator = new ArgbEvaluator();
                    int start = Color.parseColor("#FF5783A5");
                    int end = Color.parseColor("#FFFFAE21");
                    valueAnimator.addUpdateListener(new TryButtonTintAnimator(0, start, end, evaluator, this, newState));
                    Intrinsics.checkNotNullExpressionValue(valueAnimator, "it");
                    valueAnimator.setDuration(400);
                    valueAnimator.start();
                    valueAnimator.addListener(new TryBackgroundFadeEndListener(this, newState));
                } else {
                    // When the row is already enabled, the try_now text and the white icon filter
                    // are set directly, with no animation.
                    TextView textView = tryTextView;
                    View view = this.itemView;
                    Intrinsics.checkNotNullExpressionValue(view, "itemView");
                    textView.setText(view.getContext().getString(R.string.try_now));
                    watchVideoIcon.setColorFilter(Color.parseColor("#ffffff"));
                }
                // These steps run on both true paths, so the final selected flag, text color, tint
                // and click listener are set at once rather than after the animators end.
                enabled = newState;
                tryBackground.setSelected(!newState);
                tryTextView.setTextColor(Color.parseColor("#ffffff"));
                Drawable background = tryBackground.getBackground();
                if (background != null) {
                    background.setTint(Color.parseColor("#FFFFAE21"));
                }
                tryBackground.setOnClickListener(new ViewActionClickListener(12, this));
            } else {
                // The disabled look uses the free_trial_invalid text and a grey tint, and marks
                // the background as selected.
                enabled = newState;
                tryTextView.setTextColor(Color.parseColor("#A5B7C7"));
                TextView textView2 = tryTextView;
                View view2 = this.itemView;
                Intrinsics.checkNotNullExpressionValue(view2, "itemView");
                textView2.setText(view2.getContext().getString(R.string.free_trial_invalid));
                Drawable background2 = tryBackground.getBackground();
                if (background2 != null) {
                    background2.setTint(Color.parseColor("#5783A5"));
                }
                tryBackground.setSelected(!newState);
                watchVideoIcon.setColorFilter(Color.parseColor("#A5B7C7"));
                tryBackground.setOnClickListener(null);
            }
        }
    }

    @Override
    public int getItemCount() {
        // One extra row for the Try row at position 0. For example, 5 items give 6 rows, and an
        // empty list still shows the Try row.
        return this.items.size() + 1;
    }

    @Override
    public int getItemViewType(int i) {
        // Try Button
        if (i == 0) return 0;

        // Category Item
        int itemIndex = i - 1;
        // getOrNull returns null for an index past the end, and that null falls through to type 2.
        CityAndServersVo2 item = (CityAndServersVo2) CollectionsKt.getOrNull(this.items, itemIndex);
        if (item != null && item.isTitle()) {
            return 1;
        }

        // Normal Item
        return 2;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        Intrinsics.checkNotNullParameter(viewHolder, "holder");
        int itemViewType = getItemViewType(i);
        // Try button
        if (itemViewType == 0) {
            TrialViewHolder holder = (TrialViewHolder) viewHolder;
            boolean valueOf = AdsRepository.Companion.getInstance().isTrialAvailable();
            // enabled is set before the call, so bindTryState sees no change and takes its direct,
            // non-animated path when binding from here.
            holder.enabled = valueOf;
            holder.bindTryState(valueOf);
        } else if (itemViewType != 1) {
            CityViewHolder cityViewHolder = (CityViewHolder) viewHolder;
            // The city is stored on the holder so that a later tap passes the city of this bind,
            // not one left from a recycled row.
            cityViewHolder.selectedCity = (CityAndServersVo2) CollectionsKt.getOrNull(cityViewHolder.adapter.items, i - 1);
            AppIconRequestManager requestManager = CoroutineUtils.requestManagerFor(cityViewHolder.cityIcon);
            CityAndServersVo2 cityAndServersVo2 = cityViewHolder.selectedCity;
            Pair<String, Integer> flag = cityAndServersVo2 != null ? cityAndServersVo2.getFlag() : null;
            // The flag goes through pickNonNull, and a missing flag is passed on as null. The
            // request is sized to the icon view's current width and height.
            requestManager.loadAppIcon(flag != null ? AppUtils.pickNonNull(flag) : null).overrideSize(cityViewHolder.cityIcon.getWidth(), cityViewHolder.cityIcon.getHeight()).into(cityViewHolder.cityIcon);
            cityViewHolder.refreshDecoration();

            TextView textView = cityViewHolder.cityNameView;
            CityAndServersVo2 cityAndServersVo22 = cityViewHolder.selectedCity;
            textView.setText(cityAndServersVo22 != null ? cityAndServersVo22.getCityName() : null);

            if (Intrinsics.areEqual(cityViewHolder.adapter.currentCity, cityViewHolder.selectedCity)) {
                // 0 and 8 are View.VISIBLE and View.GONE. Only the row whose city equals
                // currentCity shows the tick.
                cityViewHolder.tickIcon.setVisibility(0);
            } else {
                cityViewHolder.tickIcon.setVisibility(8);
            }
        } else {
            CategoryViewHolder cityViewHolder2 = (CategoryViewHolder) viewHolder;

            TextView textView = cityViewHolder2.titleView;
            // The index is shifted by one for the Try row, and an out-of-range position shows null
            // text.
            CityAndServersVo2 vo2 = (CityAndServersVo2) CollectionsKt.getOrNull(items, i - 1);
            textView.setText(vo2 != null ? vo2.getCategory() : null);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        RecyclerView.ViewHolder viewHolder;
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        View inflate;
        // The view types follow getItemViewType: 0 inflates the Try row, 1 inflates a category
        // title, and any other value inflates a city row.
        if (i == 0) {
            inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_try_for_free, viewGroup, false);
            Intrinsics.checkNotNullExpressionValue(inflate, "itemView");
            viewHolder = new TrialViewHolder(inflate);
            return viewHolder;
        } else if (i != 1) {
            inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_select_location, viewGroup, false);
            Intrinsics.checkNotNullExpressionValue(inflate, "itemView");
            viewHolder = new CityViewHolder(inflate);
            return viewHolder;
        } else {
            inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_location_category, viewGroup, false);
            Intrinsics.checkNotNullExpressionValue(inflate, "itemView");
            viewHolder = new CategoryViewHolder(inflate);
            return viewHolder;
        }
    }

    /**
     * Builds the row list in four steps: it copies the premium servers, keeps the first server of
     * each category, makes one title per category, and sorts the combined list. For example,
     * servers A(X), B(Y) and C(X) produce titles X and Y, so five entries go to the sort.
     */
    public final List<CityAndServersVo2> buildServerList(AllServers2 allServers2) {
        // Copy all premium servers into a mutable item list
        List<CityAndServersVo2> premiumServers;
        List<CityAndServersVo2> itemList;

        // A null AllServers2 or a null premium list gives an empty list, so the adapter then shows
        // only the Try row.
        if (allServers2 == null || (premiumServers = allServers2.getPremiumServers()) == null) {
            itemList = new ArrayList<>();
        } else {
            itemList = CollectionsKt.toMutableList(premiumServers);
        }

        // Filter unique categories
        final HashSet seen = new HashSet();
        List uniqueList = new ArrayList();

        for (CityAndServersVo2 item : itemList) {
            // HashSet.add returns false for a category already seen, so categories are kept in
            // their first-seen order. A null category also counts once.
            if (seen.add(item.getCategory())) {
                uniqueList.add(item);
            }
        }

        // Create one title per category and insert the titles
        List<CityAndServersVo2> titleItems = new ArrayList<>(CoroutineUtils.collectionSizeOrDefault(uniqueList, 10));
        for (CityAndServersVo2 item : (Iterable<CityAndServersVo2>) uniqueList) {
            CityAndServersVo2.Companion companion = CityAndServersVo2.Companion;
            String category = item.getCategory();
            // A server with a null category gets a title reading unknown. Its own getCategory
            // stays null.
            if (category == null) category = "unknown";
            CityAndServersVo2 title = companion.createTitle(category, false, null);
            titleItems.add(title);
        }

        displayList = titleItems;

        itemList.addAll(titleItems);

        // Where titles end up relative to their cities depends entirely on itemComparator, because
        // titles and cities sit in one list.
        CoroutineUtils.sortWith(itemList, this.itemComparator);

        return itemList;
    }
}
