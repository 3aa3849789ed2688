/*
 * Callback that receives one selected integer index.
 */
package com.valrolio.wish.base.ui.widget.dialog;

public interface IndexSelectListener {
    void onSelected(int index);
}
