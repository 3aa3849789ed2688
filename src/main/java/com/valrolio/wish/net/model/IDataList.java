/*
 * Contract for paged results: the items, a next-page value, and whether more remain.
 */
package com.valrolio.wish.net.model;

import java.util.List;

public interface IDataList<T> extends BaseObject {

    List<T> getList();

    String getNext();

    boolean hasMore();
}
