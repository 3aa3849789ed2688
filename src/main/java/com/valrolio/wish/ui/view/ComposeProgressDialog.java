/*
 * Modal dialog whose progress bar fills at a steady rate and then closes itself. start resets
 * progress to 0 and posts the step runnable on a main-thread handler. Each run adds one percent
 * and reposts itself 50 ms later, until 100 is reached and the dialog dismisses itself. The views
 * are built in code in onCreate, and setProgress writes to them only once they exist.
 */
package com.valrolio.wish.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.valrolio.wish.helper.AppUtils;

/**
 * Progress shown while a wish video is composed: start() counts from 0 to 100 percent, after
 * which the dialog dismisses itself.
 */
public class ComposeProgressDialog extends Dialog {

    /**
     * 100 steps of 50 ms take about 5 seconds from start to dismissal.
     */
    private static final long STEP_MILLIS = 50;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private ProgressBar progressBar;
    private TextView percentText;
    private int progress;

    /**
     * Runs on the main looper, so it may update the views directly.
     */
    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            setProgress(progress + 1);
            if (progress >= 100) {
                dismiss();
            } else {
                handler.postDelayed(this, STEP_MILLIS);
            }
        }
    };

    public ComposeProgressDialog(Context context) {
        super(context);
        // Neither back nor a tap outside closes it; it ends when the step reaches 100 or when
        // dismiss is called.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int padding = AppUtils.dpToPx(20.0F);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setPadding(padding, padding, padding, padding);

        TextView title = new TextView(getContext());
        title.setText("心愿合成中");
        root.addView(title);

        progressBar = new ProgressBar(getContext(), null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(AppUtils.dpToPx(240.0F), LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.topMargin = AppUtils.dpToPx(10.0F);
        root.addView(progressBar, lp);

        percentText = new TextView(getContext());
        root.addView(percentText);
        setContentView(root);
        // Shows whatever progress was stored before the views existed.
        setProgress(progress);
    }

    /** Counts up from 0; call after show(). */
    public void start() {
        // Removing a pending step first makes a second start restart the count, instead of running
        // two counters that would climb at double speed.
        handler.removeCallbacks(step);
        setProgress(0);
        handler.postDelayed(step, STEP_MILLIS);
    }

    private void setProgress(int value) {
        // Capped at 100, so neither the bar nor the text shows more than 100%.
        progress = Math.min(value, 100);
        if (progressBar != null) {
            progressBar.setProgress(progress);
            percentText.setText(progress + "%");
        }
    }

    @Override
    public void dismiss() {
        // Removes the pending step so it cannot run, or dismiss again, after the dialog has gone.
        handler.removeCallbacks(step);
        super.dismiss();
    }
}
