/*
 * Holds the blank row that ends the price list; spacer and itemView receive separate arguments.
 */
package pay.ui.price;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class SpacerViewHolder extends RecyclerView.ViewHolder {
    public final View spacer;

    public SpacerViewHolder( View view, View itemView) {
        super(itemView);
        this.spacer = view;
    }
}
