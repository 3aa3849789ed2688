/*
 * Stand-in for the XPopup library (com.github.li-xiaojun:XPopup), which no registry here serves.
 * XPopup.Builder builds the confirm and center-list popups the app uses; each one is shown as a
 * framework AlertDialog instead of XPopup's own animated popup views.
 */
package com.lxj.xpopup;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.OnSelectListener;

public class XPopup {

    public static class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public BasePopupView asConfirm(CharSequence title, CharSequence content,
                                       CharSequence cancelBtnText, CharSequence confirmBtnText,
                                       final OnConfirmListener confirmListener,
                                       final OnCancelListener cancelListener,
                                       boolean isHideCancel) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context).setMessage(content);
            if (!TextUtils.isEmpty(title)) {
                builder.setTitle(title);
            }
            // AlertDialog leaves out a button whose text is null or empty, so a null or empty
            // confirmBtnText or cancelBtnText gives a dialog without that button here, while
            // XPopup keeps its default label for the button.
            builder.setPositiveButton(confirmBtnText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (confirmListener != null) {
                        confirmListener.onConfirm();
                    }
                }
            });
            if (!isHideCancel) {
                builder.setNegativeButton(cancelBtnText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (cancelListener != null) {
                            cancelListener.onCancel();
                        }
                    }
                });
            }
            return new BasePopupView(builder.create());
        }

        public BasePopupView asCenterList(CharSequence title, final String[] data,
                                          final OnSelectListener selectListener) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            if (!TextUtils.isEmpty(title)) {
                builder.setTitle(title);
            }
            builder.setItems(data, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (selectListener != null) {
                        selectListener.onSelect(which, data[which]);
                    }
                }
            });
            return new BasePopupView(builder.create());
        }
    }
}
