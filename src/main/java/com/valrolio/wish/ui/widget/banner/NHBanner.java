/*
 * A fixed-height carousel: a ViewPager shows either WebImageViews for MediaModel data (setData) or
 * caller views bound through a BannerCallback (setViewsAndData), with a CirclePageIndicator drawn
 * on top. Both data setters record itemCount, show the indicator only for more than one item and
 * start auto play, which advances pages through a BannerTimer after each delay. Touches,
 * setAutoPlay and the lifecycle callbacks stop or restart that timer, and each restart removes the
 * pending post first. onMeasure forces expectHeight as the exact height.
 */
package com.valrolio.wish.ui.widget.banner;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager.widget.ViewPager;

import com.valrolio.wish.R;
import com.valrolio.wish.helper.AppUtils;
import com.valrolio.wish.base.ui.widget.PagerIndicator.CirclePageIndicator;
import com.valrolio.wish.util.DisplayUtils;
import com.valrolio.wish.model.MediaModel;

import java.util.List;

public class NHBanner<V extends View> extends FrameLayout implements DefaultLifecycleObserver, ViewPager.OnPageChangeListener {
    private ViewPager viewPager;
    private CirclePageIndicator indicator;
    private NHBannerAdapter adapter;
    private BannerTimer timer = new BannerTimer();
    private int indicatorMargin = AppUtils.dpToPx(10);
    private int indicatorGravity = 2;
    private int currentIndex = 0;
    private long delayTime = 15 * 1000;
    private int expectHeight = AppUtils.dpToPx(120);
    private float radius = -2;
    private boolean autoPlay = true;
    private int itemCount = 0;

    /**
     * Advances one page and reposts itself; wrapping to 0 jumps without animation (itemCount 4,
     * index 3 → 0). It stops reposting once itemCount is 1 or less or autoPlay is false.
     */
    private final Runnable autoPlayRunnable = new Runnable() {
        @Override
        public void run() {
            if (itemCount > 1 && autoPlay) {
                currentIndex = (currentIndex + 1) % itemCount;
                if(currentIndex==0){
                    viewPager.setCurrentItem(currentIndex,false);
                }else{
                    viewPager.setCurrentItem(currentIndex);
                }
                timer.postDelayed(autoPlayRunnable, delayTime);
            }
        }
    };

