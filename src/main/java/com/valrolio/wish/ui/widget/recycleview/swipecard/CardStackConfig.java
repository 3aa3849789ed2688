package com.valrolio.wish.ui.widget.recycleview.swipecard;

/**
 *
 * 卡片式 item 的参数配置
 *
 */

public class CardStackConfig {
    // 卡片项的最大显示个数
    public static int visibleCount;
    // 层叠 item scaleX 的步长
    public static float scaleStep;
    // 层叠 item translateY 的步长
    public static int offsetStep;
}
