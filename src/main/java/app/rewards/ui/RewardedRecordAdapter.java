/*
 * RecyclerView adapter showing a header row followed by one row per rewarded record, each with
 * date, type and reward text. getItemCount adds one for the header, and getItemViewType marks
 * position 0 as type 0. onCreateViewHolder inflates the layout that matches the type, and
 * onBindViewHolder shifts the position back by one to index the list. Rows alternate a selected
 * state by index, and a record whose three fields all equal the localized no-data text is shown
 * fully selected.
 */
package app.rewards.ui;

import com.miderex.vpnmaster.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.miderex.vpnmaster.AppApplication;
import com.miderex.vpnmaster.activities.model.RewardedRecord;

import app.ads2.LocaleHelper;
import app.vpn.BaseApp;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class RewardedRecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<RewardedRecord.Record> records;
    public Context context;

    @Override
    public int getItemCount() {
        // A null list still yields 1, so the header row always shows; three records give 4 rows.
        int count = 0;
        if (this.records != null) {
            List<RewardedRecord.Record> list = this.records;
            if (list != null) {
                count = list.size();
            }
        }

        return count + 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // viewType 0 gets the title layout and an EmptyViewHolder, and any other value gets the
        // record layout and a RecordViewHolder. The casts in onBindViewHolder rely on this
        // pairing.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(viewType != 0 ? R.layout.item_rewarded_record : R.layout.item_rewarded_record_title, parent, false);
        RecyclerView.ViewHolder holder;
        if (viewType != 0) {
            Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
            holder = new RewardedRecordAdapter.RecordViewHolder(itemView);
        } else {
            Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
            holder = new RewardedRecordAdapter.EmptyViewHolder(itemView);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        if (this.getItemViewType(position) != 0) {
            RewardedRecordAdapter.RecordViewHolder recordViewHolder = (RewardedRecordAdapter.RecordViewHolder) holder;
            TextView textView = recordViewHolder.getDateView();
            Intrinsics.checkNotNullExpressionValue(textView, "tvRecordDate");
            // Position 0 is the header, so position 3 maps to list index 2. Odd indexes are
            // selected, which gives alternating rows. Because this runs on every bind, a recycled
            // view loses any selection left by the no-data case.
            int realPosition = position - 1;
            textView.setSelected(realPosition % 2 != 0);
            textView = recordViewHolder.getTypeView();
            Intrinsics.checkNotNullExpressionValue(textView, "tvRecordType");
            textView.setSelected(realPosition % 2 != 0);
            textView = recordViewHolder.getRewardView();
            Intrinsics.checkNotNullExpressionValue(textView, "tvRecordReward");
            textView.setSelected(realPosition % 2 != 0);
            if (this.records != null) {
                // getOrNull returns null past the end of the list, so such an index binds no text
                // instead of throwing.
                RewardedRecord.Record record = CollectionsKt.getOrNull(this.records, realPosition);
                if (record != null) {
                    String noData = record.getRewardTime();
                    String type = record.getRewardReason();
                    String reward = record.getRewardContent();
                    // BaseApp.context must be set, or checkNotNull throws. The localized context
                    // is built from it and AppApplication.currentLanguage on the first record
                    // bind, then reused while this.context stays set.
                    Context context = BaseApp.context;
                    Intrinsics.checkNotNull(context);
                    if (this.context == null) {
                        AppApplication.Companion companion = AppApplication.Companion;
                        this.context = LocaleHelper.createLocalizedContext(context, AppApplication.currentLanguage);
                    }

                    Context localizedContext = this.context;
                    Intrinsics.checkNotNull(localizedContext);
                    String noData1 = localizedContext.getResources().getString(R.string.invitation_no_data);
                    Intrinsics.checkNotNullExpressionValue(noData1, "getMyContext(VpnApplicat…tring.invitation_no_data)");
                    // A placeholder record is recognized only when date, type and reward all equal
                    // the localized no-data text. All three views are then selected, whatever the
                    // row parity.
                    if (Intrinsics.areEqual(noData, noData1) && Intrinsics.areEqual(type, noData1) && Intrinsics.areEqual(reward, noData1)) {
                        textView = recordViewHolder.getDateView();
                        Intrinsics.checkNotNullExpressionValue(textView, "tvRecordDate");
                        textView.setSelected(true);
                        textView = recordViewHolder.getTypeView();
                        Intrinsics.checkNotNullExpressionValue(textView, "tvRecordType");
                        textView.setSelected(true);
                        textView = recordViewHolder.getRewardView();
                        Intrinsics.checkNotNullExpressionValue(textView, "tvRecordReward");
                        textView.setSelected(true);
                    }

                    textView = recordViewHolder.getDateView();
                    Intrinsics.checkNotNullExpressionValue(textView, "tvRecordDate");
                    textView.setText(noData);
                    textView = recordViewHolder.getTypeView();
                    Intrinsics.checkNotNullExpressionValue(textView, "tvRecordType");
                    textView.setText(type);
                    textView = recordViewHolder.getRewardView();
                    Intrinsics.checkNotNullExpressionValue(textView, "tvRecordReward");
                    textView.setText(reward);
                }
            }
        } else {
            // The header row has no data to bind.
            RewardedRecordAdapter.EmptyViewHolder emptyViewHolder = (RewardedRecordAdapter.EmptyViewHolder) holder;
        }

    }

    // The first row is the header, all others are records
    @Override
    public int getItemViewType(int position) {
        return position == 0 ? 0 : 1;
    }

    /**
     * The list is kept by reference and may be null, in which case only the header shows.
     */
    public RewardedRecordAdapter(List<RewardedRecord.Record> records) {
        this.records = records;
    }

    /**
     * Holder for the header row; it binds no views.
     */
    public final class EmptyViewHolder extends RecyclerView.ViewHolder {
        public EmptyViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
        }
    }

    /**
     * Holder for a record row; it looks up its three TextViews once, when created.
     */
    public final class RecordViewHolder extends RecyclerView.ViewHolder {
        public final TextView dateView;
        public final TextView rewardView;
        public final TextView typeView;

        public final TextView getDateView() {
            return this.dateView;
        }

        public final TextView getRewardView() {
            return this.rewardView;
        }

        public final TextView getTypeView() {
            return this.typeView;
        }

        public RecordViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            this.dateView = (TextView) itemView.findViewById(R.id.tv_record_date);
            this.typeView = (TextView) itemView.findViewById(R.id.tv_record_type);
            this.rewardView = (TextView) itemView.findViewById(R.id.tv_record_reward);
        }
    }
}
