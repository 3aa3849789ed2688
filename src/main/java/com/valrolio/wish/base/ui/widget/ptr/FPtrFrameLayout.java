package com.valrolio.wish.base.ui.widget.ptr;

import android.content.Context;
import android.util.AttributeSet;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class FPtrFrameLayout extends PtrFrameLayout {
    private FPtrHeader header;

    public FPtrFrameLayout(Context context) {
        super(context);
        initHeader();
    }

    /**
     * The header is installed both as the header view and, through addPtrUIHandler, as a UI
     * handler, so it receives the frame's refresh callbacks.
     */
    private void initHeader() {
        header = new FPtrHeader(getContext());
        setHeaderView(header);
        addPtrUIHandler(header);
    }

    public FPtrFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHeader();
    }

    public FPtrFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initHeader();
    }
}
