/*
 * Item decoration for a StaggeredGridLayoutManager that spaces items by their span index rather
 * than their position, because staggered items need not fill columns in order. Each item that is
 * not full-span gets a left and right share of space, so edges and gaps all equal space. It also
 * gets space below, and space above when its position is among the first spanCount.
 */
package com.valrolio.wish.base.ui.widget.recyclerview.itemdecoration;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * Spacing for a StaggeredGridLayoutManager with spanCount columns: space around and between the
 * columns and below every item, plus above the first row. Full-span items get no side spacing.
 */
public class StaggeredDividerItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;
    private final int spanCount;

    public StaggeredDividerItemDecoration(Context context, int space, int spanCount) {
        this.space = space;
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (!(lp instanceof StaggeredGridLayoutManager.LayoutParams)) {
            return;
        }
        StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) lp;
        // Full-span items keep zero offsets on every side.
        if (params.isFullSpan()) {
            return;
        }
        // The span index is the column the layout manager placed the item in. With space 24 and
        // spanCount 2, column 0 gets left 24 and right 12, and column 1 gets left 12 and right 24,
        // so the middle gap is 24.
        int spanIndex = params.getSpanIndex();
        outRect.left = space - spanIndex * space / spanCount;
        outRect.right = (spanIndex + 1) * space / spanCount;
        // Positions 0 to spanCount − 1 get space above, forming the top edge. Later items rely on
        // the bottom space of the item above them.
        if (position < spanCount) {
            outRect.top = space;
        }
        outRect.bottom = space;
    }
}
