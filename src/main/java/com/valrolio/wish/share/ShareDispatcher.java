/*
 * Routes a share request to a WechatSender, which is built with a flag chosen by the channel
 * number.
 */
package com.valrolio.wish.share;

import com.valrolio.wish.thirdparty.share.ShareModel;
import com.valrolio.wish.thirdparty.share.platform.WechatSender;
import com.valrolio.wish.ui.activity.BaseActivity;

import java.lang.ref.WeakReference;

/**
 * 分享任务的分发器
 * */
public class ShareDispatcher {
    public static void share(WeakReference<BaseActivity> activityWeakReference, int channel, ShareModel model) {
        // Channel 1 builds the sender with true and channel 2 with false; any other value shares
        // nothing.
        switch (channel) {
            case 1:{
                WechatSender sender = new WechatSender(activityWeakReference, true);
                sender.share(model);
            }
            break;
            case 2: {
                WechatSender sender = new WechatSender(activityWeakReference, false);
                sender.share(model);
            }
            break;
        }
    }
}
