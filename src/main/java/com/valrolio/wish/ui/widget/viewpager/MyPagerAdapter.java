/*
 * Serves a fixed list of views as ViewPager pages. The view for a position is added to the
 * container when the pager asks for that page and removed when the page is dropped.
 */
package com.valrolio.wish.ui.widget.viewpager;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * Adapter over a list of ready-made views, with each view serving as its own page key.
 */
public class MyPagerAdapter extends PagerAdapter {
    private List<? extends View> items;

    public MyPagerAdapter(List<? extends View> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Looks the view up by position in the list rather than using the passed object, which is
        // the same view here.
        container.removeView(items.get(position));
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        container.addView(items.get(position));
        return items.get(position);
    }
}
