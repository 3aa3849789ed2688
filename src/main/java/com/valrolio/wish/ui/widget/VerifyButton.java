package com.valrolio.wish.ui.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.valrolio.wish.R;

public class VerifyButton extends AppCompatTextView {

    private CountDownTimer countDownTimer;
    private CharSequence originalText;

    public VerifyButton(Context context) {
        super(context);
    }

    public VerifyButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VerifyButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Disables the button and counts down 60 seconds, one tick per second, then re-enables it and
     * restores the text captured at start. A repeat call cancels the running timer and restarts
     * the full minute.
     */
    public void startCountdown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        } else {
            countDownTimer = new CountDownTimer(60000, 1000) {

                @Override
                public void onTick(long millisUntilFinished) {
                    setText(getContext().getString(R.string.get_code_hint, "" + (millisUntilFinished / 1000)));
                }

                @Override
                public void onFinish() {
                    setEnabled(true);
                    setText(originalText);
                }
            };
        }
        // Captured before the first tick rewrites the text, so onFinish restores the label shown
        // at the call. A repeat call while counting (the button is disabled) keeps that label.
        if (isEnabled()) {
            originalText = getText();
        }
        setEnabled(false);
        countDownTimer.start();
    }

}
