/*
 * Fades and shrinks neighbouring pages. Pages more than one page away sit at alpha 0.6 and scale
 * 0.7. Pages within one page scale to 1 minus their distance, never below 0.7, so a page at -0.2
 * gets scale 0.8 and alpha 1.08.
 */
package com.valrolio.wish.ui.widget.viewpager;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class GalleryTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View view, float position) {
        if (position < -1 || position > 1)
        {
            view.setAlpha(.6f);
            view.setScaleX(.7f);
            view.setScaleY(.7f);
        } else if (position <= 0) //[-1,0]
        {
            view.setAlpha((position + 1) * .6f + .6f);
            view.setScaleX(Math.max(.7f, 1 - Math.abs(position)));
            view.setScaleY(Math.max(.7f, 1 - Math.abs(position)));
        } else {
            view.setAlpha((1 - position) * .6f + .6f);
            view.setScaleX(Math.max(.7f, 1 - Math.abs(position)));
            view.setScaleY(Math.max(.7f, 1 - Math.abs(position)));
        }
    }
}
