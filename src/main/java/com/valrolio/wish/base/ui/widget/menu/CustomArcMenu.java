/*
 * Implements an arc menu as a full-screen ViewGroup: child 0 is the center view, pinned to a
 * corner or to the bottom middle, and the later children sit on an arc of the given radius around
 * the point (centerX, centerY). Each toggle runs per-child animations, sliding items out from the
 * center point on opening and pulling them back while spinning on closing, then flips menuState.
 * Touches on the menu and clicks or long clicks on any child toggle it, passing a code that
 * animationListener receives once a close ends; clicks also reach itemListener with the child's
 * index.
 */
package com.valrolio.wish.base.ui.widget.menu;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.OvershootInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import com.valrolio.wish.R;
import com.valrolio.wish.util.DisplayUtils;
import com.valrolio.wish.base.ui.widget.dialog.IndexSelectListener;

/**
 * 圆形菜单
 */
public class CustomArcMenu extends ViewGroup implements View.OnClickListener {

    /**
     * Where child 0 is pinned; USE_DEFAULT centers it horizontally on the bottom edge.
     */
    public enum ArcPosition {
        LEFT_TOP, RIGHT_TOP, RIGHT_BOTTOM, LEFT_BOTTOM, USE_DEFAULT
    }

    /**
     * Describes the state before a toggle: animateToggle picks its animations from the current
     * value and flips it afterwards.
     */
    public enum MenuState {
        OPEN, CLOSE
    }


    private Context context;
    private boolean initialized;
    /**
     * Child 0, captured by the first layoutCenterView call and null until then.
     */
    private View centerView;
    /**
     * radius is in pixels and duration in milliseconds for every toggle animation; centerX and
     * centerY are the center view's top-left corner, not its middle, and are the point items
     * animate to and from.
     */
    private int radius, duration = 300, centerX, centerY;
    private ArcPosition position = ArcPosition.USE_DEFAULT;
    private MenuState menuState = MenuState.CLOSE;
    public ItemActionListener itemListener;
    /**
     * Drawable resource ids; addItemViews adds one ImageView per entry, so the empty default adds
     * none.
     */
    private int[] itemIcons = {};
    private int itemSize;
    /**
     * Angles are in radians, measured from the leftward direction toward up: 0 puts an item
     * directly left of the center point, π/2 directly above it.
     */
    private double arcAngle = Math.PI / 2;
    public double startAngle = 0.0;
    /**
     * Receives the toggle code (2 click, 3 long click, 4 touch on the menu) when a close animation
     * finishes.
     */
    public IndexSelectListener animationListener;
    /**
     * While false, opening skips every child, so none is animated or made clickable on open.
     */
    private boolean animateClose;

    @Override
    public void onClick(View view) {
    }

    private boolean firstLayout = true;

