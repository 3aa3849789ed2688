/*
 * Stand-in for XPopup's OnConfirmListener (the XPopup library is not served by any registry here).
 */
package com.lxj.xpopup.interfaces;

public interface OnConfirmListener {
    void onConfirm();
}
