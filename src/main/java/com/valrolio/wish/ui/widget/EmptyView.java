/*
 * Builds a vertical, centered hint for an empty list in code. An icon is added when a drawable id
 * other than -1 is given, then a gray, centered text from stringRes with 10 dp above it.
 * SearchActorActivity passes -1, so its hint is text only.
 */
package com.valrolio.wish.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrolio.wish.helper.AppUtils;

/**
 * Centered hint for an empty list: an optional icon above a line of text.
 */
public class EmptyView extends LinearLayout {

    /**
     * @param drawableRes icon, or -1 for none
     */
    public EmptyView(Context context, int stringRes, int drawableRes) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // Only -1 means no icon; any other value is passed to setImageResource.
        if (drawableRes != -1) {
            ImageView icon = new ImageView(context);
            icon.setImageResource(drawableRes);
            addView(icon, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
        TextView text = new TextView(context);
        text.setText(stringRes);
        text.setTextColor(Color.GRAY);
        text.setGravity(Gravity.CENTER);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.topMargin = AppUtils.dpToPx(10.0F);
        addView(text, lp);
    }
}
