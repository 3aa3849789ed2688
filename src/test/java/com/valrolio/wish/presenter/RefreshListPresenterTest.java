/*
 * Drives RefreshListPresenter by hand: the request callback records each page request as
 * "page:fullRefresh", and the test feeds replies through onDataLoaded instead of a network,
 * checking that load-more appends to the adapter and refresh replaces its data.
 */
package com.valrolio.wish.presenter;

import static org.junit.Assert.assertEquals;

import com.valrolio.wish.model.RecordModel;
import com.valrolio.wish.net.model.DataListModel;
import com.valrolio.wish.net.model.PaginateModel;
import com.valrolio.wish.ui.adapter.RecordAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RefreshListPresenterTest {

    /**
     * paginate.page carries the next page to request: after a refresh answered with page(2, a, b),
     * the following load-more asks for page 2.
     */
    private static DataListModel<RecordModel> page(int next, RecordModel... items) {
        DataListModel<RecordModel> list = new DataListModel<>();
        list.list = new ArrayList<>(Arrays.asList(items));
        list.paginate = new PaginateModel();
        list.paginate.page = next;
        return list;
    }

    @Test
    public void loadMoreAppendsToTheFirstPageAndRefreshReplacesIt() {
        RefreshListPresenter presenter = new RefreshListPresenter(null, null);
        RecordAdapter adapter = new RecordAdapter();
        presenter.setAdapter(adapter);
        List<String> requested = new ArrayList<>();
        presenter.setRequestCallback((pageIndex, fullRefresh) -> requested.add(pageIndex + ":" + fullRefresh));
        RecordModel a = new RecordModel(), b = new RecordModel(), c = new RecordModel();

        // Trace: refresh requests "1:true", the reply shows a and b, onLoadMore requests
        // "2:false", and the second reply appends c to give a, b, c.
        presenter.refresh();
        presenter.onDataLoaded(page(2, a, b));
        presenter.onLoadMore(null);
        presenter.onDataLoaded(page(0, c));

        assertEquals(Arrays.asList("1:true", "2:false"), requested);
        assertEquals(Arrays.asList(a, b, c), adapter.getData());

        // A second refresh starts over at page 1, so its reply replaces the three rows with c
        // alone.
        presenter.refresh();
        presenter.onDataLoaded(page(2, c));
        assertEquals(Arrays.asList(c), adapter.getData());
    }
}
