/*
 * Forces the pager height to a fixed ratio of the screen width and ignores the height spec it is
 * given. With a 1080 pixel screen width and 120 pixels for the 40 dp margin, the height is 960 /
 * 1.56, truncated to 615.
 */
package com.valrolio.wish.ui.widget.viewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.valrolio.wish.constant.ScreenMetrics;
import com.valrolio.wish.helper.AppUtils;

public class PhotoViewPager extends ViewPager {

    public PhotoViewPager(Context context) {
        super(context);
    }

    public PhotoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 高度按固定比例计算，并作为精确值测量
        super.onMeasure(widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(
                        (int)((ScreenMetrics.screenWidth -
                        AppUtils.dpToPx(40.0F)) / 1.56F)
                        , MeasureSpec.EXACTLY));
    }
}
