package com.valrolio.wish.base.ui.widget.recyclerview;

import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Row holder of a SimpleRecyclerAdapter. Child views registered with addClickViewId report their
 * clicks to the adapter's OnItemChildClickListener together with the row's position.
 */
public abstract class AbstractViewHolder<T> extends BaseViewHolder {

    /**
     * Each id is kept once, in the order it was added.
     */
    private final List<Integer> clickViewIds = new ArrayList<>();

    public AbstractViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void bind(T item);

    /**
     * Call from the holder's constructor. The adapter attaches listeners right after creating the
     * holder, and ids added later get none.
     */
    protected void addClickViewId(int viewId) {
        if (!clickViewIds.contains(viewId)) {
            clickViewIds.add(viewId);
        }
    }

    /**
     * Package-private so that only SimpleRecyclerAdapter reads the list.
     */
    List<Integer> getClickViewIds() {
        return clickViewIds;
    }
}