    /**
     * Each constructor calls init after super, so the pager, indicator and adapter exist before
     * setData or any setter runs.
     */
    public NHBanner(Context context) {
        super(context);
        init(context, null);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // ACTION_DOWN cancels the pending advance, and up, cancel or outside posts a fresh full
        // delay. The event always reaches super, so dragging still works.
        if (autoPlay) {  // 在停顿的情况下手动拖动，结束后要继续播放
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    stopAutoPlay();
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_OUTSIDE:
                case MotionEvent.ACTION_UP:
                    startAutoPlay();
                    break;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public V getCurrentView() {
        return this.getView(this.getCurrentIndex());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores the parent's height spec, so the banner is always exactly expectHeight pixels
        // tall; setExpectHeight requests a layout so a new value takes effect.
        int expectSpec = MeasureSpec.makeMeasureSpec(expectHeight, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, expectSpec);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Keeps currentIndex in step with manual swipes, so the next automatic advance continues
        // from the page the user left.
        currentIndex = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {

    }

    @Override
    public void onStart(@NonNull LifecycleOwner owner) {

    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        if (itemCount > 1 && autoPlay) {  // 只有多图才能轮播
            startAutoPlay();
        }
    }

    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
        stopAutoPlay(); // 页面不可见时，停止轮播，不占用系统资源
    }

    @Override
    public void onStop(@NonNull LifecycleOwner owner) {

    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {

    }

    /**
     * With one item or fewer, setAutoPlay(true) still posts the runnable, but it runs once without
     * moving and does not repost.
     */
    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        if (autoPlay) {
            startAutoPlay();
        } else {
            stopAutoPlay();
        }
    }

    public void setData(List<MediaModel> models){
        if (models == null) {
            return;
        }
        // One item or none hides the indicator and sets autoPlay to false for good: a later call
        // with more items keeps auto play off until setAutoPlay(true). An empty list gives
        // itemCount 0 and no auto play.
        if (models.size() > 1) {
            indicator.setVisibility(VISIBLE);
        } else {
            indicator.setVisibility(GONE);
            autoPlay = false;
        }
        // Must be set before startAutoPlay, because the runnable reads itemCount for its modulo
        // and its more-than-one check.
        itemCount = models.size();
        adapter.setData(models);
        if (autoPlay) {
            // Selects currentIndex again after the adapter change, which rebuilds every page
            // because the adapter returns POSITION_NONE.
            viewPager.setCurrentItem(currentIndex);
            startAutoPlay();
        }
    }

    /**
     * set banner auto play time
     *
     * @param delayTime time unit is ms
     */
    public void setDelayTime(long delayTime) {
        this.delayTime = delayTime;
    }

    /**
     * set banner's expect view height
     *
     * @param height expect height
     */
    public void setExpectHeight(int height) {
        this.expectHeight = height;
        invalidate();
        requestLayout();
    }

    /**
     * set banner's indicator gravity
     *
     * @param gravity 1 bottom-left, 2 bottom-right, 3 bottom-center, 4 bottom-right with bottom margin
     */
    public void setIndicatorGravity(int gravity) {
        this.indicatorGravity = gravity;
        applyIndicatorGravity((FrameLayout.LayoutParams) indicator.getLayoutParams());
        indicator.requestLayout();
    }

    public void setIndicatorMargin(int indicatorMargin) {
        // The input is in dp and is converted to px; only top and bottom padding are set, the same
        // sides init pads.
        this.indicatorMargin = DisplayUtils.dip2px(getContext(), indicatorMargin);
        indicator.setPadding(0, this.indicatorMargin, 0, this.indicatorMargin);
    }

    /**
     * 停止自动轮播
     */
    public void stopAutoPlay() {
        if (timer != null && autoPlayRunnable != null) {
            timer.removeCallbacks(autoPlayRunnable);
        }
    }

    /**
     * 启动自动轮播
     */
    public void startAutoPlay() {
        if (timer != null && autoPlayRunnable != null) {
            // Removing first keeps a single pending post and restarts the delay from now.
            timer.removeCallbacks(autoPlayRunnable);
            timer.postDelayed(autoPlayRunnable, delayTime);
        }
    }

    public V getView(int position) {
        return (V) adapter.getView(position);
    }

    public void setViewsAndData(@NonNull List<V> views, @NonNull List<?> objects, BannerCallback callback) {
        // Null objects return before any state changes; a null views list is rejected by the
        // adapter with a RuntimeException.
        if (objects == null) {
            return;
        }
        if (objects.size() > 1) {
            indicator.setVisibility(VISIBLE);
        } else {
            indicator.setVisibility(GONE);
            autoPlay = false;
        }
        // Both the page count and itemCount come from objects. Position i shows views.get(i) bound
        // to objects.get(i), so every page has a view only when views has at least objects.size()
        // entries.
        itemCount = objects.size();

        adapter.setViewsAndData(views, objects, callback);
        if (autoPlay) {
            viewPager.setCurrentItem(currentIndex);
            startAutoPlay();
        }
    }

    public NHBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.NHBanner);
            // A missing height falls back to 120 raw pixels.
            expectHeight = ta.getDimensionPixelSize(R.styleable.NHBanner_expectHeight, 120);
            indicatorGravity = ta.getInteger(R.styleable.NHBanner_indicatorGravity, 2);
            indicatorMargin = ta.getDimensionPixelSize(R.styleable.NHBanner_indicatorMargin, indicatorMargin);
            // Defaults to 4dp in pixels and is passed to the indicator below; without attributes
            // the field value -2 is passed.
            radius = ta.getDimension(R.styleable.NHBanner_radius, AppUtils.dpToPx(4));
            // With attributes the default delay is 3000 ms; the code-only constructor keeps 15
            // seconds.
            delayTime = ta.getInteger(R.styleable.NHBanner_delayTime, 3000);
            ta.recycle();
        }

        viewPager = new ViewPager(context);
        viewPager.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // The pager is added before the indicator, so the indicator is drawn above the pages.
        addView(viewPager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // init indicator
        indicator = new CirclePageIndicator(context);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
         applyIndicatorGravity(lp);
        indicator.setPadding(0, indicatorMargin, 0, indicatorMargin);
        adapter = new NHBannerAdapter();
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(this);
        indicator.setOrientation(LinearLayout.HORIZONTAL);
        indicator.setRadius(radius);
        // The indicator is at least 200dp wide; this class pads only its top and bottom.
        indicator.setMinimumWidth(DisplayUtils.dip2px(getContext(), 200));
        indicator.setViewPager(viewPager);
        indicator.setLayoutParams(lp);
        addView(indicator);
    }

    public NHBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void applyIndicatorGravity(FrameLayout.LayoutParams lp) {
        switch (indicatorGravity) {
            case 1:
                lp.gravity = Gravity.BOTTOM | Gravity.LEFT;
                lp.bottomMargin = 0;
                break;
            case 2:
                lp.gravity = Gravity.BOTTOM | Gravity.RIGHT;
                lp.bottomMargin = 0;
                break;
            case 3:
                lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                lp.bottomMargin = 0;
                break;
            case 4:
                lp.gravity = Gravity.BOTTOM | Gravity.RIGHT;
                lp.bottomMargin = DisplayUtils.dip2px(getContext(), 30);
                break;
            default:
                // Unknown values keep the gravity and bottom margin as they were and only set the
                // width to WRAP_CONTENT, which the params built in init already have.
                lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                break;
        }
    }

}
