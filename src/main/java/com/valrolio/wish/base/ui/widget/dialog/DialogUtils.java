/*
 * Static helpers that build a dialog, show it at once and return it. Confirm dialogs use an
 * AppCompat AlertDialog and add the title, message and each of up to two buttons only when its
 * text is non-empty. List dialogs go through OptionDialog.Builder, and its window is then restyled
 * as a bottom panel with a slide animation, full screen width and half screen height. Shorter
 * overloads fill the unused arguments with null or -1 and forward to the fullest variant of the
 * same name.
 */
package com.valrolio.wish.base.ui.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.AdapterView;

import androidx.appcompat.app.AlertDialog;

import com.valrolio.wish.R;
import com.valrolio.wish.util.DisplayUtils;

@SuppressWarnings("ALL")
public class DialogUtils {

    /**
     * Single-button form: the given text becomes the negative (left) button, and the right button
     * is left out because its text is null.
     */
    public static Dialog showConfirmDialog(Context context, CharSequence title, CharSequence message,
                                           CharSequence negativeText, DialogInterface.OnClickListener negativeListener) {
        return showConfirmDialog(context, title, message, negativeText, negativeListener, null, null);
    }

    public static Dialog showConfirmDialog(Context context, CharSequence title, CharSequence message,
                                           CharSequence leftText, final DialogInterface.OnClickListener leftListener,
                                           CharSequence rightText, final DialogInterface.OnClickListener rightListener) {

        // A finishing Activity cannot host a new window, so nothing is shown and callers get null;
        // every caller must handle a null return.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return null;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        if (!TextUtils.isEmpty(message)) {
            builder.setMessage(message);
        }
        if (!TextUtils.isEmpty(leftText)) {
            // Wrapping the listener lets callers pass null. The button still closes the dialog,
            // because AlertDialog dismisses after any button click.
            builder.setNegativeButton(leftText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (null != leftListener) {
                        leftListener.onClick(dialog, which);
                    }
                }
            });
        }
        if (!TextUtils.isEmpty(rightText)) {
            builder.setPositiveButton(rightText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (null != rightListener) {
                        rightListener.onClick(dialog, which);
                    }
                }
            });
        }
        Dialog dialog = builder.create();
        // The dialog can be cancelled by a touch outside it; in that case neither listener runs.
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        return dialog;
    }

    public static Dialog showListDialog(Context ctx, CharSequence title, CharSequence[] items,
                                        AdapterView.OnItemClickListener itemListener) {
        // An index of -1 means no row is preselected, because OptionDialog only scrolls to indices
        // from 0 up to the item count minus 1.
        return showListDialog(ctx, title, items, -1, itemListener, null, null,
                null, null);
    }
    public static Dialog showListDialog(Context ctx, CharSequence title, CharSequence[] items, int curIndex,
                                        AdapterView.OnItemClickListener itemListener, CharSequence positiveText,
                                        DialogInterface.OnClickListener positiveListener, CharSequence negativeText,
                                        DialogInterface.OnClickListener negativeListener) {
        return showListDialog(ctx, title, items, curIndex, itemListener, null, positiveText,
                positiveListener, negativeText, negativeListener);
    }

    public static Dialog showListDialog(Context ctx, CharSequence title, CharSequence[] items, int curIndex,
                                        AdapterView.OnItemClickListener itemListener,
                                        AdapterView.OnItemLongClickListener itemLongListener,
                                        CharSequence positiveText,
                                        DialogInterface.OnClickListener positiveListener, CharSequence negativeText,
                                        DialogInterface.OnClickListener negativeListener) {
        // Here positiveText is passed as the builder's positive button, which OptionDialog draws
        // as the left button.
        OptionDialog.Builder builder = new OptionDialog.Builder(ctx);
        builder.setTitle(title);
        builder.setItems(items, curIndex, itemListener, itemLongListener);
        builder.setPositiveButton(positiveText, positiveListener);
        builder.setNegativeButton(negativeText, negativeListener);
        // The window changes below must be made after create() and before show(). They also
        // replace the sizing OptionDialog applies to lists of more than 5 items.
        Dialog dialog = builder.create();
        //add this line to set the custom animation
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimationSlideBottom;
        //set dialog on canceled out side if needed
        dialog.setCanceledOnTouchOutside(true);
        //set dialog gravity if needed
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        //set dialog size if needed
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        // Worked example: on a 1080x1920 screen the dialog is 1080 px wide and 960 px tall. The
        // integer division rounds odd heights down.
        layoutParams.width = DisplayUtils.getScreenWidth(ctx);
        layoutParams.height = DisplayUtils.getScreenHeight(ctx) / 2;
        dialog.getWindow().setAttributes(layoutParams);

        dialog.show();
        return dialog;
    }


}
