/*
 * Adds a fixed gap between neighbouring items of a RecyclerView. getItemOffsets gives the gap to
 * every item after the first. setLeadingSpace puts it on the left edge for a horizontal
 * LinearLayoutManager and on the top edge otherwise.
 */
package com.valrolio.wish.ui.widget.recycleview;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Puts space between the items of a linear list, along the list's orientation.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * In pixels; callers convert from dp first, e.g. AppUtils.dpToPx(10).
     */
    protected final int space;

    public SpaceItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // An item without an adapter position gets no offset.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        // Position 0 gets nothing, so a list of three items has two gaps.
        if (position > 0) {
            setLeadingSpace(outRect, parent);
        }
    }

    protected void setLeadingSpace(Rect outRect, RecyclerView parent) {
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        // A vertical list or any layout manager that is not a LinearLayoutManager gets the gap on
        // top.
        if (manager instanceof LinearLayoutManager
                && ((LinearLayoutManager) manager).getOrientation() == RecyclerView.HORIZONTAL) {
            outRect.left = space;
        } else {
            outRect.top = space;
        }
    }
}
