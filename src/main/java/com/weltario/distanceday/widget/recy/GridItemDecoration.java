/*
 * Item decoration for linear lists that reserves space after every item except the last and paints
 * the divider drawable into that space. getItemOffsets and onDraw share the same size rule and
 * last-item test, so the painted strip matches the gap. With no drawable set, it reserves and
 * draws nothing.
 */
package com.weltario.distanceday.widget.recy;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws a drawable between the items of a list: below each item for a VERTICAL list, to the
 * right of each item for a HORIZONTAL one; nothing after the last item. The divider is the
 * drawable's intrinsic height (or width), at least 1px.
 */
public class GridItemDecoration extends RecyclerView.ItemDecoration {

    private final int orientation;
    private Drawable divider;

    /**
     * The context is not kept; orientation is compared with LinearLayoutManager.VERTICAL, and any
     * other value is treated as horizontal.
     */
    public GridItemDecoration(Context context, int orientation) {
        this.orientation = orientation;
    }

    public void setDrawable(Drawable drawable) {
        divider = drawable;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // The last item gets no gap, so the list ends flush with its final item.
        if (divider == null || isLast(view, parent, state)) {
            outRect.set(0, 0, 0, 0);
        } else if (orientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, size(divider.getIntrinsicHeight()));
        } else {
            outRect.set(0, 0, size(divider.getIntrinsicWidth()), 0);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (divider == null) {
            return;
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (isLast(child, parent, state)) {
                continue;
            }
            if (orientation == LinearLayoutManager.VERTICAL) {
                // The strip starts at the child's bottom edge, inside the gap reserved below it,
                // and spans the child's width; a 2px drawable under a child ending at y=100 covers
                // y 100 to 102.
                int top = child.getBottom();
                divider.setBounds(child.getLeft(), top, child.getRight(), top + size(divider.getIntrinsicHeight()));
            } else {
                int left = child.getRight();
                divider.setBounds(left, child.getTop(), left + size(divider.getIntrinsicWidth()), child.getBottom());
            }
            divider.draw(c);
        }
    }

    private static boolean isLast(View view, RecyclerView parent, RecyclerView.State state) {
        // Compares the position with the adapter's item count, not with the visible children, so
        // only the final data item lacks a divider. A child being removed reports -1 and matches
        // only when the count is 0.
        return parent.getChildAdapterPosition(view) == state.getItemCount() - 1;
    }

    private static int size(int intrinsic) {
        // A drawable with no intrinsic size reports -1, as a plain ColorDrawable does, and this
        // turns it into a 1px line.
        return Math.max(intrinsic, 1);
    }
}
