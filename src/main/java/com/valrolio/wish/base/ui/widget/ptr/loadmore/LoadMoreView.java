package com.valrolio.wish.base.ui.widget.ptr.loadmore;

/**
 * The load-more footer that asked a LoadMoreListener for the next page.
 */
public interface LoadMoreView {
}
