/*
 * Gives each BaseQuickAdapter subclass layout resource id 0 and its own new, empty ArrayList as
 * initial data.
 */
package com.valrolio.wish.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;

public abstract class BaseRecyclerAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {

    public BaseRecyclerAdapter() {
        super(0, new ArrayList<T>());
    }
}
