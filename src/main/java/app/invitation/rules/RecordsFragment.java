/*
 * Shows the rewarded records held by RedeemRewardedViewModel in a vertical RecyclerView.
 * onCreateView inflates and keeps the root view. onViewCreated then sets an empty adapter and
 * subscribes a RecordsObserver to rewardedRecords, which fills or refreshes that adapter. Views
 * are found by id through findViewCached, whose map is emptied by onDestroyView and clearViewCache
 * so that a recreated view is searched afresh. The view model is created lazily from the store
 * supplier and the factory provided by BaseFragment.
 */
package app.invitation.rules;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads2.BaseFragment;
import app.rewarded.RedeemRewardedViewModel;
import app.rewards.ui.RewardedRecordAdapter;
import app.util.LayoutInflaterUtil;

import com.miderex.vpnmaster.R;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import java.util.HashMap;

import unnamed.ViewModelStoreSupplier;
import androidx.fragment.app.FragmentViewModelLazyKt;

public final class RecordsFragment extends BaseFragment {
  public static final int DEFAULT_TYPE;
  public View rootView;
  public RewardedRecordAdapter recordsAdapter;
  public HashMap viewCache;
  public final Lazy viewModel;

  public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
    View view = LayoutInflaterUtil.inflateChecked(layoutInflater, "inflater", R.layout.fragment_rewarded_record, viewGroup, false, "inflater.inflate(R.layou\u2026record, container, false)");
    this.rootView = view;
    if (view != null) {
      return view;
    }
    // Reached only when inflation returned null; this call throws, so the throw after it never
    // runs.
    Intrinsics.throwUninitializedPropertyAccessException("root");
    throw null;
  }

  @Override
  public void clearViewCache() {
    HashMap hashMap = this.viewCache;
    if (hashMap != null) {
      hashMap.clear();
    }
  }

  public void onDestroyView() {
    super.onDestroyView();
    HashMap hashMap = this.viewCache;
    if (hashMap != null) {
      hashMap.clear();
    }
  }

  public final void onViewCreated(View view, Bundle bundle) {
    Intrinsics.checkNotNullParameter(view, "view");
    super.onViewCreated(view, bundle);
    RecyclerView rv_records = (RecyclerView) findViewCached(R.id.rv_records);
    Intrinsics.checkNotNullExpressionValue(rv_records, "rv_records");
    getContext();
    // Orientation 1 is LinearLayoutManager.VERTICAL, and items are not reversed.
    rv_records.setLayoutManager(new LinearLayoutManager(getContext(), 1, false));
    // The empty adapter lets the list draw before the first records arrive.
    this.recordsAdapter = new RewardedRecordAdapter(kotlin.collections.CollectionsKt.emptyList());
    RecyclerView rv_records2 = (RecyclerView) findViewCached(R.id.rv_records);
    Intrinsics.checkNotNullExpressionValue(rv_records2, "rv_records");
    rv_records2.setAdapter(this.recordsAdapter);
    ((RedeemRewardedViewModel) this.viewModel.getValue()).rewardedRecords.observe(getViewLifecycleOwner(), new RecordsObserver<>(this));
  }

  public View findViewCached(int i) {
    if (this.viewCache == null) {
      this.viewCache = new HashMap();
    }
    HashMap hashMap = this.viewCache;
    View view = hashMap != null ? (View) hashMap.get(i) : null;
    if (view == null) {
      View view2 = getView();
      if (view2 == null) {
        // When the fragment has no view yet, null is returned and nothing is cached.
        return null;
      }
      view = view2.findViewById(i);
      // A null lookup result is stored as well, but reading null counts as a miss, so that id is
      // searched again on the next call.
      hashMap.put(i, view);
    }
    return view;
  }

  public RecordsFragment() {
    // Supplies the view model factory of this fragment
    final class ViewModelOwnerProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
      @Override
      public Object invoke() {
        BaseFragment fragment = RecordsFragment.this;
        return fragment.getViewModelFactory();
      }

      public ViewModelOwnerProvider() {
        super(0);
      }
    }
    this.viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(RedeemRewardedViewModel.class), new ViewModelStoreSupplier(1, this), new ViewModelOwnerProvider());
  }

  static {
    DEFAULT_TYPE = 0;
  }
}
