/*
 * Draws concentric circles that grow and fade at the view's center while the view is attached to a
 * window. A posted runnable calls addRipple every speed milliseconds, and addRipple also enforces
 * that gap through lastRippleTime. Each Ripple stores its start time and works out its radius and
 * alpha from the elapsed share of duration, passed through the shared interpolator. onDraw removes
 * ripples older than duration and keeps asking for a redraw every 10 ms while any remain.
 */
package com.valrolio.wish.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class WaveView extends View {

    private float initialRadius;
    private float maxRadius;
    /**
     * Fraction of the smaller side used as the default diameter: on a 400x300 view, 0.85 gives a
     * maxRadius of 300 * 0.85 / 2 = 127.5.
     */
    private float maxRadiusRate = 0.85f;
    private long duration = 8000;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<Ripple> ripples = new ArrayList<>();
    private Interpolator interpolator = new LinearInterpolator();
    private int speed = 1500;
    private Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            addRipple();
            postDelayed(tickRunnable, speed);
        }
    };
    private boolean running;
    /**
     * Once setMaxRadius is called, onSizeChanged stops recomputing maxRadius from the view size.
     */
    private boolean maxRadiusSet = false;

    private long lastRippleTime;

    public WaveView(Context context) {
        super(context);
    }

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Ripples are added while the view is on screen.
        running = true;
        post(tickRunnable);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Clearing running and removing the pending tick together end the loop, so a tick already
        // queued returns without posting itself again.
        running = false;
        removeCallbacks(tickRunnable);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (Iterator<Ripple> ite = ripples.iterator(); ite.hasNext(); ) {
            Ripple ripple = ite.next();
            float radius = ripple.radius();
            // Expired ripples are removed through the iterator, so the list can be changed while
            // it is being looped over without a ConcurrentModificationException.
            if (System.currentTimeMillis() - ripple.startTime < duration) {
                paint.setAlpha(ripple.alpha());
                canvas.drawCircle(getWidth() / 2, getHeight() / 2, radius, paint);
            } else {
                ite.remove();
            }
        }

        // keep redrawing while ripples are still expanding
        if (ripples.size() > 0) {
            postInvalidateDelayed(10);
        }

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (!maxRadiusSet) {
            maxRadius = (Math.min(w, h) * maxRadiusRate) / 2;
        }
    }

    public void setColor(int color) {
        // The stroke width only matters when setStyle picks a stroke style.
        paint.setColor(color);
        paint.setStrokeWidth(5);
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setInitialRadius(float radius) {
        this.initialRadius = radius;
    }

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
        if (this.interpolator == null) {
            this.interpolator = new LinearInterpolator();
        }
    }

    public void setMaxRadius(float maxRadius) {
        this.maxRadius = maxRadius;
        this.maxRadiusSet = true;
    }

    /**
     * Takes effect only at the next onSizeChanged, and not at all after setMaxRadius has been
     * called.
     */
    public void setMaxRadiusRate(float maxRadiusRate) {
        this.maxRadiusRate = maxRadiusRate;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public void setStyle(Paint.Style style) {
        this.paint.setStyle(style);
    }

    private void addRipple() {
        long now = System.currentTimeMillis();
        // Calls that come sooner than speed after the last ripple add nothing: with speed 1500, a
        // call 1000 ms after the last ripple returns without adding one.
        if (now - lastRippleTime < speed) {
            return;
        }
        Ripple ripple = new Ripple();
        ripples.add(ripple);
        invalidate();
        lastRippleTime = now;
    }

    private class Ripple {
        Ripple() {
            this.startTime = System.currentTimeMillis();
        }

        float radius() {
            // Elapsed share of duration: 4000 ms into an 8000 ms duration gives 0.5, so with the
            // linear interpolator the radius is halfway from initialRadius to maxRadius.
            float rate = (System.currentTimeMillis() - startTime) * 1.f / duration;
            return initialRadius + (maxRadius - initialRadius) * interpolator.getInterpolation(rate);
        }

        int alpha() {
            // Alpha falls as the radius grows: at a rate of 0.5 with the linear interpolator it is
            // 255 - 127.5, truncated to 127.
            float rate = (radius() - initialRadius) / (maxRadius - initialRadius);
            return (int) (255 - 255 * interpolator.getInterpolation(rate));
        }

        long startTime;
    }
}
