package com.valrolio.wish.ui.widget.banner;

import android.view.View;

import androidx.annotation.Nullable;

public interface BannerCallback<V extends View, M> {

    /**
     * bind the item data and view
     * @param itemView item's view
     * @param item data object
     * @param position cur position
     */
    void bindItem(V itemView, M item, int position);

    /**
     * item is null when the objects list is shorter than the view list.
     */
    void onItemClick(V itemView, @Nullable M item, int position);

}
