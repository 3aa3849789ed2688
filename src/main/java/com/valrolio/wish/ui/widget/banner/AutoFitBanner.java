/*
 * Shows pages in a ViewPager with a CirclePageIndicator drawn over them, and animates the banner
 * between two heights when the selected page's MediaModel switches between land and not land. The
 * height goes from expectHeight or expectHeight2 into measuredHeight, which onMeasure forces as
 * the exact height; setCurrentHeight sets it at once and onPageSelected animates it. Auto play
 * posts autoPlayRunnable on a BannerTimer. Touches, setAutoPlay and the lifecycle callbacks stop
 * it or restart it, and each restart removes the pending post before adding a new one.
 */
package com.valrolio.wish.ui.widget.banner;

import android.animation.ValueAnimator;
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

/**
 * 轮播控件，根据当前图片是否为宽图，以动画在两个高度之间切换。
 */
public class AutoFitBanner<V extends View> extends FrameLayout implements DefaultLifecycleObserver, ViewPager.OnPageChangeListener {
    private ViewPager viewPager;
    private CirclePageIndicator indicator;
    private NHBannerAdapter adapter;
    private BannerTimer timer = new BannerTimer();
    private int indicatorMargin = AppUtils.dpToPx(10);
    private int indicatorGravity = 2;
    private int currentIndex = 0;
    private long delayTime = 15 * 1000;
    private int expectHeight = AppUtils.dpToPx(120);
    private int expectHeight2 = AppUtils.dpToPx(120);
    private int measuredHeight;
    private boolean autoPlay = true;
    private int itemCount = 0;

