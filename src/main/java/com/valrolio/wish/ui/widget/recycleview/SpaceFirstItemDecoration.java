/*
 * Gives every laid-out item the leading space, the first one included, by calling setLeadingSpace
 * from SpaceItemDecoration.
 */
package com.valrolio.wish.ui.widget.recycleview;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Like SpaceItemDecoration, but the first item gets the space before it too.
 */
public class SpaceFirstItemDecoration extends SpaceItemDecoration {

    public SpaceFirstItemDecoration(int space) {
        super(space);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Items without an adapter position get no offset. Unlike the parent class, position 0
        // gets the space as well, so three items get three gaps.
        if (parent.getChildAdapterPosition(view) != RecyclerView.NO_POSITION) {
            setLeadingSpace(outRect, parent);
        }
    }
}
