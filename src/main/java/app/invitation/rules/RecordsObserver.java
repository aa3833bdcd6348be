package app.invitation.rules;

import androidx.recyclerview.widget.RecyclerView;

import app.rewards.ui.RewardedRecordAdapter;

import com.miderex.vpnmaster.R;

import d2.v.b.j;

import java.util.List;

import y1.q.b0;

/**
 * Receives each records list and pushes it into the fragment's RecyclerView adapter.
 */
public final class RecordsObserver<T> implements b0 {
  public final RecordsFragment fragment;

  @Override
  public void a(Object obj) {
    List it = (List) obj;
    RecordsFragment fragment2 = this.fragment;
    RewardedRecordAdapter rewardedRecordAdapter = fragment2.recordsAdapter;
    // With no adapter present, builds one from this list and attaches it to rv_records instead of
    // updating.
    if (rewardedRecordAdapter == null) {
      fragment2.recordsAdapter = new RewardedRecordAdapter(it);
      RecyclerView rv_records = (RecyclerView) this.fragment.findViewCached(R.id.rv_records);
      j.d(rv_records, "rv_records");
      rv_records.setAdapter(this.fragment.recordsAdapter);
      return;
    }
    j.d(it, "it");
    j.e(it, "newData");
    // The existing adapter is kept on the RecyclerView; only its records list is swapped before
    // a_3.b() is called.
    rewardedRecordAdapter.records = it;
    rewardedRecordAdapter.a_3.b();
  }

  public RecordsObserver(RecordsFragment recordsFragment) {
    this.fragment = recordsFragment;
  }
}
