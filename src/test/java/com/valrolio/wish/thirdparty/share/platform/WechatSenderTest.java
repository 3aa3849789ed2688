/*
 * Shares a link with a remote image to WeChat and checks that the image was downloaded into the
 * message thumbnail before the share intent went out. A package named com.tencent.mm is installed
 * in the shadow package manager so the share path finds WeChat present. The request is rebuilt
 * from the sent intent and checked for the session scene and a decodable thumbnail.
 */
package com.valrolio.wish.thirdparty.share.platform;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.valrolio.wish.R;
import com.valrolio.wish.TestServer;
import com.valrolio.wish.share.ShareDispatcher;
import com.valrolio.wish.thirdparty.share.ShareModel;
import com.valrolio.wish.ui.activity.BaseActivity;

import java.lang.ref.WeakReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WechatSenderTest {

    @Test
    public void remoteImageIsDownloadedIntoTheThumbnailBeforeSending() {
        TestServer.start();
        Application app = RuntimeEnvironment.getApplication();
        String base = app.getString(R.string.server_url);
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        // Without this package the share path would find WeChat missing and start nothing.
        shadowOf(app.getPackageManager()).installPackage(wechat);
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        ShareModel model = new ShareModel();
        model.title = "t";
        model.url = base + "files/html/help.html";
        model.imageUrl = base + "files/img/banner_h5.png";

        ShareDispatcher.share(new WeakReference<>(activity), 1, model);
        Intent[] sent = new Intent[1];
        // The download runs off the main thread, so the test polls for a started activity;
        // getNextStartedActivity removes the intent from the queue, so the array keeps the one the
        // lambda found.
        TestServer.waitFor(() -> (sent[0] = shadowOf(app).getNextStartedActivity()) != null);
        // Rebuilds the request from the intent's extras, the way the receiving app reads it.
        SendMessageToWX.Req req = new SendMessageToWX.Req(sent[0].getExtras());
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
        Bitmap thumb = BitmapFactory.decodeByteArray(req.message.thumbData, 0, req.message.thumbData.length);
        // A bitmap that decodes, with the width the test expects, shows that thumbData holds the
        // downloaded image bytes.
        assertEquals(1, thumb.getWidth());
    }
}
