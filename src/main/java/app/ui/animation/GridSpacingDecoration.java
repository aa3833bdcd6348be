/*
 * Gives each RecyclerView child offsets for a four-column grid, splitting one spacing value
 * between neighbouring columns so the gaps look even. Only the second constructor argument, the
 * spacing, is kept.
 */
package app.ui.animation;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    public final int spacing;

    public GridSpacingDecoration(int i, int i2, boolean z) {
        spacing = i2;
    }

    @Override
    public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        RecyclerView.ViewHolder holder;
        Intrinsics.checkNotNullParameter(rect, "outRect");
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(recyclerView, "parent");
        Intrinsics.checkNotNullParameter(state, "state");
        int position;
        if ((holder = recyclerView.getChildViewHolder(view)) != null){
            position = holder.getAbsoluteAdapterPosition();
        } else {
            // With -1, Java's remainder gives col -1, so left becomes spacing plus a quarter, and
            // the item also counts as first-row.
            position = -1;
        }
        // Four items per row
        int col = position % 4 ;
        // For spacing 40: column 0 gets left 40 and right 10, column 3 gets left 10 and right 40;
        // integer division truncates.
        rect.left = spacing - col * spacing / 4;
        rect.right = (col + 1) * spacing / 4;
        // Only positions 0 to 3 get a top gap; lower rows are separated by the bottom offset of
        // the row above.
        if (position < 4) {
            rect.top = spacing;
        }

        // Bottom is three quarters of spacing, e.g. 30 for spacing 40.
        rect.bottom = spacing - 1 * spacing / 4;
    }
}
