/*
 * page doubles as the next-page value; 0 means no further pages, and getNext then returns "0".
 */
package com.valrolio.wish.net.model;

public class PaginateModel implements BaseObject {

    public int page;
    public int page_ize;

    public String getNext() {
        return page + "";
    }

    public boolean hasMore() {
        return page != 0;
    }

}
