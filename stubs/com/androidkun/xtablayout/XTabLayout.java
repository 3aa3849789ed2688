/*
 * Stand-in for the XTabLayout library (com.androidkun:XTabLayout), which no registry here serves.
 * XTabLayout is a copy of the support library's TabLayout with extra styling attributes, so this
 * stand-in is material's TabLayout under the library's name: XTabLayout.Tab and
 * XTabLayout.OnTabSelectedListener are TabLayout's own nested types, and newTab, addTab,
 * removeAllTabs, setupWithViewPager and setOnTabSelectedListener (which replaces the previous
 * listener, as XTabLayout's does) are inherited. The extra styling attributes are not supported.
 */
package com.androidkun.xtablayout;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.tabs.TabLayout;

public class XTabLayout extends TabLayout {

    public XTabLayout(Context context) {
        super(context);
    }

    public XTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
