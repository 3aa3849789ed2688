/*
 * Makes a ViewPager take the height of its current page. Each page selection requests a new
 * layout. Each measure pass then measures the child at the current item's index with the pager's
 * own specs and sets the pager height from that child's measured height. Width stays as the base
 * pager measured it.
 */
package com.valrolio.wish.ui.widget.viewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class AutofitViewPager extends ViewPager {

    public AutofitViewPager(Context context) {
        this(context, null);
    }

    public AutofitViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
            }
            @Override
            public void onPageSelected(int position) {
                requestLayout();
            }
        });
    }

    /**
     * EXACTLY keeps the spec size. AT_MOST caps the child height, so a 500 pixel child under a
     * limit of 800 gives 500. UNSPECIFIED takes the child height as is, and a null child counts as
     * 0.
     */
    private int resolveMeasuredHeight(int heightMeasureSpec, View view) {
        int mode = MeasureSpec.getMode(heightMeasureSpec);
        int size = MeasureSpec.getSize(heightMeasureSpec);
        int measuredHeight = size;
        if (mode != MeasureSpec.EXACTLY){
            int h = 0;
            if (view!=null)
                h = view.getMeasuredHeight();
            if (mode == MeasureSpec.AT_MOST) {
                measuredHeight = Math.min(h, size);
            } else {
                measuredHeight = h;
            }
        }
        return measuredHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        Log.d("AutofitViewPager", "onMeasure");

        View child = getChildAt(getCurrentItem());

        if (child != null) {
            child.measure(widthMeasureSpec, heightMeasureSpec);
        }

        int measuredHeight = resolveMeasuredHeight(heightMeasureSpec, child);

        setMeasuredDimension(getMeasuredWidth(), measuredHeight);
    }
}
