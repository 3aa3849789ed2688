/*
 * Robolectric tests of WebViewActivity using a page URL taken from the home config banner.
 * Robolectric's WebView shadow does not run a browser, so the tests call the WebViewClient and
 * WebChromeClient callbacks themselves. The first checks the loaded URL, progress bar, title bar
 * and back button. The second opens the share dialog, first with WeChat missing and then with a
 * WeChat package installed, and decodes the request the SDK sends.
 */
package com.valrolio.wish.ui.activity.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.valrolio.wish.R;
import com.valrolio.wish.TestServer;
import com.valrolio.wish.api.ContentApi;
import com.valrolio.wish.core.net.callback.HttpCallback;
import com.valrolio.wish.core.net.client.ApiClient;
import com.valrolio.wish.model.ADModel;
import com.valrolio.wish.model.HomeHeaderModel;
import com.valrolio.wish.model.customenum.ADType;
import com.valrolio.wish.net.model.BaseDataResponse;
import com.valrolio.wish.thirdparty.share.ShareDialog;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    /**
     * Pages are opened from the application context, and their start intents are read from its
     * shadow.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** The H5 banner of the home config, as HomeFragment gets it. */
    private static ADModel h5Banner() {
        TestServer.start();
        ADModel[] found = new ADModel[1];
        ApiClient.getInstance().create(ContentApi.class).getHomeConfig()
                .enqueue(new HttpCallback<BaseDataResponse<HomeHeaderModel>>() {
                    @Override
                    public void onSuccess(BaseDataResponse<HomeHeaderModel> response) {
                        for (ADModel ad : response.resultMessage.banner) {
                            if (ad.type == ADType.H5) found[0] = ad;
                        }
                    }

                    @Override
                    public boolean onFail(int code, BaseDataResponse<HomeHeaderModel> data, Throwable t) {
                        return false;
                    }
                });
        // Waits until an H5 banner has been found, so a config with none would keep the test
        // waiting here.
        TestServer.waitFor(() -> found[0] != null);
        return found[0];
    }

    /**
     * Opens with an empty title, so any title shown later must come from the page callbacks.
     */
    private WebViewActivity open(String url, boolean shareable) {
        WebViewActivity.open(app, url, "", shareable);
        Intent intent = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
    }

    @Test
    public void bannerPageShowsTitleAndProgressAndBackLeaves() throws Exception {
        String url = h5Banner().href;
        WebViewActivity activity = open(url, false);
        WebView web = activity.findViewById(R.id.topicHtmlView);
        ShadowWebView engine = shadowOf(web);
        // The activity loads the URL it was given, unchanged.
        assertEquals(url, engine.getLastLoadedUrl());
        // With shareable false the share button is hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.web_topBar_right_share).getVisibility());

        // The test plays the browser engine: it loads the page from the server and reports it.
        String page;
        try (InputStream in = new URL(url).openStream()) {
            // The \A delimiter matches only at the start of input, so next() returns the whole
            // stream as one string.
            page = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
        // Stripping every tag leaves the page's text, which is passed as the received title.
        String title = page.replaceAll("<[^>]*>", "").trim();
        ProgressBar progress = activity.findViewById(R.id.webViewProgressBar);
        // Callbacks are fired in the order a browser would fire them: start, partial progress,
        // title, full progress, finish.
        engine.getWebViewClient().onPageStarted(web, url, null);
        engine.getWebChromeClient().onProgressChanged(web, 40);
        // Partial progress shows the bar and sets its value; reaching 100 and finishing hides it
        // again.
        assertEquals(View.VISIBLE, progress.getVisibility());
        assertEquals(40, progress.getProgress());
        engine.getWebChromeClient().onReceivedTitle(web, title);
        engine.getWebChromeClient().onProgressChanged(web, 100);
        engine.getWebViewClient().onPageFinished(web, url);
        // After the page finishes, the title bar reads help.html.
        assertEquals("help.html", ((TextView) activity.findViewById(R.id.web_topBar_title)).getText().toString());
        assertEquals(View.GONE, progress.getVisibility());

        activity.findViewById(R.id.web_topBar_left_btn).performClick();
        assertTrue(activity.isFinishing());
    }

    /**
     * Opens the share dialog, checks that cell position holds the expected label, clicks it, and
     * idles the main looper so the share work runs.
     */
    private static void chooseTarget(WebViewActivity activity, int position, String label) {
        activity.findViewById(R.id.web_topBar_right_share).performClick();
        ShareDialog dialog = (ShareDialog) ShadowDialog.getLatestDialog();
        GridView targets = dialog.findViewById(R.id.gridView);
        assertEquals(2, targets.getAdapter().getCount());
        // A fresh cell from the adapter is used both to read the label and as the clicked view.
        View cell = targets.getAdapter().getView(position, null, targets);
        assertEquals(label, ((TextView) cell.findViewById(R.id.share_item_cell_title)).getText().toString());
        targets.performItemClick(cell, position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void shareSendsThePageToWechatOrAsksToInstallIt() {
        String url = h5Banner().href;
        WebViewActivity activity = open(url, true);
        // Sets the page title by hand, since this test loads no page; it becomes the shared
        // message title.
        shadowOf((WebView) activity.findViewById(R.id.topicHtmlView)).getWebChromeClient()
                .onReceivedTitle(activity.findViewById(R.id.topicHtmlView), "使用说明");

        chooseTarget(activity, 0, "微信好友");
        // Without a WeChat package the share stops at a toast and no activity is started.
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(app).getNextStartedActivity());

        // WeChat installed: it receives the request through its entry activity.
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        // Registering this package name is enough for the SDK to treat WeChat as installed.
        shadowOf(app.getPackageManager()).installPackage(wechat);
        chooseTarget(activity, 1, "朋友圈");
        Intent sent = shadowOf(app).getNextStartedActivity();
        assertNotNull(sent);
        assertEquals("com.tencent.mm.plugin.base.stub.WXEntryActivity", sent.getComponent().getClassName());
        // Rebuilds the request from the intent extras so its fields can be checked.
        SendMessageToWX.Req req = new SendMessageToWX.Req(sent.getExtras());
        // Position 1 posts to the timeline rather than to a friend.
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, req.scene);
        assertEquals("使用说明", req.message.title);
        assertEquals("掌上跑组,如此简单", req.message.description);
        assertEquals(url, ((WXWebpageObject) req.message.mediaObject).webpageUrl);
        assertTrue(req.message.thumbData.length > 0);
    }
}
