package com.valrolio.wish.base.ui.widget.ptr.loadmore;

/**
 * Told when the list has reached its end and the next page should be requested.
 */
public interface LoadMoreListener {
    /**
     * Receives the footer that made the request.
     */
    void onLoadMore(LoadMoreView loadMoreView);
}
