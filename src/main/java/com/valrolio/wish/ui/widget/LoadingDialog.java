/*
 * Shows a progress dialog whose window is sized in onCreate to the screen width minus 40dp and to
 * 100dp high. When the message passed to the constructor is not empty, it replaces the text of the
 * layout's hint view.
 */
package com.valrolio.wish.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.valrolio.wish.R;
import com.valrolio.wish.constant.ScreenMetrics;
import com.valrolio.wish.helper.AppUtils;

public class LoadingDialog extends Dialog {

    private String message;

    public LoadingDialog(Context context, String message) {
        super(context, R.style.progress_dialog_style);
        this.message = message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.layout_progress_dialog, null);
        setContentView(contentView);
        WindowManager.LayoutParams attributes = this.getWindow().getAttributes();
        attributes.width = ScreenMetrics.screenWidth - AppUtils.dpToPx(40.0F);
        attributes.height = AppUtils.dpToPx(100.0F);
        this.getWindow().setAttributes(attributes);

        TextView hint = contentView.findViewById(R.id.progress_hint);
        // A null or empty message leaves the hint text from the layout unchanged.
        if (!TextUtils.isEmpty(message)) {
            hint.setText(message);
        }
    }
}
