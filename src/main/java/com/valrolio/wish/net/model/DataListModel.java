/*
 * Paged list wrapper whose paging answers delegate to paginate; without paginate, getNext gives an
 * empty string and hasMore gives false, while list may still hold items.
 */
package com.valrolio.wish.net.model;

import java.util.List;

/**
 * 列表类
 */
public class DataListModel<T> implements IDataList<T> {

    public List<T> list;
    public PaginateModel paginate;

    @Override
    public List<T> getList() {
        return list;
    }

    @Override
    public String getNext() {
        return paginate == null ? "" : paginate.getNext();
    }

    @Override
    public boolean hasMore() {
        return paginate == null ? false : paginate.hasMore();
    }
}
