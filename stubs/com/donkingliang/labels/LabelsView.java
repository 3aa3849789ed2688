/*
 * Stand-in for the LabelsView library (com.github.donkingliang:LabelsView), which no registry here
 * serves: a view group that shows one TextView per label, laid out left to right and wrapped onto
 * new lines. Only the members the app calls exist; styling comes from code defaults instead of XML
 * attributes. Selection is single and cannot be undone by tapping the selected label again (the
 * library's SINGLE_IRREVOCABLY mode); it is on once setOnLabelSelectChangeListener or setSelects
 * has been called, and off (plain labels) otherwise. A selected label has isSelected() true.
 */
package com.donkingliang.labels;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class LabelsView extends ViewGroup implements View.OnClickListener {

    public interface LabelTextProvider<T> {
        CharSequence getLabelText(TextView label, int position, T data);
    }

    public interface OnLabelSelectChangeListener {
        void onLabelSelectChange(TextView label, Object data, boolean isSelect, int position);
    }

    private final List<Object> mLabels = new ArrayList<>();
    private int mLabelBgResId;
    private boolean mSelectable;
    private int mSelected = -1;
    private OnLabelSelectChangeListener mLabelSelectChangeListener;

    private final int mWordMargin;
    private final int mLineMargin;
    private final int mPaddingH;
    private final int mPaddingV;

    public LabelsView(Context context) {
        this(context, null);
    }

    public LabelsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LabelsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mWordMargin = dp(8);
        mLineMargin = dp(8);
        mPaddingH = dp(10);
        mPaddingV = dp(4);
    }

    public void setLabels(List<String> labels) {
        setLabels(labels, new LabelTextProvider<String>() {
            @Override
            public CharSequence getLabelText(TextView label, int position, String data) {
                return data;
            }
        });
    }

    public <T> void setLabels(List<T> labels, LabelTextProvider<T> provider) {
        removeAllViews();
        mLabels.clear();
        mSelected = -1;
        if (labels == null) {
            return;
        }
        for (int i = 0; i < labels.size(); i++) {
            T data = labels.get(i);
            TextView label = new TextView(getContext());
            label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            label.setPadding(mPaddingH, mPaddingV, mPaddingH, mPaddingV);
            label.setSingleLine(true);
            label.setTextColor(new ColorStateList(
                    new int[][]{new int[]{android.R.attr.state_selected}, new int[]{}},
                    new int[]{Color.WHITE, label.getTextColors().getDefaultColor()}));
            if (mLabelBgResId != 0) {
                label.setBackgroundResource(mLabelBgResId);
            } else {
                label.setBackground(defaultBackground());
            }
            label.setTag(i);
            label.setOnClickListener(this);
            mLabels.add(data);
            // The provider may restyle the label (e.g. its background) after the defaults.
            label.setText(provider.getLabelText(label, i, data));
            addView(label);
        }
    }

    public void setLabelBackgroundResource(int resId) {
        mLabelBgResId = resId;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setBackgroundResource(resId);
        }
    }

    /**
     * Only positions[0] is tried, and one at or past the label count is dropped silently; with
     * single selection the library goes on through the array and selects the first position that
     * is below the label count.
     */
    public void setSelects(int... positions) {
        mSelectable = true;
        if (positions != null && positions.length > 0) {
            select(positions[0]);
        }
    }

    public void setOnLabelSelectChangeListener(OnLabelSelectChangeListener l) {
        mSelectable = true;
        mLabelSelectChangeListener = l;
    }

    @Override
    public void onClick(View v) {
        if (mSelectable) {
            select((Integer) v.getTag());
        }
    }

    private void select(int position) {
        if (position < 0 || position >= getChildCount() || position == mSelected) {
            return;
        }
        if (mSelected >= 0) {
            int old = mSelected;
            mSelected = -1;
            notifySelect(old, false);
        }
        mSelected = position;
        notifySelect(position, true);
    }

    private void notifySelect(int position, boolean select) {
        TextView label = (TextView) getChildAt(position);
        label.setSelected(select);
        if (mLabelSelectChangeListener != null) {
            mLabelSelectChangeListener.onLabelSelectChange(label, mLabels.get(position), select, position);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int maxWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int childWidthSpec = MeasureSpec.makeMeasureSpec(Math.max(maxWidth, 0),
                widthMode == MeasureSpec.UNSPECIFIED ? MeasureSpec.UNSPECIFIED : MeasureSpec.AT_MOST);
        int childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);

        int lineWidth = 0;
        int lineHeight = 0;
        int usedWidth = 0;
        int totalHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            child.measure(childWidthSpec, childHeightSpec);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (lineWidth > 0 && lineWidth + mWordMargin + w > maxWidth) {
                totalHeight += lineHeight + mLineMargin;
                lineWidth = 0;
                lineHeight = 0;
            }
            lineWidth += (lineWidth > 0 ? mWordMargin : 0) + w;
            lineHeight = Math.max(lineHeight, h);
            usedWidth = Math.max(usedWidth, lineWidth);
        }
        totalHeight += lineHeight;
        setMeasuredDimension(
                resolveSize(usedWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(totalHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (x > getPaddingLeft() && x + w > maxRight) {
                x = getPaddingLeft();
                y += lineHeight + mLineMargin;
                lineHeight = 0;
            }
            child.layout(x, y, x + w, y + h);
            x += w + mWordMargin;
            lineHeight = Math.max(lineHeight, h);
        }
    }

    private StateListDrawable defaultBackground() {
        TypedArray a = getContext().obtainStyledAttributes(new int[]{android.R.attr.colorAccent});
        int accent = a.getColor(0, 0xFF3F51B5);
        a.recycle();
        GradientDrawable selected = new GradientDrawable();
        selected.setCornerRadius(dp(12));
        selected.setColor(accent);
        GradientDrawable normal = new GradientDrawable();
        normal.setCornerRadius(dp(12));
        normal.setStroke(dp(1), 0x33000000);
        StateListDrawable bg = new StateListDrawable();
        bg.addState(new int[]{android.R.attr.state_selected}, selected);
        bg.addState(new int[]{}, normal);
        return bg;
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }
}
