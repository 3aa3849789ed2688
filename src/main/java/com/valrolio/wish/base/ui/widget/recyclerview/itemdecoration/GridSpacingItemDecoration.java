/*
 * Item decoration that gives each cell of a grid with spanCount columns left, right, top and
 * bottom offsets so columns are evenly spaced. The column is the adapter position modulo
 * spanCount, which matches the layout only when every item spans one column.
 */
package com.valrolio.wish.base.ui.widget.recyclerview.itemdecoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Even spacing for a grid of spanCount columns: hSpace between columns, vSpace between rows, and
 * the same spacing around the grid when includeEdge is set.
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private final int spanCount;
    private final int hSpace;
    private final int vSpace;
    private final boolean includeEdge;

    public GridSpacingItemDecoration(int spanCount, int hSpace, int vSpace, boolean includeEdge) {
        this.spanCount = spanCount;
        this.hSpace = hSpace;
        this.vSpace = vSpace;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int column = position % spanCount;
        if (includeEdge) {
            // e.g. with spanCount 3 and hSpace 30, the columns get (left, right) of (30,10),
            // (20,20) and (10,30). Both edges and every gap are then 30.
            outRect.left = hSpace - column * hSpace / spanCount;
            outRect.right = (column + 1) * hSpace / spanCount;
            if (position < spanCount) {
                outRect.top = vSpace;
            }
            outRect.bottom = vSpace;
        } else {
            // For the same numbers this gives (0,20), (10,10) and (20,0): gaps of 30 between
            // columns and nothing at the outer edges.
            outRect.left = column * hSpace / spanCount;
            outRect.right = hSpace - (column + 1) * hSpace / spanCount;
            // Only rows after the first get vSpace above, so vertical space sits only between
            // rows.
            if (position >= spanCount) {
                outRect.top = vSpace;
            }
        }
    }
}
