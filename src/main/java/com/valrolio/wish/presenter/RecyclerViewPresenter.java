/*
 * Turns pull-to-refresh and load-more events into RequestCallback calls. A refresh resets the page
 * index to "1" and asks for a full reload, while load-more asks for the current page index without
 * a full reload.
 */
package com.valrolio.wish.presenter;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.valrolio.wish.base.ui.widget.ptr.loadmore.LoadMoreListener;
import com.valrolio.wish.base.ui.widget.ptr.loadmore.LoadMoreView;

public class RecyclerViewPresenter implements SwipeRefreshLayout.OnRefreshListener, LoadMoreListener {

	protected RequestCallback callback;

	/**
	 * Page sent with each request; refresh resets it to "1", and onLoadMore sends whatever it
	 * holds, which is null before the first refresh.
	 */
	protected String pageIndex;

	@Override
	public void onLoadMore(LoadMoreView loadMoreView) {
		if (callback != null) {
			callback.doRequest(pageIndex, false);
		}
	}

	@Override
	public void onRefresh() {
		refresh();
	}

	public void refresh() {
		pageIndex = "1";
		if (callback != null) {
			callback.doRequest(pageIndex, true);
		}
	}

	public static interface RequestCallback {
		void doRequest(String pageIndex, boolean fullRefresh);
	}

}
