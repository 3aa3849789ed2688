package com.valrolio.wish.presenter;

import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.valrolio.wish.base.ui.widget.recyclerview.SimpleRecyclerAdapter;
import com.valrolio.wish.net.model.IDataList;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.c.j_2;
import com.scwang.smartrefresh.layout.g.c_2;

public class RefreshListPresenter implements c_2, com.scwang.smartrefresh.layout.g.a {

	protected SmartRefreshLayout refreshLayout;

	protected String nextPage;
	protected SimpleRecyclerAdapter adapter;
	protected ListRequestCallback requestCallback;
	protected boolean hasMore = false;

	public RefreshListPresenter(RecyclerView recyclerView, SmartRefreshLayout refreshLayout) {
		this.refreshLayout = refreshLayout;
		if (this.refreshLayout != null) {
			// Registers this presenter as both refresh and load-more listener on the layout.
			this.refreshLayout.a((c_2) this);
			this.refreshLayout.a((com.scwang.smartrefresh.layout.g.a) this);
			// Load-more starts disabled, since hasMore is false until data arrives.
			this.refreshLayout.d_5(hasMore);
		}
	}

	private boolean isFirstPage() {
		// Returns true when nextPage is anything other than "1".
		return !"1".equals(nextPage);
	}

	public void setRequestCallback(ListRequestCallback requestCallback) {
		this.requestCallback = requestCallback;
	}


	@Override
	public void b(j_2 refreshLayout) {
		refresh();
	}

	public boolean isEmpty() {
		return adapter == null || adapter.p() == 0;
	}

	public void setAdapter(SimpleRecyclerAdapter adapter){
		this.adapter = adapter;
	}

	public void finishLoading() {
		if (refreshLayout != null) {
			// Ends both the refresh and load-more animations without changing the load-more state.
			refreshLayout.g(true);
			refreshLayout.f(true);
		}
	}

	public void onDataLoaded(IDataList list) {
		// This local shadows the field; the field only changes later in onLoadFinished.
		String nextPage = null;
		if (list != null) {
			hasMore = list.hasMore();
			nextPage = list.getNext();
			if (adapter != null) {
				if (isFirstPage()) {
					adapter.a(list.getList());
				} else {
					adapter.a(list.getList());
				}
			}
		} else {
			// A null result stops further load-more.
			hasMore = false;
		}
		// Always called, so the indicators stop even when list is null.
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
			refreshLayout.g(true);
			refreshLayout.f(true);
			// Enables or disables load-more according to the last result.
			refreshLayout.d_5(hasMore);
		}

		// An empty or null next page keeps the previous nextPage, so a failed load can be retried.
		if (!TextUtils.isEmpty(next)) {
			this.nextPage = next;
		}
	}

	@Override
	public void a(j_2 refreshLayout) {
		if (requestCallback != null) {
			// Load-more requests the page stored from the last successful result, without a full
			// refresh.
			requestCallback.doRequest(nextPage, false);
		}
	}

	public static interface ListRequestCallback {
		void doRequest(String pageIndex, boolean fullRefresh);
	}
}
