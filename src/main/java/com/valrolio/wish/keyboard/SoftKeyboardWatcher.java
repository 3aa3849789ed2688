/*
 * Reports soft keyboard show and hide events by watching how the height of an activity's visible
 * window frame changes on each global layout pass. The constructor registers a layout listener on
 * the decor view. That listener compares the current visible height with the last recorded one and
 * reports a drop of more than 200 pixels as shown and a rise of more than 200 as hidden, each with
 * the size of the change. The height state lives in the watcher, and attach creates a watcher and
 * then sets its listener.
 */
package com.valrolio.wish.keyboard;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

public class SoftKeyboardWatcher {

    private View decorView;
    /**
     * Visible height from the previous reported change; zero means nothing has been recorded yet,
     * so the first layout pass only stores a value.
     */
    int lastHeight;

    private OnKeyboardChangeListener listener;

    public SoftKeyboardWatcher(Activity activity) {
        // 获取 Window 上的 DecorView
        decorView = activity.getWindow().getDecorView();
        // 监听 decorView 视图的布局状态
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // 获取 decorView 视图在窗体中的可显示区域
                Rect rect = new Rect();
                decorView.getWindowVisibleDisplayFrame(rect);
                // 当前可见的高度
                int height = rect.height();
                System.out.println(height + "");
                // 第一次只记录高度
                if (lastHeight == 0) {
                    // 更新高度
                    lastHeight = height;
                    return;
                }
                // 如果前后高度一样，说明键盘状态没有变化
                if (lastHeight == height) {
                    return;
                }
                // 可见高度减少超过 200
                if (lastHeight - height > 200) {
                    if (null != listener) {
                        listener.onKeyboardShown(lastHeight - height);
                    }
                    lastHeight = height;
                    return;
                }
                // 可见高度增加超过 200
                if (height - lastHeight > 200) {
                    if (null != listener) {
                        listener.onKeyboardHidden(height - lastHeight);
                    }
                    lastHeight = height;
                }
            }
        });
    }

    private void setListener(OnKeyboardChangeListener listener) {
        this.listener = listener;
    }

    /**
     * The listener is set after the constructor has registered the layout callback, and the
     * callback reads the field on each pass.
     */
    public static void attach(Activity activity, OnKeyboardChangeListener listener) {
        new SoftKeyboardWatcher(activity).setListener(listener);
    }

    public interface OnKeyboardChangeListener {
        void onKeyboardShown(int height);

        void onKeyboardHidden(int height);
    }

}
