/*
 * Offers two share targets, labelled with the activity's strings and icons. A tap forwards the
 * same activity reference and model to ShareDispatcher.
 */
package com.valrolio.wish.thirdparty.share;

import android.app.Dialog;

import com.valrolio.wish.R;
import com.valrolio.wish.share.ShareDispatcher;
import com.valrolio.wish.ui.activity.BaseActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ShareMenu {

    public static void showShareMenu(WeakReference<BaseActivity> activity, ShareModel shareModel) {
        List<ShareDialog.ShareItem> items = new ArrayList<>();
        // The first item passes 1 to ShareDispatcher and the second passes 2. The activity must
        // still be alive here, because get() is dereferenced without a check.
        items.add(new ShareDialog.ShareItem(activity.get().getString(R.string.wechat_session),
                R.drawable.share_wechat, () -> ShareDispatcher.share(activity, 1, shareModel)));
        items.add(new ShareDialog.ShareItem(activity.get().getString(R.string.wechat_timeline),
                R.drawable.share_moment, () -> ShareDispatcher.share(activity, 2, shareModel)));

        Dialog dialog = ShareDialog.showShareDialog(activity.get(), items);
        dialog.show();
    }
}
