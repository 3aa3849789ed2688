/*
 * Paged list response that gives its items and its paging state through IDataList, working out the
 * next page number and whether more pages remain from page, pageSize and count.
 */
package com.valrolio.wish.net.response;

import com.valrolio.wish.net.model.IDataList;

import java.util.List;

public class HotStarListModel<T> implements IDataList<T> {

    public int count;

    public int page;

    public int pageSize;

    public String dateline;
    /**
     * 描述
     */
    public String desc;
    /**
     * 内容标题
     */
    public String title;
    public List<T> list;

    @Override
    public List<T> getList() {
        return list;
    }

    @Override
    public String getNext() {
        // Integer addition runs before the string concatenation, so page 2 yields "3", not "21".
        return page + 1 + "";
    }

    @Override
    public boolean hasMore() {
        boolean has = false;
        try {
            // True while the items covered so far are fewer than the total: page 2, pageSize 20
            // and count 45 give 40 < 45, so more remain.
            has = (page * pageSize < count);
        } catch (Exception ignore) {
        }
        return has;
    }

}
