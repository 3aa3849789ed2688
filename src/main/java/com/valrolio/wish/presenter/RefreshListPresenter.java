/*
 * Drives a paged list shown in a SmartRefreshLayout. Refresh and load-more gestures become
 * doRequest calls on the ListRequestCallback, and the caller passes each response to onDataLoaded.
 * That method replaces or appends the adapter data, then hands the next page token to
 * onLoadFinished. onLoadFinished stops both indicators, enables load-more only when the response
 * said more remain, and stores the token for the next request. The nextPage field is the state
 * shared across these calls.
 */
package com.valrolio.wish.presenter;

import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.valrolio.wish.base.ui.widget.recyclerview.SimpleRecyclerAdapter;
import com.valrolio.wish.net.model.IDataList;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public class RefreshListPresenter implements OnRefreshListener, OnLoadMoreListener {

	protected SmartRefreshLayout refreshLayout;

	/**
	 * Page token for the next request: "1" after a refresh, then the value of the last response's
	 * getNext.
	 */
	protected String nextPage;
	protected SimpleRecyclerAdapter adapter;
	protected ListRequestCallback requestCallback;
	protected boolean hasMore = false;

	/**
	 * Registers itself for both gestures and starts with load-more off, because hasMore stays
	 * false until a response arrives.
	 */
	public RefreshListPresenter(RecyclerView recyclerView, SmartRefreshLayout refreshLayout) {
		this.refreshLayout = refreshLayout;
		if (this.refreshLayout != null) {
			this.refreshLayout.setOnRefreshListener(this);
			this.refreshLayout.setOnLoadMoreListener(this);
			this.refreshLayout.setEnableLoadMore(hasMore);
		}
	}

	private boolean isFirstPage() {
		// Returns true when nextPage is "1".
		return "1".equals(nextPage);
	}

	public void setRequestCallback(ListRequestCallback requestCallback) {
		this.requestCallback = requestCallback;
	}


	@Override
	public void onRefresh(RefreshLayout refreshLayout) {
		refresh();
	}

	public boolean isEmpty() {
		return adapter == null || adapter.getData().size() == 0;
	}

	public void setAdapter(SimpleRecyclerAdapter adapter){
		this.adapter = adapter;
	}

	/**
	 * Stops both indicators without touching hasMore or nextPage, so a later load-more asks for
	 * the same page again.
	 */
	public void finishLoading() {
		if (refreshLayout != null) {
			refreshLayout.finishRefresh(true);
			refreshLayout.finishLoadMore(true);
		}
	}

	/**
	 * The local nextPage hides the field, so isFirstPage still sees the page that was just
	 * requested. Trace: refresh sets the field to "1"; the response has page 1, so getNext gives
	 * "2"; the adapter data is replaced; then onLoadFinished stores "2". A null list turns
	 * load-more off and leaves the field as it was.
	 */
	public void onDataLoaded(IDataList list) {
		String nextPage = null;
		if (list != null) {
			hasMore = list.hasMore();
			nextPage = list.getNext();
			if (adapter != null) {
				if (isFirstPage()) {
					adapter.setNewInstance(list.getList());
				} else {
					adapter.addData(list.getList());
				}
			}
		} else {
			hasMore = false;
		}
		onLoadFinished(nextPage);
	}

	public void refresh() {
		nextPage = "1";
		if (requestCallback != null) {
			requestCallback.doRequest(nextPage, true);
		}
	}

	public void onLoadFinished(String next) {
		if (refreshLayout != null) {
			refreshLayout.finishRefresh(true);
			refreshLayout.finishLoadMore(true);
			refreshLayout.setEnableLoadMore(hasMore);
		}

		// An empty or null token keeps the previous value, so after a null list the same page is
		// requested again.
		if (!TextUtils.isEmpty(next)) {
			this.nextPage = next;
		}
	}

	@Override
	public void onLoadMore(RefreshLayout refreshLayout) {
		if (requestCallback != null) {
			requestCallback.doRequest(nextPage, false);
		}
	}

	public static interface ListRequestCallback {
		void doRequest(String pageIndex, boolean fullRefresh);
	}
}
