/*
 * Stand-in for XPopup's BasePopupView (the XPopup library is not served by any registry here):
 * wraps the AlertDialog built by XPopup.Builder; show() shows it.
 */
package com.lxj.xpopup.core;

import android.app.Dialog;

public class BasePopupView {
    private final Dialog dialog;

    public BasePopupView(Dialog dialog) {
        this.dialog = dialog;
    }

    public BasePopupView show() {
        dialog.show();
        return this;
    }
}
