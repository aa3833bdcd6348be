/*
 * Fills a RecyclerView of subscription prices from Play Billing SkuDetails, one row per product
 * followed by a single blank spacer row. Binding recognizes three product ids (yearly, six-month,
 * monthly) and writes a title, description and price, plus a struck-through regular price when an
 * introductory price exists and otherwise a per-day price. Tapping a row stores its SkuDetails in
 * selectedSku and updates the selected state of the visible rows through the RecyclerView the
 * adapter was given.
 */
package pay.ui.price;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.SkuDetails;
import com.miderex.vpnmaster.R;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public final class PriceListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used only to reach the currently attached holders when the selection changes.
     */
    public final RecyclerView recyclerView;

    /**
     * Row order follows this list: positions 0 to size-1 are products and position size is the
     * spacer.
     */
    public List<SkuDetails> skuList;

    /**
     * Null until a row is tapped; the monthly row looks selected at bind time but binding does not
     * set this.
     */
    public SkuDetails selectedSku;

    public PriceListAdapter(List<SkuDetails> priceList, RecyclerView recyclerView) {
        this.skuList = priceList;
        this.recyclerView = recyclerView;
    }

    @Override
 public int getItemCount() {
        // Example: three products give four items, the fourth being the spacer.
        return this.skuList.size() + 1;
    }

    // the extra last position is a spacer
    @Override
 public int getItemViewType(int position) {
        // Type 1 is the spacer and 0 a product row; onCreateViewHolder branches on these values.
        return position == this.skuList.size() ? 1 : 0;
    }

    @Override
    public  void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        String productId;
        // Skips the spacer position and any holder that is not a price row; a null product id
        // binds nothing.
        if (position < this.skuList.size() && (holder instanceof PriceViewHolder)) {
            SkuDetails skuDetail = this.skuList.get(position);
            if ((productId = skuDetail.getSku()) != null) {
                // The string hash picks a branch and equals confirms it; an unknown id returns at
                // once and leaves the recycled row's views as they were.
                switch (productId.hashCode()) {
                    case -1277451566:
                        if (productId.equals("vpnmaster_vipserver_yearly")) {
                            TextView tvExpression = ((PriceViewHolder) holder).expressionText;
                            View view = ((PriceViewHolder) holder).itemView;
                            tvExpression.setText(view.getContext().getString(R.string.vip_desc_year));
                            TextView tvName = ((PriceViewHolder) holder).nameText;
                            tvName.setText("Yearly");
                            // With an introductory price the row shows it with a "/Y" suffix and
                            // strikes through the regular price; the per-day text is not set in
                            // this branch.
                            if (!TextUtils.isEmpty(skuDetail.getIntroductoryPrice())) {
                                TextView tvPrice = ((PriceViewHolder) holder).priceText;
                                tvPrice.setText(skuDetail.getIntroductoryPrice() + "/Y");
                                TextView tvOrignalPrice = ((PriceViewHolder) holder).originalPriceText;
                                tvOrignalPrice.setText(skuDetail.getPrice());
                                TextView tvOrignalPrice2 = ((PriceViewHolder) holder).originalPriceText;
                                tvOrignalPrice2.setVisibility(0);
                                TextView tvOrignalPrice3 = ((PriceViewHolder) holder).originalPriceText;
                                TextPaint textPaint = tvOrignalPrice3.getPaint();
                                // 16 is Paint.STRIKE_THRU_TEXT_FLAG; setFlags replaces the paint's
                                // whole flag set rather than adding to it.
                                textPaint.setFlags(16);
                            } else {
                                TextView tvPrice2 = ((PriceViewHolder) holder).priceText;
                                tvPrice2.setText(skuDetail.getPrice());
                                TextView tvDayPrice2 = ((PriceViewHolder) holder).dayPriceText;
                                StringBuilder sb2 = new StringBuilder();
                                Locale locale2 = Locale.ENGLISH;
                                // price in micros spread over the days of the period
                                Float f2 = 3.6E8f;
                                // 3.6E8 is 360 days times 1,000,000 micros, so 35,990,000 micros
                                // gives 0.09997, shown as "0.100/day"; the figure carries no
                                // currency symbol.
                                f2 = skuDetail.getPriceAmountMicros() / f2;
                                Object[] args3 = {f2};
                                // Locale.ENGLISH keeps a dot as the decimal separator whatever the
                                // device locale.
                                String format4 = String.format(locale2, "%.3f", Arrays.copyOf(args3, args3.length));
                                sb2.append(format4);
                                sb2.append("/day");
                                tvDayPrice2.setText(sb2.toString());
                            }
                            return;
                        }
                        return;
                    case -1167049377:
                        if (productId.equals("vpnmaster_vipserver_6monthly")) {
                            TextView tvExpression2 = ((PriceViewHolder) holder).expressionText;
                            View view3 = ((PriceViewHolder) holder).itemView;
                            tvExpression2.setText(view3.getContext().getString(R.string.vip_desc_6months));
                            TextView tvName2 = ((PriceViewHolder) holder).nameText;
                            tvName2.setText("6 Month");
                            if (!TextUtils.isEmpty(skuDetail.getIntroductoryPrice())) {
                                TextView tvPrice3 = ((PriceViewHolder) holder).priceText;
                                // Same handling as the yearly branch, with a "/6M" suffix.
                                tvPrice3.setText(skuDetail.getIntroductoryPrice() + "/6M");
                                TextView tvOrignalPrice4 = ((PriceViewHolder) holder).originalPriceText;
                                tvOrignalPrice4.setText(skuDetail.getPrice());
                                TextView tvOrignalPrice5 = ((PriceViewHolder) holder).originalPriceText;
                                tvOrignalPrice5.setVisibility(0);
                                TextView tvOrignalPrice6 = ((PriceViewHolder) holder).originalPriceText;
                                TextPaint textPaint2 = tvOrignalPrice6.getPaint();
                                textPaint2.setFlags(16);
                            } else {
                                TextView tvPrice4 = ((PriceViewHolder) holder).priceText;
                                tvPrice4.setText(skuDetail.getPrice());
                                TextView tvDayPrice3 = ((PriceViewHolder) holder).dayPriceText;
                                StringBuilder sb3 = new StringBuilder();
                                Locale locale3 = Locale.ENGLISH;
                                // 1.8E8 spreads micros over 180 days: 19,990,000 micros gives
                                // 0.11106, shown as "0.111/day".
                                Float f3 = 1.8E8f;
                                f3 = skuDetail.getPriceAmountMicros() / f3;
                                Object[] args4 = {f3};
                                String format5 = String.format(locale3, "%.3f", Arrays.copyOf(args4, args4.length));
                                sb3.append(format5);
                                sb3.append("/day");
                                tvDayPrice3.setText(sb3.toString());
                            }

                            return;
                        }
                        return;
                    case 1586917573:
                        if (productId.equals("vpnmaster_vipserver_monthly")) {
                            TextView tvExpression3 = ((PriceViewHolder) holder).expressionText;
                            View view4 = ((PriceViewHolder) holder).itemView;
                            tvExpression3.setText(view4.getContext().getString(R.string.vip_desc_month));
                            TextView tvName3 = ((PriceViewHolder) holder).nameText;
                            tvName3.setText("Monthly");
                            if (!TextUtils.isEmpty(skuDetail.getIntroductoryPrice())) {
                                // The monthly introductory price becomes two lines, for example
                                // "0.99 First M" at 1.1x size and then "then 4.99/M" at 0.8x,
                                // alongside a struck regular price, a per-day figure and the
                                // first-purchase note.
                                String firstPrice2 = skuDetail.getIntroductoryPrice() + " First M";
                                String price2 = "\nthen " + skuDetail.getPrice() + "/M";
                                SpannableStringBuilder spannableStringBuilder2 = new SpannableStringBuilder(firstPrice2);
                                // 17 is SPAN_INCLUSIVE_EXCLUSIVE; the second span starts where the
                                // first ends, at the length of firstPrice2.
                                spannableStringBuilder2.setSpan(new RelativeSizeSpan(1.1f), 0, firstPrice2.length(), 17);
                                spannableStringBuilder2.append(price2);
                                spannableStringBuilder2.setSpan(new RelativeSizeSpan(0.8f), firstPrice2.length(), firstPrice2.length() + price2.length(), 17);
                                TextView tvPrice5 = ((PriceViewHolder) holder).priceText;
                                tvPrice5.setText(spannableStringBuilder2);
                                TextView tvOrignalPrice7 = ((PriceViewHolder) holder).originalPriceText;
                                tvOrignalPrice7.setText(skuDetail.getPrice());
                                TextView tvOrignalPrice8 = ((PriceViewHolder) holder).originalPriceText;
                                tvOrignalPrice8.setVisibility(0);
                                TextView tvOrignalPrice9 = ((PriceViewHolder) holder).originalPriceText;
                                TextPaint textPaint3 = tvOrignalPrice9.getPaint();
                                textPaint3.setFlags(16);
                                TextView tvDayPrice4 = ((PriceViewHolder) holder).dayPriceText;
                                StringBuilder sb4 = new StringBuilder();
                                Locale locale4 = Locale.ENGLISH;
                                Float f4 =3.0E7f;
                                // This per-day figure uses the introductory amount over 30 days:
                                // 990,000 micros gives 0.033, shown as "0.033/day".
                                f4 = skuDetail.getIntroductoryPriceAmountMicros() / f4;
                                Object[] args5 = {f4};
                                String format6 = String.format(locale4, "%.3f", Arrays.copyOf(args5, args5.length));
                                sb4.append(format6);
                                sb4.append("/day");
                                tvDayPrice4.setText(sb4.toString());
                                TextView tvFirstIntroduce3 = ((PriceViewHolder) holder).firstIntroText;
                                // The string resource receives the regular price as its format
                                // argument.
                                String format7 = ((PriceViewHolder) holder).itemView.getResources().getString(R.string.vip_first_purchase_introduce);
                                Object[] args6 = {skuDetail.getPrice()};
                                String format8 = String.format(format7, Arrays.copyOf(args6, args6.length));
                                tvFirstIntroduce3.setText(format8);
                                TextView tvFirstIntroduce4 = ((PriceViewHolder) holder).firstIntroText;
                                tvFirstIntroduce4.setVisibility(0);
                            } else {
                                TextView tvPrice6 = ((PriceViewHolder) holder).priceText;
                                tvPrice6.setText(skuDetail.getPrice());
                                TextView tvDayPrice5 = ((PriceViewHolder) holder).dayPriceText;
                                StringBuilder sb5 = new StringBuilder();
                                Locale locale5 = Locale.ENGLISH;
                                Float f5 = 3.0E7f;
                                f5 = skuDetail.getPriceAmountMicros() / f5;
                                Object[] args7 = {f5};
                                String format9 = String.format(locale5, "%.3f", Arrays.copyOf(args7, args7.length));
                                sb5.append(format9);
                                sb5.append("/day");
                                tvDayPrice5.setText(sb5.toString());
                            }
                            View view5 = ((PriceViewHolder) holder).itemView;
                            // Only the monthly branch sets the selected state while binding, and
                            // it leaves selectedSku untouched.
                            view5.setSelected(true);
                            return;
                        }
                        return;
                    default:
                        return;
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any non-zero type builds the spacer: a plain full-width View whose height is the
        // pay_dialog_price_layout_frame_top_margin dimension in pixels.
        if (viewType != 0) {
            Context context = parent.getContext();
            View view = new View(context);
            int frame = (int) parent.getResources().getDimension(R.dimen.pay_dialog_price_layout_frame_top_margin);
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, frame);
            view.setLayoutParams(lp);
            // The same View is passed twice, so the spacer field and itemView refer to one view.
            return new SpacerViewHolder(view, view);
        }
        RecyclerView.ViewHolder priceViewHolder = new PriceViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_price_vip, parent, false));
        return priceViewHolder;
    }

    /**
     * Looks up the row's six text views once and listens for taps on the whole row.
     */
    public  final class PriceViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final TextView expressionText;
        public final TextView nameText;
        public final TextView priceText;
        public final TextView originalPriceText;
        public final TextView dayPriceText;
        public final TextView firstIntroText;

        public PriceViewHolder(View itemView) {
            super(itemView);
            this.expressionText = (TextView) itemView.findViewById(R.id.tv_vip_expression);
            this.nameText = (TextView) itemView.findViewById(R.id.tv_vip_name);
            this.priceText = (TextView) itemView.findViewById(R.id.tv_vip_price);
            this.originalPriceText = (TextView) itemView.findViewById(R.id.tv_orignal_price);
            this.dayPriceText = (TextView) itemView.findViewById(R.id.tv_vip_day_price);
            this.firstIntroText = (TextView) itemView.findViewById(R.id.tv_first_introduce);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The adapter position indexes skuList directly, because product rows occupy positions
            // 0 to size-1.
            PriceListAdapter.this.selectedSku = PriceListAdapter.this.skuList.get(getAdapterPosition());

            int i = 0;
            int j = PriceListAdapter.this.skuList.size();

            // only the clicked price item stays selected
            while (i < j) {
                // Rows without an attached holder get null here and keep their old state; tapping
                // position 2 of three products deselects 0 and 1 and selects 2.
                RecyclerView.ViewHolder vh = PriceListAdapter.this.recyclerView.findViewHolderForAdapterPosition(i);
                if (vh != null) {
                    View item = vh.itemView;
                    if (item != null) {
                        item.setSelected(i == getAdapterPosition());
                    }
                }
                i++;
            }
        }
    }
}
