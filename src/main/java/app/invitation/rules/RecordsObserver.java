/*
 * LiveData observer that pushes each rewarded records list into the RecordsFragment. It builds and
 * attaches an adapter when the fragment has none, and otherwise updates the existing one.
 */
package app.invitation.rules;

import androidx.recyclerview.widget.RecyclerView;

import app.rewards.ui.RewardedRecordAdapter;

import com.miderex.vpnmaster.R;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import androidx.lifecycle.Observer;

public final class RecordsObserver<T> implements Observer {
  public final RecordsFragment fragment;

  @Override
  public void onChanged(Object obj) {
    List it = (List) obj;
    RecordsFragment fragment2 = this.fragment;
    RewardedRecordAdapter rewardedRecordAdapter = fragment2.recordsAdapter;
    if (rewardedRecordAdapter == null) {
      // With no adapter yet, a new one wraps the list and replaces the RecyclerView's adapter.
      fragment2.recordsAdapter = new RewardedRecordAdapter(it);
      RecyclerView rv_records = (RecyclerView) this.fragment.findViewCached(R.id.rv_records);
      Intrinsics.checkNotNullExpressionValue(rv_records, "rv_records");
      rv_records.setAdapter(this.fragment.recordsAdapter);
      return;
    }
    // A null list fails this check and throws before it reaches the adapter.
    Intrinsics.checkNotNullExpressionValue(it, "it");
    Intrinsics.checkNotNullParameter(it, "newData");
    // The existing adapter is kept on the RecyclerView; only its records list is swapped before
    // the adapter is told that its data set changed.
    rewardedRecordAdapter.records = it;
    rewardedRecordAdapter.notifyDataSetChanged();
  }

  public RecordsObserver(RecordsFragment recordsFragment) {
    this.fragment = recordsFragment;
  }
}
