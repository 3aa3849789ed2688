/*
 * Passes the width spec as the height spec, so height gets the same mode and size as width and the
 * pager is square when the width is exact.
 */
package com.valrolio.wish.ui.widget.viewpager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

public class SetHeightViewPager extends ViewPager {

    public SetHeightViewPager(Context context) {
        super(context);
    }

    public SetHeightViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 高度使用宽度的测量规格
        super.onMeasure(widthMeasureSpec,widthMeasureSpec);
    }
}