    public CustomArcMenu(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Needs at least one child. The first call places child 0 and records its top-left as the
     * center point; later calls leave it in place and derive the point again from its on-screen
     * rectangle.
     */
    private void layoutCenterView() {
        if (centerView == null) {
            centerView = getChildAt(0);
            int w = centerView.getMeasuredWidth();
            int h = centerView.getMeasuredHeight();
            int l = 0;
            int t = 0;
            switch (position) {
                case RIGHT_TOP:
                    l = getMeasuredWidth() - w;
                    t = 0;
                    break;
                case LEFT_BOTTOM:
                    l = 0;
                    t = getMeasuredHeight() - h;
                    break;
                case RIGHT_BOTTOM:
                    l = getMeasuredWidth() - w;
                    t = getMeasuredHeight() - h;
                    break;
                case LEFT_TOP:
                    l = 0;
                    t = 0;
                    break;
                default:
                    // Centered horizontally and bottom-aligned: a 1080-px wide menu with a 200-px
                    // wide center view gives l = 540 - 100 = 440.
                    l = getMeasuredWidth() / 2 - w / 2;
                    t = getMeasuredHeight() - centerView.getMeasuredHeight();
                    break;
            }
            centerView.layout(l, t, l + w, t + h);

            if (firstLayout) {
                centerX = centerView.getLeft();
                centerY = centerView.getTop();
                firstLayout = false;
            }
        } else {
            int centerW = getChildAt(0).getMeasuredWidth();
            int centerH = getChildAt(0).getMeasuredHeight();
            Rect rect = new Rect();
            centerView.getGlobalVisibleRect(rect);
            // getGlobalVisibleRect gives screen coordinates, so the status bar height is taken off
            // y; the x formula turns the rect's midpoint back into a left edge, e.g. left 440 and
            // right 640 with width 200 give 540 - 100 = 440.
            int statusHeight = DisplayUtils.getStatusBarHeight(context);
            centerX = (rect.right + rect.left) / 2 - centerW / 2;
            centerY = (rect.bottom + rect.top) / 2 - centerH / 2 - statusHeight;
        }
    }

    /**
     * Lays out the items, every child after the center view at index 0, on the arc around
     * (centerX, centerY); the center view keeps the corner layoutCenterView gave it.
     */
    private void layoutItems() {
        int count = getChildCount();
        for (int index = 1; index < count; index++) {
            View child = getChildAt(index);
            // Items are spread evenly from startAngle over arcAngle; with three items and
            // arcAngle π/2 the step is π/4, so index 3 sits at startAngle + π/2. A single item
            // divides by zero and yields a NaN angle, which the int cast turns into 0.
            int l = (int) (centerX - radius * Math.cos(startAngle + arcAngle / (count - 2) * (index - 1)));
            int t = (int) (centerY - radius * Math.sin(startAngle + arcAngle / (count - 2) * (index - 1)));
            // With radius 100 and startAngle 0, the first item's top-left lands at (centerX - 100,
            // centerY) and the last at (centerX, centerY - 100); items are placed by their
            // top-left corner, like the center point.
            child.layout(l, t, l + child.getMeasuredWidth(), t + child.getMeasuredHeight());
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Children are laid out only when this view's own bounds change; a layout pass with the
        // same bounds leaves them where they were.
        if (changed) {
            layoutCenterView();
            layoutItems();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getChildCount();
        int maxChildWidth = 0;
        int maxChildHeight = 0;
        boolean measureChild = false;
        for (int index = 0; index < count; index++) {
            View child = getChildAt(index);
            if (child.getVisibility() == GONE) {
                continue;
            }
            if (index == 0) {
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
                maxChildWidth = child.getMeasuredWidth();
                maxChildHeight = child.getMeasuredHeight();
            } else {
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
                maxChildHeight = Math.max(maxChildHeight, child.getMeasuredHeight());
                maxChildWidth = Math.max(maxChildWidth, child.getMeasuredWidth());
                measureChild = true;
            }
        }
        if (measureChild) {
            radius = Math.round(radius);
        }
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // The menu always takes the default display's full width and height, whatever the parent's
        // measure specs allow.
        this.setMeasuredDimension(wm.getDefaultDisplay().getWidth(), wm.getDefaultDisplay().getHeight());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every event that reaches here, of any action, toggles the menu with code 4.
        toggleMenu(4);
        return super.onTouchEvent(event);
    }

    public CustomArcMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ArcMenu, 0, 0);
        // Only attributes present in the XML are visited, so radius and itemSize stay 0 when
        // theirs are missing.
        for (int index = 0; index < a.getIndexCount(); ++index) {
            int attr = a.getIndex(index);
            // position attribute
            if (attr == R.styleable.ArcMenu_position) {
                // Values map 2 to LEFT_BOTTOM and 3 to RIGHT_BOTTOM, which is not the enum's
                // declaration order; unknown values fall back to USE_DEFAULT.
                switch (a.getInt(attr, 0)) {
                    case 0:
                        position = ArcPosition.LEFT_TOP;
                        break;
                    case 1:
                        position = ArcPosition.RIGHT_TOP;
                        break;
                    case 2:
                        position = ArcPosition.LEFT_BOTTOM;
                        break;
                    case 3:
                        position = ArcPosition.RIGHT_BOTTOM;
                        break;
                    case 4:
                        position = ArcPosition.USE_DEFAULT;
                        break;
                    default:
                        position = ArcPosition.USE_DEFAULT;
                        break;
                }
            } else if (attr == R.styleable.ArcMenu_radius) {
                // radius attribute
                radius = a.getDimensionPixelSize(attr, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100, getResources().getDisplayMetrics()));
            } else if (attr == R.styleable.ArcMenu_itemSize) {
                // item size attribute
                itemSize = a.getDimensionPixelSize(attr, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100, getResources().getDisplayMetrics()));
            }
        }
        a.recycle();

