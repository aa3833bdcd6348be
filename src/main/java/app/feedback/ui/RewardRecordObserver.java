/*
 * Shows the first reward record of a successful RewardedRecord in EnterCodeFragment. The record
 * list is sorted with a SortComparator built with 17, and the element at index 0 is taken. Its
 * time, reason and content each go into their own TextView, which is marked selected before its
 * text is set. A null or unsuccessful result, a null or empty list, or a null field leaves the
 * matching views as they were.
 */
package app.feedback.ui;

import android.widget.TextView;

import androidx.lifecycle.Observer;

import unnamed.SortComparator;

import com.miderex.vpnmaster.R;
import com.miderex.vpnmaster.activities.model.RewardedRecord;
import com.miderex.vpnmaster.slider.ui.fragment.EnterCodeFragment;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import kotlin.collections.CollectionsKt;

public final class RewardRecordObserver<T> implements Observer<RewardedRecord> {
    public final EnterCodeFragment fragment;

    public RewardRecordObserver(EnterCodeFragment enterCodeFragment) {
        this.fragment = enterCodeFragment;
    }

    @Override
    public final void onChanged(RewardedRecord rewardedRecord) {
        // Null or unsuccessful results are ignored entirely, so any record text shown earlier
        // stays on screen.
        if (rewardedRecord != null && rewardedRecord.isSuccess()) {
            List records = rewardedRecord.getRecords();
            List sortedRecords;
            String rewardTime;
            String rewardReason;
            String rewardContent;
            if (records != null) {
                // sortedWith returns a sorted copy, leaving the list held by rewardedRecord in its
                // original order.
                sortedRecords = CollectionsKt.sortedWith(records, new SortComparator<>(17));
            } else {
                sortedRecords = null;
            }
            if (sortedRecords != null) {
                // getOrNull yields null for an empty list, so an empty list updates nothing
                // instead of throwing.
                RewardedRecord.Record record = (RewardedRecord.Record) CollectionsKt.getOrNull(sortedRecords, 0);
                // Each field is checked on its own: for example, a record with a time but no
                // reason sets only the date view.
                if (!(record == null || (rewardTime = record.getRewardTime()) == null)) {
                    TextView textView = (TextView) this.fragment.findCachedView(R.id.tv_record_date);
                    Intrinsics.checkNotNullExpressionValue(textView, "tv_record_date");
                    textView.setSelected(true);
                    TextView textView2 = (TextView) this.fragment.findCachedView(R.id.tv_record_date);
                    Intrinsics.checkNotNullExpressionValue(textView2, "tv_record_date");
                    textView2.setText(rewardTime);
                }
            }
            if (sortedRecords != null) {
                // The first record is fetched again for each field; all three blocks read index 0
                // of the same sorted list.
                RewardedRecord.Record record2 = (RewardedRecord.Record) CollectionsKt.getOrNull(sortedRecords, 0);
                if (!(record2 == null || (rewardReason = record2.getRewardReason()) == null)) {
                    TextView textView3 = (TextView) this.fragment.findCachedView(R.id.tv_record_type);
                    Intrinsics.checkNotNullExpressionValue(textView3, "tv_record_type");
                    textView3.setSelected(true);
                    TextView textView4 = (TextView) this.fragment.findCachedView(R.id.tv_record_type);
                    Intrinsics.checkNotNullExpressionValue(textView4, "tv_record_type");
                    textView4.setText(rewardReason);
                }
            }
            if (sortedRecords != null) {
                RewardedRecord.Record record3 = (RewardedRecord.Record) CollectionsKt.getOrNull(sortedRecords, 0);
                if (!(record3 == null || (rewardContent = record3.getRewardContent()) == null)) {
                    TextView textView5 = (TextView) this.fragment.findCachedView(R.id.tv_record_reward);
                    Intrinsics.checkNotNullExpressionValue(textView5, "tv_record_reward");
                    textView5.setSelected(true);
                    TextView textView6 = (TextView) this.fragment.findCachedView(R.id.tv_record_reward);
                    Intrinsics.checkNotNullExpressionValue(textView6, "tv_record_reward");
                    textView6.setText(rewardContent);
                }
            }
        }
    }
}
