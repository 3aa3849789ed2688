/*
 * Provides a pull-to-refresh header that shows the item_refresh_header layout and implements
 * PtrUIHandler so a PtrFrameLayout can call it through the refresh cycle. Each constructor
 * inflates the layout once; every callback is empty, so the header's look stays the same whatever
 * the pull distance or refresh state.
 */
package com.valrolio.wish.base.ui.widget.ptr;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.valrolio.wish.R;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

public class FPtrHeader extends FrameLayout implements PtrUIHandler {

    public FPtrHeader(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        // Inflated without attaching and then added, so the layout's own params apply inside this
        // FrameLayout.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_refresh_header, this, false);
        addView(view);
    }

    public FPtrHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public FPtrHeader(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {

    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {

    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {

    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {

    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status,
                  PtrIndicator ptrIndicator) {

    }
}
