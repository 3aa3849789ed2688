/*
 * Animates a swipe-card stack: while the top card is dragged, the cards beneath grow and rise
 * toward the next slot in step with the drag, and a finished swipe moves the swiped item to the
 * head of the adapter's list so the cards cycle. The recyclerView and adapter fields must be set
 * before any drawing or swiping, since both are read here but never assigned.
 */
package com.valrolio.wish.ui.widget.recycleview.swipecard;

import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.valrolio.wish.base.ui.widget.recyclerview.SimpleRecyclerAdapter;

public class CardCallback extends ItemTouchHelper.SimpleCallback {
    protected RecyclerView recyclerView;
    protected SimpleRecyclerAdapter adapter;

    /**
     * 获取移除卡片的拖动距离
     * @return 当卡片被向左或者向右拖动该距离时，放开卡片应当移除卡片
     */
    public float getSwipeDistance(RecyclerView.ViewHolder viewHolder) {
        // With a view width of 1000 and the default threshold of 0.5 this is 500 pixels.
        return recyclerView.getWidth() * getSwipeThreshold(viewHolder);
    }

    /**
     * 在拖动项后，而在动画完成之前调用
     * @param dX 卡片项左右滑动时，正数表示向右侧滑动，负数表示向左侧滑动
     */
    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        // 位移比率
        double ratio = Math.sqrt(dX * dX + dY * dY) / getSwipeDistance(viewHolder);
        // ratio is the straight-line drag distance over the swipe distance, capped at 1: dX 300
        // and dY 400 over 500 pixels give exactly 1.
        if (ratio > 1) {
            ratio = 1;
        }
        // 获取recycleview中项的个数
        int childCount = recyclerView.getChildCount();
        for (int position = 0; position < childCount; position++) {
            // index 表示控件在 ViewGroup 中的位置。根据显示的最大个数和 position 计算 index
            View view = recyclerView.getChildAt(position);
            // The last child gets index 0 and is left alone; with scaleStep 0.1, offsetStep 20,
            // index 1 and ratio 0.5, the scale becomes 0.95 and translationY becomes -10.
            int index = childCount - position - 1;
            if (index > 0) {
                view.setScaleX((float) (1 - CardStackConfig.scaleStep * index + CardStackConfig.scaleStep * ratio));
                if (index < CardStackConfig.visibleCount - 1) {
                    view.setScaleY((float) (1 - CardStackConfig.scaleStep * index + CardStackConfig.scaleStep * ratio));
                    view.setTranslationY(-(float) (CardStackConfig.offsetStep * index - CardStackConfig.offsetStep * ratio));
                }
            }
        }
    }

    /**
     * 不支持拖动换位
     */
    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        return false;
    }

    /**
     * 当滑动一个项目并且动画完成时，调用此回调
     * 满足触发滑动条件时，将该项移除，即卡片滑动
     */
    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // Swiping C at position 2 of A, B, C leaves C, A, B.
        Object swipedItem = adapter.getDataList().remove(viewHolder.getLayoutPosition());
        // 将删除的 item 添加至头部，形成循环
        adapter.getDataList().add(0, swipedItem);
        adapter.notifyDataSetChanged();
    }

    protected CardCallback() {
        super(0, 0);
    }
}
