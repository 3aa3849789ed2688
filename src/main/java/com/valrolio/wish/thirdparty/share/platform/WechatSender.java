/*
 * Sends a web page link, with title, description and an optional thumbnail, to WeChat through its
 * SDK. The target is a chat or the moments timeline, chosen at construction. share builds the
 * message and then either sends it at once or waits for ThumbnailLoader to fetch a remote image
 * and sends it from the callback. sendMessage wraps the message in a request and hands it to the
 * shared API object.
 */
package com.valrolio.wish.thirdparty.share.platform;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;

import com.valrolio.wish.R;
import com.valrolio.wish.base.App;
import com.valrolio.wish.helper.ToastUtils;
import com.valrolio.wish.wechat.WeChatLogin;
import com.valrolio.wish.thirdparty.share.ShareModel;
import com.valrolio.wish.thirdparty.share.ThumbnailLoader;
import com.valrolio.wish.ui.activity.BaseActivity;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.lang.ref.WeakReference;

public class WechatSender extends BaseShare {

    // true sends to a chat session, false to the moments timeline
    private boolean session;

    public WechatSender(WeakReference<BaseActivity> activity, boolean session) {
        super(activity);
        this.session = session;
    }

    public void share(ShareModel shareModel) {

        IWXAPI wxApi = WeChatLogin.getInstance().getApi();
        // When the API object is null, the install check is skipped and the message is still
        // built.
        if (wxApi != null) {
            boolean installed = wxApi.isWXAppInstalled();
            if (installed == false) {
                ToastUtils.showShort(R.string.install_wechat_tip);
                return;
            }
        }

        WXWebpageObject webPage = new WXWebpageObject();
        webPage.webpageUrl = shareModel.url;

        final WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = webPage;
        msg.title = shareModel.title;
        msg.description = shareModel.description;

        // A non-empty imageUrl takes the asynchronous path only while the activity exists and is
        // not finishing. Otherwise the local resource image, if there is one, is used and the
        // message goes out at once.
        if (!TextUtils.isEmpty(shareModel.imageUrl) && activity.get() != null && !activity.get().isFinishing()) {
            ThumbnailLoader.loadThumbnail(activity.get(), shareModel.imageUrl, new ThumbnailLoader.ThumbnailCallback() {
                @Override
                public void onLoaded(Bitmap thumbnail) {
                    // Only a decoded thumbnail leads to a send; a null bitmap ends the share here.
                    if (thumbnail != null) {
                        msg.setThumbImage(thumbnail);
                        sendMessage(msg);
                    }
                }

                @Override
                public void onFailure() {

                }
            });
        } else {
            // Zero or a negative value means no local image. The drawable must be a
            // BitmapDrawable, or the cast throws.
            if (shareModel.imageResId > 0) {
                Bitmap bitmap = ((BitmapDrawable) App.getContext().getResources().getDrawable(shareModel.imageResId)).getBitmap();
                msg.setThumbImage(bitmap);
            }
            sendMessage(msg);
        }
    }

    private void sendMessage(WXMediaMessage msg) {
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Gives "image" followed by the current time in milliseconds, for example image12345; a
        // null type would give the digits alone.
        req.transaction = buildTransaction("image");
        req.message = msg;
        req.scene = session ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;

        IWXAPI api = WeChatLogin.getInstance().getApi();
        api.sendReq(req);
    }

    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

}
