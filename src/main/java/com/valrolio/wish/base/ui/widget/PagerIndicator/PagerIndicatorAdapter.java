/*
 * Contract giving a page count and a color for each page position.
 */
package com.valrolio.wish.base.ui.widget.PagerIndicator;

public interface PagerIndicatorAdapter {
    int getCount();
    int getPageColor(int position);
}
