/*
 * Shrinks pages vertically by their distance from the centre, never below 0.9. A page at 0.05 gets
 * scaleY 0.95, and off-screen pages stay at 0.9.
 */
package com.valrolio.wish.ui.widget.viewpager;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class ScalePageTransFormer implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View view, float position) {
        float scaleV = Math.max(.9f, 1 - Math.abs(position));
        if (position < -1)
        {
            view.setScaleY(.9f);
        } else if (position <= 0) //[-1,0]
        {
            view.setScaleY(scaleV);
        } else if (position <= 1) {
            view.setScaleY(scaleV);
        } else //(1,正无穷大)
        {
            view.setScaleY(.9f);
        }
    }
}
