/*
 * Builds and shows a server-picker list. buildCityList joins normal and premium cities and marks
 * as recommended those whose id is in a priority list chosen by the device's mobile country code
 * prefix. It then adds category and nation title rows and sorts everything by abbreviation; the
 * result becomes the cities field, which every adapter callback reads by position. One extra link
 * row sits after the last row. City rows show a ping quality label and a latency; when no usable
 * value is known, a background coroutine measures one and reports it through updatePing. Tapping a
 * free city passes it to the click callback, while a premium city may first open a rewarded
 * dialog.
 */
package app.location.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.CoroutineUtils;
import app.ads.RewardedAdShowListener;
import app.analysis.AnalysisRepository;
import app.analysis.PremiumServerClickTask;
import app.analysis.PremiumServerLogger;
import app.datasource.PrefsHolder;
import app.datasource.ServerPrefs;
import app.datasource.firebase.FirebaseRepository;
import app.datasource.net.okhttp.DeviceInfo;
import app.icon.AppIconRequestManager;
import app.location.LocationViewModel;
import app.location.select.RewardedDialogFragment;
import app.pool.AppUtils;
import app.vpn.BaseApp;

import com.miderex.vpnmaster.R;
import com.miderex.vpnmaster.location.model.AllServers2;
import com.miderex.vpnmaster.location.model.CityAndServersVo2;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.ObjectRef;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.channels.Channel;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.Optional;
import java.util.Set;

/**
 * Lists normal and premium server cities under category and nation titles,
 * followed by a feedback link row.
 */
