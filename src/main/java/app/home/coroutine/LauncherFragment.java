/*
 * Lays out the launcher's list of installed apps inside a bottom sheet and keeps it in step with
 * the view model's app list. onViewCreated wires up the list, the letter side bar and three sheet
 * listeners. It then observes getGlAppsList for the view's lifetime, updating the adapter data and
 * the side bar's index on each change. Views are found through a per-id cache, and drag progress
 * from the sheet redraws its path and fades the names in one row.
 */
package app.home.coroutine;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.miderex.vpnmaster.R;
import com.miderex.vpnmaster.home.HomeViewModel;
import com.miderex.vpnmaster.home.model.AppInfo;
import com.miderex.vpnmaster.widget.BottomSheetLayout;
import com.miderex.vpnmaster.widget.SideBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.ads2.BaseFragment;
import app.home.launcher.click.LauncherGridAdapter;
import unnamed.AppIndexScroller;

/**
 * The app launcher in the home screen's bottom sheet (a child fragment of HomeFragment): a grid of
 * installed apps that can be started through the VPN, with an ad slot and a settings shortcut.
 * Dragging the sheet fades the first row's names in; opening and closing it is handled by
 * SheetStateListener.
 */
public final class LauncherFragment extends BaseFragment implements BottomSheetLayout.DragListener {
    public static final String TAG = LauncherFragment.class.getSimpleName();

    public LauncherGridAdapter adapter;
    public BottomSheetLayout bottomSheet;
    /** Whether the sheet was open at its last reported state. */
    public boolean sheetOpen;
    /**
     * Maps a view id to its found View; findCachedView fills it lazily and clearViewCache empties
     * it.
     */
    public HashMap<Integer, View> viewCache;
    private HomeViewModel viewModel;

    /** The home view model, shared with HomeActivity and HomeFragment. */
    public HomeViewModel viewModel() {
        if (this.viewModel == null) {
            // Scoped to the activity, so requireActivity throws if the fragment is not attached,
            // and every caller using that activity gets the same instance.
            this.viewModel = new ViewModelProvider(requireActivity(), getViewModelFactory()).get(HomeViewModel.class);
        }
        return this.viewModel;
    }

    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap<>();
        }
        View view = this.viewCache.get(id);
        // A miss falls back to the view tree; only found views are cached, so a missing id is
        // searched again on every call.
        if (view == null) {
            View root = getView();
            if (root == null) {
                // Before onCreateView or after the view is gone there is nothing to search, so
                // null is returned and nothing is cached.
                return null;
            }
            view = root.findViewById(id);
            if (view != null) {
                this.viewCache.put(id, view);
            }
        }
        return view;
    }

    public View findCachedViewById(int id) {
        return findCachedView(id);
    }

    public View _$_findCachedViewById(int id) {
        return findCachedView(id);
    }

    @Override
    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_launcher, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.bottomSheet = (BottomSheetLayout) findCachedView(R.id.startViewBottomSheet);
        RecyclerView list = (RecyclerView) findCachedView(R.id.rv);
        list.setLayoutManager(new LinearLayoutManager(requireContext()));
        // The list may have no value yet; the adapter then starts empty and the observer below
        // fills it.
        List<AppInfo> apps = viewModel().getGlAppsList().getValue();
        this.adapter = new LauncherGridAdapter(this, apps != null ? apps : new ArrayList<>(), viewModel(), this.bottomSheet, list);
        list.setAdapter(this.adapter);
        // The A-Z bar shows the picked letter in this bubble.
        ((SideBar) findCachedView(R.id.side_bar)).setTextView((TextView) findCachedView(R.id.tv_letter));
        // findCachedView gives null when the layout lacks the sheet id; the listeners are then
        // skipped, and onDragProgress also skips its sheet step.
        if (this.bottomSheet != null) {
            this.bottomSheet.setOpenListener(new SheetStateListener(this));
            this.bottomSheet.setListener(this);
            this.bottomSheet.setActionListener(new BottomSheetCallbackAdapter(this));
        }
        // Bound to the view's lifecycle owner, so the observer is removed when the view is
        // destroyed and a new one is added on the next onViewCreated.
        viewModel().getGlAppsList().observe(getViewLifecycleOwner(), installed -> {
            if (installed != null && this.adapter != null) {
                this.adapter.setInstalledApps(installed);
                this.adapter.notifyDataSetChanged();
                SideBar sideBar = (SideBar) findCachedView(R.id.side_bar);
                if (sideBar != null) {
                    // A new index listener is built over each emitted list, so letter lookups
                    // match the rows the adapter now shows.
                    sideBar.setLetterChangedListener(new AppIndexScroller(1, installed, new LetterIndexHandler(this), installed));
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Dropped before super so neither the adapter nor the sheet, both tied to the old view,
        // outlives it.
        this.adapter = null;
        this.bottomSheet = null;
        super.onDestroyView();
    }

    /** The letter index beside the launcher grid: a picked letter scrolls to its apps' row. */
    public static final class LetterIndexHandler {
        public final LauncherFragment this$0;

        public LetterIndexHandler(LauncherFragment fragment) {
            this.this$0 = fragment;
        }
    }

    /**
     * The sheet moved: 0 collapsed, 1 fully open. The handle curve follows it and the names of the
     * first app row fade in as the sheet opens.
     */
    public void onDragProgress(float progress) {
        BottomSheetLayout sheet = this.bottomSheet;
        if (sheet != null) {
            sheet.updatePath(progress);
            sheet.invalidate();
        }
        RecyclerView list = (RecyclerView) findCachedView(R.id.rv);
        if (list == null) {
            return;
        }
        // Only the holder at adapter position 1 is faded. It is null when that row is not laid
        // out, and any other holder type is left as is.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(1);
        if (holder instanceof LauncherGridAdapter.AppRowHolder) {
            for (View name : ((LauncherGridAdapter.AppRowHolder) holder).getNameViews()) {
                // Alpha follows progress directly; for example, a half-open sheet at 0.5 shows the
                // names half transparent.
                name.setAlpha(progress);
            }
        }
    }
}