    /**
     * Advances one page per run and reposts itself, so a single post keeps the loop going until it
     * is removed. Wrapping to 0 jumps without a scroll animation: with itemCount 3 and
     * currentIndex 2, (2 + 1) % 3 = 0 and the pager snaps to the first page instead of scrolling
     * back across all of them. When the check fails nothing is reposted, and the loop stays
     * stopped until startAutoPlay runs.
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
     * any setter can run.
     */
    public AutoFitBanner(Context context) {
        super(context);
        init(context, null);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // ACTION_DOWN cancels the pending advance so the page does not move under the finger. Up,
        // cancel or outside posts it again with a full delayTime. The event always reaches super,
        // so the ViewPager still gets the drag.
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

    /**
     * Value 1 pairs with expectHeight2, and any other value pairs with expectHeight, both in
     * setCurrentHeight and in the animator direction below.
     */
    public int currentHeight = 2;  // 1 是宽图片，2是长图片

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores the parent's height spec, so the banner is exactly as tall as the last value
        // written by setCurrentHeight or the animation. measuredHeight starts at 0, so the banner
        // measures zero high until one of them runs.
        int expectSpec = MeasureSpec.makeMeasureSpec(measuredHeight, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, expectSpec);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        currentIndex = position;
        // The cast requires the adapter item at this position to be a MediaModel.
        MediaModel model = (MediaModel) adapter.getItem(position);
        // Returns early when isLand() already matches the shown height; otherwise it flips
        // currentHeight and animates. Example: with currentHeight 2 and a land model selected,
        // currentHeight becomes 1 and the height runs from expectHeight to expectHeight2 over 600
        // ms.
        if(currentHeight==1){
            if(model.isLand()){  // 已是宽图高度，不用切换
                return;
            }
            currentHeight = 2;
        }else{
            if(!model.isLand()){
                return;
            }
            currentHeight = 1;
        }
        ValueAnimator animator;
        if(currentHeight==1){
            animator =  ValueAnimator.ofInt(expectHeight,expectHeight2);
        }else{
            animator =  ValueAnimator.ofInt(expectHeight2,expectHeight);
        }
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame writes the value into both the ViewPager's layout params and
                // measuredHeight, and requests layout for both, so the pager and the outer frame
                // change size together; onMeasure reads measuredHeight on the next pass.
                int h = (int) animation.getAnimatedValue();
                ViewGroup.LayoutParams params = viewPager.getLayoutParams();
                params.height = h;
                viewPager.requestLayout();
                measuredHeight = h;
                requestLayout();

            }
        });
        animator.setDuration(600);//设置动画时间
        animator.start();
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
     * True restarts the loop with a fresh full delay. False removes the pending post and also
     * stops dispatchTouchEvent from touching the timer.
     */
    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        if (autoPlay) {
            startAutoPlay();
        } else {
            stopAutoPlay();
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
        // Only stores the value; nothing is laid out again until setCurrentHeight or the next
        // height animation reads it.
        this.expectHeight = height;
    }
    /**
     * expectHeight2 is the height paired with currentHeight 1 (land pages); like setExpectHeight,
     * this setter does not trigger a layout.
     */
    public void setExpectHeight2(int height) {
        this.expectHeight2 = height;
    }

    public void setCurrentHeight(int height) {
        currentHeight = height;
        // Any value other than 2, including 1, selects expectHeight2; for example,
        // setCurrentHeight(1) with expectHeight2 = 200 px gives a 200 px banner at once, with no
        // animation. Unlike the animation, it leaves the ViewPager's own layout params unchanged.
        this.measuredHeight = height==2?this.expectHeight:this.expectHeight2;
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
        // Changes the indicator's existing params in place, then lays it out again.
        applyIndicatorGravity((FrameLayout.LayoutParams) indicator.getLayoutParams());
        indicator.requestLayout();
    }

    public void setIndicatorMargin(int indicatorMargin) {
        // The input is in dp and is converted to px. Only the top and bottom padding are set, so
        // this also clears the left and right padding that init gave the indicator.
        this.indicatorMargin = DisplayUtils.dip2px(getContext(), indicatorMargin);
        indicator.setPadding(0, this.indicatorMargin, 0, this.indicatorMargin);
    }

    public V getView(int position) {
        // Unchecked cast to V. Returns null when the adapter holds no caller views or the position
        // is past them.
        return (V) adapter.getView(position);
    }

    /**
     * 停止自动轮播
     */
    public void stopAutoPlay() {
        // Removes the pending post but leaves autoPlay unchanged, so touch-up or onResume can
        // start the loop again.
        if (timer != null && autoPlayRunnable != null) {
            timer.removeCallbacks(autoPlayRunnable);
        }
    }

    /**
     * 启动自动轮播
     */
    public void startAutoPlay() {
        if (timer != null && autoPlayRunnable != null) {
            // Removing first keeps at most one pending post, so repeated starts from touch-up,
            // onResume or setAutoPlay do not stack extra advances; each start also restarts the
            // delay from now.
            timer.removeCallbacks(autoPlayRunnable);
            timer.postDelayed(autoPlayRunnable, delayTime);
        }
    }

    private void init(Context context, AttributeSet attrs) {
        if (attrs != null) {
            // The radius attribute is read and its value dropped.
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.NHBanner);
            // A missing height falls back to 120 raw pixels, while the field default is 120dp.
            expectHeight = ta.getDimensionPixelSize(R.styleable.NHBanner_expectHeight, 120);
            indicatorGravity = ta.getInteger(R.styleable.NHBanner_indicatorGravity, 2);
            indicatorMargin = ta.getDimensionPixelSize(R.styleable.NHBanner_indicatorMargin, indicatorMargin);
            ta.getInteger(R.styleable.NHBanner_radius, -2);
            // With attributes the default delay is 6000 ms; the code-only constructor keeps the
            // 15-second field value.
            delayTime = ta.getInteger(R.styleable.NHBanner_delayTime, 6000);
            ta.recycle();
        }

        viewPager = new ViewPager(context);
        viewPager.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // The pager is added before the indicator, so FrameLayout draws the indicator above the
        // pages.
        addView(viewPager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // init indicator
        indicator = new CirclePageIndicator(context);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
         // Gravity is set on lp before the params are attached. In this class the indicator gets
         // the margin as padding on all four sides.
         applyIndicatorGravity(lp);
        indicator.setPadding(indicatorMargin, indicatorMargin, indicatorMargin, indicatorMargin);
        adapter = new NHBannerAdapter();
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(this);
        indicator.setOrientation(LinearLayout.HORIZONTAL);
        indicator.setMinimumWidth(DisplayUtils.dip2px(getContext(), 100));
        // Called after setAdapter, so the indicator links to a pager that already has its adapter.
        indicator.setViewPager(viewPager);
        indicator.setLayoutParams(lp);
        addView(indicator);
    }

    public AutoFitBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * Shared by init and setIndicatorGravity. Case 4 adds a 30dp bottom margin; cases 1 to 3
     * set it back to 0.
     */
    private void applyIndicatorGravity(FrameLayout.LayoutParams lp) {
        // Any other value leaves lp unchanged, so the indicator keeps its previous gravity and
        // bottom margin.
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
                break;
        }
    }

    public AutoFitBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

}
