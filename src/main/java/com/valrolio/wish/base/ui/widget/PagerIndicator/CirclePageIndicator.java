/*
 * View that draws one filled circle per ViewPager page in a row or a column, with the current
 * page's circle in the selected colour. setViewPager subscribes to page changes and to the
 * adapter's data changes. onPageSelected moves the highlight, and data changes trigger a
 * re-measure. onMeasure and onDraw share one geometry: each dot is 2·radius across with 2·radius
 * gaps, so count dots take (4·count − 2)·radius along the main axis.
 */
package com.valrolio.wish.base.ui.widget.PagerIndicator;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * One dot per page of a ViewPager, the current page's dot filled. If the pager's adapter is a
 * PagerIndicatorAdapter, it gives the dot count and the current dot's colour.
 */
public class CirclePageIndicator extends View implements ViewPager.OnPageChangeListener {

    private static final int SELECTED_COLOR = Color.WHITE;
    /**
     * ARGB white at about half alpha, used for the unselected dots.
     */
    private static final int NORMAL_COLOR = 0x80FFFFFF;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager viewPager;
    private int currentPage;
    private int orientation = LinearLayout.HORIZONTAL;
    private float radius;

    /**
     * setViewPager registers this on the pager's adapter. A change in page count changes the
     * measured length, so it re-measures as well as redraws.
     */
    private final DataSetObserver dataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            requestLayout();
            invalidate();
        }
    };

    public CirclePageIndicator(Context context) {
        super(context);
        // The default radius is 4 dp converted to pixels, e.g. 8 px at density 2.
        radius = 4 * context.getResources().getDisplayMetrics().density;
        paint.setStyle(Paint.Style.FILL);
    }

    /** LinearLayout.HORIZONTAL or LinearLayout.VERTICAL */
    public void setOrientation(int orientation) {
        // Any value other than HORIZONTAL gives a vertical layout, because onMeasure and onDraw
        // test only for HORIZONTAL.
        this.orientation = orientation;
        requestLayout();
    }

    public void setRadius(float radius) {
        this.radius = radius;
        requestLayout();
        invalidate();
    }

    public void setViewPager(ViewPager viewPager) {
        // Detaching from the previous pager and its adapter first stops their page and data events
        // from reaching this view.
        if (this.viewPager != null) {
            this.viewPager.removeOnPageChangeListener(this);
            if (this.viewPager.getAdapter() != null) {
                this.viewPager.getAdapter().unregisterDataSetObserver(dataSetObserver);
            }
        }
        this.viewPager = viewPager;
        // viewPager must be non-null. Only the adapter the pager has at this moment gets the data
        // observer.
        viewPager.addOnPageChangeListener(this);
        if (viewPager.getAdapter() != null) {
            viewPager.getAdapter().registerDataSetObserver(dataSetObserver);
        }
        // Starts from the pager's current item, because onPageSelected only reports later changes.
        currentPage = viewPager.getCurrentItem();
        requestLayout();
        invalidate();
    }

    private int getCount() {
        if (viewPager == null) {
            return 0;
        }
        PagerAdapter adapter = viewPager.getAdapter();
        // A PagerIndicatorAdapter supplies the count through its own getCount. Any other adapter's
        // page count is used as it is, and no pager or no adapter gives zero dots.
        if (adapter instanceof PagerIndicatorAdapter) {
            return ((PagerIndicatorAdapter) adapter).getCount();
        }
        return adapter == null ? 0 : adapter.getCount();
    }

    private int getSelectedColor() {
        PagerAdapter adapter = viewPager == null ? null : viewPager.getAdapter();
        if (adapter instanceof PagerIndicatorAdapter) {
            // currentPage selects the colour, e.g. page 2 is drawn with getPageColor(2).
            return ((PagerIndicatorAdapter) adapter).getPageColor(currentPage);
        }
        return SELECTED_COLOR;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // e.g. 3 dots at radius 8 px measure (4·3 − 2)·8 = 80 px long and 16 px thick, before
        // padding.
        int count = getCount();
        // Dots are 2 radius wide with 2 radius between them.
        int length = (int) Math.ceil(count > 0 ? (4 * count - 2) * radius : 0);
        int thickness = (int) Math.ceil(2 * radius);
        int width;
        int height;
        if (orientation == LinearLayout.HORIZONTAL) {
            width = length + getPaddingLeft() + getPaddingRight();
            height = thickness + getPaddingTop() + getPaddingBottom();
        } else {
            width = thickness + getPaddingLeft() + getPaddingRight();
            height = length + getPaddingTop() + getPaddingBottom();
        }
        // The padding-inclusive size is raised to the suggested minimum. resolveSize then caps it
        // under an AT_MOST spec or replaces it under an EXACTLY spec.
        width = Math.max(width, getSuggestedMinimumWidth());
        height = Math.max(height, getSuggestedMinimumHeight());
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getCount();
        // With no pager, no adapter or an empty adapter, nothing is drawn.
        if (count <= 0) {
            return;
        }
        // This is the same run length as in onMeasure, unrounded. Centering uses the actual view
        // size, so dots stay centred in a view larger than measured.
        float length = (4 * count - 2) * radius;
        float contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        float contentHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        boolean horizontal = orientation == LinearLayout.HORIZONTAL;
        // Centered in the space left by the padding.
        float start = horizontal
                ? getPaddingLeft() + (contentWidth - length) / 2 + radius
                : getPaddingTop() + (contentHeight - length) / 2 + radius;
        float cross = horizontal
                ? getPaddingTop() + contentHeight / 2
                : getPaddingLeft() + contentWidth / 2;
        for (int i = 0; i < count; i++) {
            // Centres step by 4·radius. With radius 8, a 100 px wide view, no padding and 3 dots,
            // start is (100 − 80)/2 + 8 = 18, so the centres fall at 18, 50 and 82.
            float along = start + i * 4 * radius;
            // The selected colour is read on every draw, so the adapter's colour for a newly
            // selected page applies at once.
            paint.setColor(i == currentPage ? getSelectedColor() : NORMAL_COLOR);
            if (horizontal) {
                canvas.drawCircle(along, cross, radius, paint);
            } else {
                canvas.drawCircle(cross, along, radius, paint);
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Only the final selection moves the highlight. Since onPageScrolled does nothing, the dot
        // jumps instead of sliding during a drag.
        currentPage = position;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