public final class FreeServersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final String tag = FreeServersAdapter.class.getSimpleName();
    public final Activity activity;
    /**
     * Holds title and city rows in display order; position cities.size() is the link row and has
     * no entry here.
     */
    public List<CityAndServersVo2> cities = new ArrayList<>();
    /**
     * Category title rows; buildCityList assigns them and may drop those whose category has no
     * non-recommended city before inserting the rest into the list.
     */
    public List<CityAndServersVo2> categoryHeaders;
    public AllServers2 servers;
    /**
     * Read once at construction, so the tick mark follows the server selected when the adapter was
     * made, not later changes.
     */
    public final CityAndServersVo2 currentCity = ServerPrefs.INSTANCE.getUserSelectServer();
    /**
     * Receives the tapped city for free cities, and for premium cities that skip the rewarded
     * dialog.
     */
    public Function1<? super CityAndServersVo2, Unit> onCityClick;

    /**
     * Orders rows by abbreviation only, so a title and the cities sharing its abbreviation end up
     * next to each other; equal abbreviations compare as 0.
     */
    public final Comparator<CityAndServersVo2> comparator = (CityAndServersVo2 o1, CityAndServersVo2 o2) -> {
        String n1 = o1.getAbbreviation();
        String n2 = o2.getAbbreviation();
        return n1.compareTo(n2);
    };
    public final FragmentManager fragmentManager;

    public FreeServersAdapter(AllServers2 servers, Activity activity, FragmentManager fragmentManager, RewardedAdShowListener onRewardEarned, final LocationViewModel viewModel, LifecycleOwner lifecycleOwner, Function1<? super CityAndServersVo2, Unit> click) {
        super();
        this.activity = activity;
        this.fragmentManager = fragmentManager;
        // Placeholder until buildCityList, called below, replaces it with the computed category
        // titles.
        this.categoryHeaders = Collections.emptyList();
        this.servers = servers;
        onCityClick = click;
        cities = buildCityList(servers);
    }

    private static final String UNKNOWN = "unknown";

    @Override
    public int getItemCount() {
        // One more than the rows in cities, for the trailing link row; an empty list still yields
        // that single row.
        return cities.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 3 marks the link row; onCreateViewHolder and onBindViewHolder treat any type other
        // than 0 or 1 as that row.
        if (position == cities.size())
            return 3;
        // getOrNull keeps a position past the list from throwing; a missing row falls through to
        // type 1.
        CityAndServersVo2 city = CollectionsKt.getOrNull(cities, position);
        if (city != null && city.isTitle())
            return 0;
        return 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vh, int pos) {
        Intrinsics.checkNotNullParameter(vh, "holder");
        switch (getItemViewType(pos)) {
            case 0:
                TitleViewHolder titleHolder = (TitleViewHolder) vh;
                CityAndServersVo2 item = CollectionsKt.getOrNull(cities, pos);
                titleHolder.boundCity = item;
                // The category text becomes the title, and the recommend label shows only for
                // title rows flagged as recommended.
                titleHolder.titleView.setText(titleHolder.boundCity != null ? titleHolder.boundCity.getCategory() : null);
                titleHolder.recommendView.setVisibility(titleHolder.boundCity != null && titleHolder.boundCity.isRecommended() ? View.VISIBLE : View.GONE);
                vh.itemView.setBackground(vh.itemView.getContext().getDrawable(R.drawable.ic_city_title_bg));
                break;
            case 1:
                CityViewHolder holder = (CityViewHolder) vh;
                CityAndServersVo2 city5 = CollectionsKt.getOrNull(cities, pos);
                holder.selectedCity = city5;
                // When the city is null, the holder keeps the level left by its previous bind,
                // which starts at 2 from the constructor.
                holder.pingLevel = (int) Optional.ofNullable(city5)
                        .map(o -> o.getDecoration())
                        .orElse(holder.pingLevel);

                // Levels 3 and 4 map to orange and green; 0, 2 and any other value fall back to
                // red, so level 1 also shows red.
                holder.delayStateView.setBackgroundTintList(ColorStateList.valueOf(
                  holder.pingLevel == 0 ?
                      Color.parseColor("#FF4D4D") :
                      (holder.pingLevel == 2 ?
                        Color.parseColor("#FF4D4D") :
                        (holder.pingLevel == 3 ? Color.parseColor("#F68A1D") :
                          (holder.pingLevel == 4 ? Color.parseColor("#2A9D28") : Color.parseColor("#FF4D4D")))
                        )
                      )
                );


                // The label follows the same mapping: 3 is medium, 4 excellent, anything else
                // poor.
                holder.delayStateView.setText(holder.pingLevel == 0 ?
                    BaseApp.Companion.getContext().getString(R.string.poor) :
                    (holder.pingLevel == 2 ?
                      BaseApp.Companion.getContext().getString(R.string.poor) :
                      (holder.pingLevel == 3 ? BaseApp.Companion.getContext().getString(R.string.medium) :
                        (holder.pingLevel == 4 ? BaseApp.Companion.getContext().getString(R.string.excellent) : BaseApp.Companion.getContext().getString(R.string.poor)))
                      )
                    );


                AppIconRequestManager requestManager = CoroutineUtils.getRequestManager(holder.iconView);
                // Premium cities get the VIP drawable whatever their flag; other cities load their
                // flag, or null when they have none.
                Object res = holder.selectedCity != null && holder.selectedCity.isPremium()
                  ? (Object) R.drawable.ic_vip_city_icon
                  : (holder.selectedCity != null && holder.selectedCity.getFlag() != null
                    ? AppUtils.pickNonNull(holder.selectedCity.getFlag())
                    : null);


                // The image is sized to the icon view's current width and height.
                requestManager.loadAppIcon(res).override(holder.iconView.getWidth(), holder.iconView.getHeight()).into(holder.iconView);
                holder.nameView.setText(holder.selectedCity != null ? holder.selectedCity.getCityName() : null);

                // Compared with the selection captured at construction, so a later selection does
                // not move the tick until a new adapter is built.
                if(Intrinsics.areEqual(currentCity,holder.selectedCity) ){
                    holder.tickView.setVisibility(View.VISIBLE);
                }else{
                    holder.tickView.setVisibility(View.GONE);
                }



                // Reset first because the holder is reused; the placeholder stays until a ping is
                // known.
                holder.delayTimeView.setTextColor(Color.parseColor("#FF4D4D"));
                holder.delayTimeView.setText("— —");

                ServerPrefs instance = ServerPrefs.INSTANCE;
                CityAndServersVo2 city2 = holder.selectedCity;
                String name = city2 != null ? city2.getDisplayCityName() : null;
                if (name == null) {
                    name = "";
                }

                // the stored ping is used unless the city carries a usable test ping
                int speed = instance.getLastPing(name);
                CityAndServersVo2 city3 = holder.selectedCity;
                if (city3 != null) {
                    int testPing = city3.getTestPing();
                    if (testPing >= 1000) {
                        speed = 1000;
                    } else if (testPing >= 20) {
                        speed = testPing;
                    }
                }

                // Values below 20 count as no measurement. The coroutine holds only a weak
                // reference, so a discarded holder can be collected, and updatePing drops the
                // result if the holder has since been bound to another city.
                if (speed < 20) {
                    CityAndServersVo2 city32 = holder.selectedCity;
                    if (city32 != null) {
                        ObjectRef<WeakReference<CityViewHolder>> holderRef = new ObjectRef<>();
                        holderRef.element = new WeakReference<>(holder);
                        CoroutineUtils.launch(GlobalScope.INSTANCE, null, null, new PingTestCoroutine(city32, holderRef, null), 3, null);
                    }
                } else {
                    holder.updatePing(holder.selectedCity, speed);
                }

                // the last city of the same nation and recommendation group gets the bottom background
                List<CityAndServersVo2> listdata = cities;
                // Walks the list backwards, so the first collected match is the last row in
                // display order with the same nation and recommendation flag as this city; the
                // whole list is scanned on every bind.
                ListIterator listIterator = listdata.listIterator(listdata.size());
                ArrayList<Object> arrayList = new ArrayList();
                while (listIterator.hasPrevious()) {
                    Object previous = listIterator.previous();
                    CityAndServersVo2 city4 = (CityAndServersVo2) previous;
                    if (holder.selectedCity != null && holder.selectedCity.isRecommended() == city4.isRecommended() && Intrinsics.areEqual(city4.getNation(), holder.selectedCity != null ? holder.selectedCity.getNation() : null)) {
                        arrayList.add(previous);
                    }
                }

                // Only that last matching row gets the bottom background; every other city row
                // gets the regular selector.
                if (Intrinsics.areEqual((CityAndServersVo2) CollectionsKt.getOrNull(arrayList, 0), holder.selectedCity)) {
                    View itemView = holder.itemView;
                    Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
                    itemView.setBackground(holder.itemView.getContext().getDrawable(R.drawable.ic_city_item_selector_bottom));
                } else {
                    View itemView2 = holder.itemView;
                    Intrinsics.checkNotNullExpressionValue(itemView2, "itemView");
                    itemView2.setBackground(holder.itemView.getContext().getDrawable(R.drawable.ic_city_item_selector));
                }
                break;
            default:
                // Mirrors the arrow in right-to-left layouts.
                Drawable drawable = ((LinkViewHolder) vh).arrowView.getDrawable();
                if (drawable != null)
                    drawable.setAutoMirrored(true);
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        int layoutResId;
        // Type 0 is titles, type 1 is cities and anything else is the link row, matching
        // getItemViewType.
        switch (viewType) {
            case 0:
                layoutResId = R.layout.item_city_title;
                break;
            case 1:
                layoutResId = R.layout.item_select_location_city;
                break;
            default:
                layoutResId = R.layout.item_select_location_link;
        }

        // Inflated with attachToRoot false because RecyclerView attaches the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
        RecyclerView.ViewHolder vh;
        switch (viewType) {
            case 0:
                Intrinsics.checkNotNullExpressionValue(view, "itemView");
                vh = new TitleViewHolder(view);
                break;
            case 1:
                Intrinsics.checkNotNullExpressionValue(view, "itemView");
                vh = new CityViewHolder(view);
                break;
            default:
                Intrinsics.checkNotNullExpressionValue(view, "itemView");
                vh = new LinkViewHolder(view);
                break;
        }

        return vh;
    }

    /**
     * Returns title and city rows in display order. As side effects it sets categoryHeaders and
     * sets the recommended flag on matching server objects, which are the same instances held by
     * servers.
     */
    public final List<CityAndServersVo2> buildCityList(AllServers2 servers) {


        List<CityAndServersVo2> serverList = new ArrayList<CityAndServersVo2>();
        // When normal servers are null the list stays empty even if premium servers exist, though
        // premium recommendations below can still add nation titles.
        List<CityAndServersVo2> normalServers = servers != null ? servers.getNormalServers() : null;
        if (normalServers != null) {
            List<CityAndServersVo2> normalServersList = CollectionsKt.toMutableList(normalServers);
            List<CityAndServersVo2> premiumServers = servers.getPremiumServers();
            if (premiumServers == null) {
                premiumServers = Collections.emptyList();
            }
            serverList = CollectionsKt.toMutableList(
              CollectionsKt.plus(normalServersList, premiumServers)
              );
        }


        // HashSet.add returns false for a category already seen, so only the first city of each
        // category is kept, a null category included.
        Set<String> categorySet = new HashSet();
        ArrayList<CityAndServersVo2> distinctCategories = new ArrayList();
        for (Object city : serverList) {
            if (categorySet.add(((CityAndServersVo2) city).getCategory())) {
                distinctCategories.add((CityAndServersVo2) city);
            }
        }

        ArrayList<CityAndServersVo2> categoryTitles = new ArrayList();
        for (CityAndServersVo2 city : (ArrayList<CityAndServersVo2>) distinctCategories) {
            String category = city.getCategory();
            if (category == null) {
                category = UNKNOWN;
            }
            // Null categories are titled unknown; each title carries its first city's
            // abbreviation, so sorting places it among that category's cities.
            categoryTitles.add(CityAndServersVo2.Companion.createTitle(category, false, city.getAbbreviation()));
        }


        categoryHeaders = categoryTitles;
        FirebaseRepository firebaseRepository = (FirebaseRepository) FirebaseRepository.getInstance();
        // Priority ids are looked up by the device's mobile country code prefix; a missing or
        // empty entry uses the fixed fallback list.
        List<Integer> priorityCityIds = (List) firebaseRepository.getPriorityCitiesByMcc().get(DeviceInfo.INSTANCE.getMccPrefix());
        if (priorityCityIds == null || priorityCityIds.isEmpty()) {
            priorityCityIds = CollectionsKt.listOf(1, 30, 31, 22);
        }


        List<CityAndServersVo2> recommendedNormal = new ArrayList();
        List<CityAndServersVo2> normalServersList = servers != null ? servers.getNormalServers() : null;
        if (normalServersList != null) {
            List<CityAndServersVo2> filteredNormal = new ArrayList();
            for (Object city0 : normalServersList) {
                // Matches on city id, so one id present in both the normal and premium lists marks
                // cities in both.
                if (priorityCityIds.contains(((CityAndServersVo2) city0).getCityId())) {
                    filteredNormal.add((CityAndServersVo2) city0);
                }
            }


            recommendedNormal = filteredNormal;
        }

        for (CityAndServersVo2 cityRecommended : (List<CityAndServersVo2>) recommendedNormal) {
            // The flag is set on the shared server object. It must be set before the pruning check
            // below, which counts only non-recommended cities, and it later groups rows for the
            // bottom background.
            cityRecommended.setRecommended(true);
        }

        List<CityAndServersVo2> recommendedPremium = new ArrayList();
        List<CityAndServersVo2> premiumServersList = servers != null ? servers.getPremiumServers() : null;
        if (premiumServersList != null) {
            List<CityAndServersVo2> filteredPremium = new ArrayList();
            for (Object city0 : premiumServersList) {
                if (priorityCityIds.contains(((CityAndServersVo2) city0).getCityId())) {
                    filteredPremium.add((CityAndServersVo2) city0);
                }

            }



            recommendedPremium = filteredPremium;
        }

        for (CityAndServersVo2 cityRecommended : (List<CityAndServersVo2>) recommendedPremium) {
            cityRecommended.setRecommended(true);
        }


        List<CityAndServersVo2> combinedRecommended = new ArrayList();
        combinedRecommended.addAll(recommendedNormal);
        combinedRecommended.addAll(recommendedPremium);



        // Keeps the first recommended city per nation, normal before premium, so each nation gets
        // one title.
        Set<String> nationSet = new HashSet();
        ArrayList<CityAndServersVo2> distinctNation = new ArrayList();
        for (Object city00 : combinedRecommended) {
            if (nationSet.add(((CityAndServersVo2) city00).getNation())) {
                distinctNation.add((CityAndServersVo2) city00);
            }
        }

        List<String> nations = new ArrayList();
        for (CityAndServersVo2 city : distinctNation) {
            nations.add(city.getNation());
        }
        List<CityAndServersVo2> nationHeaders = new ArrayList();
        for (String nation : nations) {
            String abbreviation = null;
            // The abbreviation search restarts from the full normal list for each nation, so the
            // work grows with nations times servers.
            List<CityAndServersVo2> normalServersList0 = servers != null ? servers.getNormalServers() : null;
            if (normalServersList0 != null) {
                for (Object city : normalServersList0) {
                    if (Intrinsics.areEqual(((CityAndServersVo2) city).getNation(), nation)) {
                        CityAndServersVo2 found = (CityAndServersVo2) city;
                        abbreviation = found != null ? found.getAbbreviation() : null;


                        break;
                    }
                }
            }


            // premium servers only supply the abbreviation when no normal server did
            if (abbreviation == null) {
                List<CityAndServersVo2> premiumServersList0 = servers != null ? servers.getPremiumServers() : null;
                if (premiumServersList0 != null) {
                    for (Object city : premiumServersList0) {
                        if (Intrinsics.areEqual(((CityAndServersVo2) city).getNation(), nation)) {
                            CityAndServersVo2 found = (CityAndServersVo2) city;
                            abbreviation = found != null ? found.getAbbreviation() : null;


                            break;
                        }
                    }
                }
            }

            // The nation is defaulted only after the lookup, so a null nation first matched
            // servers whose nation is also null.
            if (nation == null) {
                nation = UNKNOWN;
            }

            nationHeaders.add(CityAndServersVo2.Companion.createTitle(nation, true, abbreviation));
        }

        // Removes duplicate nation titles by their getCategory value. For each remaining one,
        // every category title with the same value is dropped when no non-recommended city has
        // that category.
        Set<String> countrySet = new HashSet();
        ArrayList<CityAndServersVo2> distinctCountry = new ArrayList();
        for (Object city000 : nationHeaders) {
            if (countrySet.add(((CityAndServersVo2) city000).getCategory())) {
                distinctCountry.add((CityAndServersVo2) city000);
            }
        }


        for (CityAndServersVo2 countryCity : (ArrayList<CityAndServersVo2>) distinctCountry) {
            List<CityAndServersVo2> cityList = new ArrayList();


            for (Object city : serverList) {
                CityAndServersVo2 city1 = (CityAndServersVo2) city;
                if (Intrinsics.areEqual(city1.getCategory(), countryCity.getCategory()) && !city1.isRecommended()) {
                    cityList.add(city1);
                }
            }


            if (cityList.size() == 0) {
                List<CityAndServersVo2> titles = categoryHeaders;
                List<CityAndServersVo2> filteredTitles = new ArrayList();
                for (Object title : titles) {
                    if (!Intrinsics.areEqual(countryCity.getCategory(), ((CityAndServersVo2) title).getCategory())) {
                        filteredTitles.add((CityAndServersVo2) title);
                    }
                }


                // A new filtered list replaces categoryHeaders rather than being edited in place.
                categoryHeaders = filteredTitles;
            }
        }

        // Titles are placed ahead of the cities and then the whole list is sorted, so the stable
        // sort keeps each title first among rows that share its abbreviation.
        serverList.addAll(0, nationHeaders);
        // Inserted at index 0 after the nation titles, so category titles precede nation titles
        // before sorting.
        serverList.addAll(0, categoryHeaders);
        CoroutineUtils.sortWith(serverList, comparator);

        return serverList;
    }

    /**
     * Inner class, so onClick reaches the adapter's click callback and fragment manager;
     * selectedCity is the row currently bound, and updatePing checks against it.
     */
    public final class CityViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final FreeServersAdapter adapter = FreeServersAdapter.this;

        /**
         * Keeps the last bound level when a city is null; starts at 2, which binds as poor.
         */
        public int pingLevel;
        public final ImageView iconView;
        public final TextView nameView;
        public final ImageView tickView;
        public final TextView delayStateView;
        public final TextView delayTimeView;
        public int lastPing;
        public CityAndServersVo2 selectedCity;
        @Override
        public void onClick(View v) {
            // Free cities go straight to the callback.
            if ((selectedCity != null && !selectedCity.isPremium()) ) {
                onCityClick.invoke(selectedCity);
            }else if ( selectedCity != null && selectedCity.isPremium() ) {

                AnalysisRepository.getInstance();
                String clickedCity = selectedCity != null ? selectedCity.getCityName() : null;
                // Premium taps are logged in the background before anything else happens.
                CoroutineUtils.launch(GlobalScope.INSTANCE, ServerPrefs.INSTANCE.getDispatcher(), null, new PremiumServerClickTask(clickedCity, null), 2, null);

                SharedPreferences prefs = PrefsHolder.prefs;
                // The rewarded dialog path runs only when both the last ping count and the stored
                // vu value are zero or less; if either is positive, the city goes to the callback
                // below.
                if (!(ServerPrefs.INSTANCE.getLastPingCount() > 0) &&
                  !((prefs != null ? prefs.getInt("vu", 0) : 0) > 0)
                  ) {



                    Dialog dialog = RewardedDialogFragment.Companion.instance() != null ? RewardedDialogFragment.Companion.instance().getDialog() : null;
                    // No second dialog opens while one is showing; either way the method returns
                    // without invoking the callback.
                    if (!(dialog != null && dialog.isShowing())) {
                        AnalysisRepository.getInstance();
                        String loggedCity = selectedCity != null ? selectedCity.getCityName() : null;
                        if (loggedCity == null) {
                            loggedCity = "";
                        }
                        CoroutineUtils.launch(GlobalScope.INSTANCE, ServerPrefs.INSTANCE.getDispatcher(), null, new PremiumServerLogger(loggedCity, null), 2, null);


                        // One channel is shared between the dialog and the coroutine launched
                        // below on the IO dispatcher.
                        Object  fetchChannel = CoroutineUtils.createChannel(1, null, null, 6);
                        Channel fetchingChannel = (Channel) fetchChannel;
                        RewardedDialogFragment rCanler = RewardedDialogFragment.Companion.obtain(fetchingChannel, 2);
                        // Throws when the adapter was built with a null fragment manager.
                        Intrinsics.checkNotNull(fragmentManager);
                        rCanler.show(fragmentManager, RewardedDialogFragment.TAG);
                        CoroutineUtils.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), null, new SaveSelectedServerCoroutine(CityViewHolder.this, fetchingChannel, null), 2, null);
                    }
                    return;
                }
                onCityClick.invoke(selectedCity);
            }
        }

        /**
         * Pings arrive asynchronously, so a result for a city other than the one bound now is
         * ignored. Text: 1000 shows 999+ms, 120 shows 120ms, and 0 or less shows NaN. Colour:
         * below 0 red, below 250 green, below 400 orange, else red.
         */
        public final void updatePing(final CityAndServersVo2 city, final int ping) {
            if (Intrinsics.areEqual(city, selectedCity)) {
                delayTimeView.setText(ping > 0 ? (ping == 1000 ? "999+" : String.valueOf(ping)) + "ms" : "NaN");

                int pingColor = ping < 0 ?
                                Color.parseColor("#FF4D4D") :
                                (ping < 250 ? Color.parseColor("#2A9D28") :
                                 (ping < 400 ? Color.parseColor("#F68A1D") : Color.parseColor("#FF4D4D")));

                delayTimeView.setTextColor(pingColor);
            }
        }

        /**
         * Caches the child views once and registers the holder as the row's click listener.
         */
        public CityViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            View findViewById = itemView.findViewById(R.id.iv_city_icon);
            Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.iv_city_icon)");
            this.iconView = (ImageView) findViewById;
            View findViewById2 = itemView.findViewById(R.id.tv_city_name);
            Intrinsics.checkNotNullExpressionValue(findViewById2, "itemView.findViewById(R.id.tv_city_name)");
            this.nameView = (TextView) findViewById2;
            View findViewById3 = itemView.findViewById(R.id.iv_select_location_tick);
            Intrinsics.checkNotNullExpressionValue(findViewById3, "itemView.findViewById(R.\u2026.iv_select_location_tick)");
            this.tickView = (ImageView) findViewById3;
            View findViewById4 = itemView.findViewById(R.id.delay_state_tv);
            Intrinsics.checkNotNullExpressionValue(findViewById4, "itemView.findViewById(R.id.delay_state_tv)");
            this.delayStateView = (TextView) findViewById4;
            View findViewById5 = itemView.findViewById(R.id.delay_time_tv);
            Intrinsics.checkNotNullExpressionValue(findViewById5, "itemView.findViewById(R.id.delay_time_tv)");
            this.delayTimeView = (TextView) findViewById5;
            itemView.setOnClickListener(this);
            // Level 2 binds as poor until a city supplies its own decoration.
            pingLevel =  2;
            lastPing = -1;
        }
    }

    /**
     * Opens the feedback form in an external viewer when the link row is tapped.
     */
    public final class LinkViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public final ImageView arrowView;

        @Override
        public void onClick(View v) {
            Intent obj = new Intent("android.intent.action.VIEW", Uri.parse("https://feedback.example/form"));
            try {
                // 268435456 is the value of Intent.FLAG_ACTIVITY_NEW_TASK, which starts the viewer
                // in its own task.
                obj.addFlags(268435456);

                activity.startActivity(obj);
            } catch (ActivityNotFoundException e) {
                String str = tag;
            }
        }

        public LinkViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            View obj = itemView.findViewById(R.id.iv_arrow);
            Intrinsics.checkNotNullExpressionValue(obj, "itemView.findViewById(R.id.iv_arrow)");
            this.arrowView = (ImageView) obj;
            itemView.setOnClickListener(this);
        }
    }

    /**
     * Holds the title text and recommend label; boundCity is set on each bind.
     */
    public final class TitleViewHolder extends RecyclerView.ViewHolder {
        public CityAndServersVo2 boundCity;
        public final TextView titleView;
        public final TextView recommendView;
        public TitleViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            View findViewById = itemView.findViewById(R.id.tv_title);
            Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.tv_title)");
            this.titleView = (TextView) findViewById;
            View findViewById2 = itemView.findViewById(R.id.tv_recommend);
            Intrinsics.checkNotNullExpressionValue(findViewById2, "itemView.findViewById(R.id.tv_recommend)");
            this.recommendView = (TextView) findViewById2;
        }
    }


}