        // context is set here before addItemViews uses it; the one-argument constructor sets it
        // itself.
        if (!initialized) {
            this.context = context;
            addItemViews();
            initialized = true;
        }
    }

    /**
     * position is the index of the child that was clicked, child 0 being the center view.
     */
    public interface ItemActionListener {
        void onItemLongClick(View view, int position);

        void onItemClick(View view, int position);
    }

    private void toggleState() {
        menuState = menuState == MenuState.CLOSE ? MenuState.OPEN : MenuState.CLOSE;
    }

    private void addItemViews() {
        for (int i = 0; i < itemIcons.length; i++) {
            ImageView imageView = new ImageView(context);
            imageView.setImageResource(itemIcons[i]);
            // Default params wrap content; a positive itemSize replaces both dimensions with a
            // square of that many pixels.
            LayoutParams params = generateDefaultLayoutParams();
            if (itemSize > 0) {
                params.width = itemSize;
                params.height = itemSize;
            }
            addView(imageView, params);
        }
    }

    /**
     * position is not an index but the code passed on to animationListener. Every child, the
     * center view included, gets fresh listeners on each toggle.
     */
    public void animateToggle(int duration, final int position) {
        int count = getChildCount();
        for (int index = 0; index < count; index++) {
            final View child = getChildAt(index);
            setItemListeners(index, child);
            int x = child.getLeft();
            int y = child.getTop();
            // Offsets from the child's top-left to the center point: a child at (340, 1500) with
            // the center point at (440, 1600) gets cx = 100, cy = 100.
            int cx = centerX - x;
            int cy = centerY - y;
            AnimationSet animationSet = new AnimationSet(true);
            Animation rotateAnim = null;
            Animation translationAnim;
            if (menuState == MenuState.CLOSE) {
                if (!animateClose) {
                    continue;
                }
                translationAnim = new AlphaAnimation(0.0f, 1.0f);
                translationAnim.setDuration(duration);

                // Opening slides each child from the center point back to its laid-out place by
                // animating translation from the offset to 0, while the alpha animation fades it
                // in; the overshoot applies only below Android M.
                ObjectAnimator translationAnimator = ObjectAnimator.ofPropertyValuesHolder(child,
                        PropertyValuesHolder.ofFloat(View.TRANSLATION_X, cx, 0),
                        PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, cy, 0));
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    translationAnimator.setInterpolator(new OvershootInterpolator(2.0f));
                }
                translationAnimator.setDuration(duration);
                translationAnimator.start();
                child.setClickable(true);
                child.setFocusable(true);
            } else {
                // Closing moves the child toward the center point with a view animation and leaves
                // it unclickable and unfocusable until the next open.
                translationAnim = new TranslateAnimation(0, cx, 0, cy);
                translationAnim.setDuration(duration);
                child.setClickable(false);
                child.setFocusable(false);
            }

            translationAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Fires once per close, when the last child's animation ends, if a listener
                    // is set.
                    if (animationListener != null && menuState == MenuState.CLOSE && child == getChildAt(getChildCount() - 1)) {
                        animationListener.onSelected(position);
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });

            if (menuState == MenuState.OPEN) {
                // Only the close spins the child: two full turns about its own middle, alongside
                // the translation.
                rotateAnim = new RotateAnimation(0, 720,
                        Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                rotateAnim.setDuration(duration);
                rotateAnim.setFillAfter(true);
                animationSet.addAnimation(rotateAnim);

            }
            animationSet.addAnimation(translationAnim);
            child.startAnimation(animationSet);
        }
        // The flip follows the animation starts, so when a close ends onAnimationEnd sees CLOSE
        // and reports the code, while an open leaves OPEN and reports nothing.
        toggleState();
    }

    /**
     * itemListener is dereferenced without a check, so it must be set before any child is clicked.
     */
    private void setItemListeners(final int position, final View view) {
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click reports first and then toggles with code 2; a long click toggles first
                // with code 3, then reports and consumes the event.
                itemListener.onItemClick(v, position);
                toggleMenu(2);
            }
        });
        view.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                toggleMenu(3);
                itemListener.onItemLongClick(view, position);
                return true;
            }
        });
    }

    public void toggleMenu(int position) {
        // Every toggle uses the duration field, 300 ms unless changed.
        animateToggle(duration, position);
    }
}
