/*
 * Shows one web page in an HsWebView under a top bar that holds a back button, the page title and
 * an optional share button. Callers start it through the static open methods, which pass the URL,
 * a title and the share flag as intent extras. onCreate reads these and wires the views only when
 * a URL is present. The web listener drives the progress bar and the view's visibility, tracks the
 * latest requested URL, and lets handleUrl claim links before HsWebView loads them. A download
 * that leaves no page to go back to closes the screen.
 */
package com.valrolio.wish.ui.activity.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.valrolio.wish.R;
import com.valrolio.wish.base.ui.widget.dialog.DialogUtils;
import com.valrolio.wish.util.StatusBarUtils;
import com.valrolio.wish.thirdparty.share.ShareMenu;
import com.valrolio.wish.thirdparty.share.ShareModel;
import com.valrolio.wish.ui.activity.BaseActivity;

import java.lang.ref.WeakReference;

public class WebViewActivity extends BaseActivity {

    /**
     * Adds FLAG_ACTIVITY_NEW_TASK so a non-activity context, such as the application, can start
     * the screen. A null title becomes an empty string. Without the share_able extra the share
     * button stays hidden.
     */
    public static void open(Context context, String url, String title) {
        Intent intent = new Intent();
        intent.setClass(context, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title == null ? "" : title);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Same as the three-argument form, but also sets whether the share button is shown.
     */
    public static void open(Context context, String url, String title, boolean shareable) {
        Intent intent = new Intent();
        intent.setClass(context, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title == null ? "" : title);
        intent.putExtra("share_able", shareable);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
    /**
     * Chosen when the caller's static type is Activity and otherwise behaves like the Context
     * version. When the caller is a WebViewActivity, its overridden startActivity adds the slide
     * transition.
     */
    public static void open(Activity activity, String url, String title) {
        Intent intent = new Intent();
        intent.setClass(activity, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title == null ? "" : title);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    private boolean pageLoaded;
    private HsWebView webView;
    private ProgressBar progressBar;
    private boolean keepWebViewHidden = false;
    private String title;
    private String url;
    private String pageTitle;
    private boolean needRefresh;
    private TextView titleView;
    private ImageButton backButton;
    private ImageView shareButton;
    /**
     * Read from the share_able extra in onCreate, defaulting to false, and applied to the share
     * button's visibility.
     */
    private boolean shareable = false;
    /**
     * Latest URL offered to shouldOverrideUrlLoading. It starts as the initial url.
     */
    private String currentUrl;
    /**
     * Opens the dialer with the given text as its data; ACTION_DIAL does not place the call
     * itself. The call goes through the overridden startActivity, so it also gets the slide
     * animation.
     */
    public void callPhone(String phoneNumber) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("" + phoneNumber);
        intent.setData(data);
        startActivity(intent);
    }
    private HsWebView.WebViewListener webListener = new HsWebView.WebViewListener() {
        @Override
        public void onPageFinished(WebView view) {
            // Shows a WebView that is GONE once a page finishes, unless keepWebViewHidden says to
            // keep it out of sight.
            if (!keepWebViewHidden && webView.getVisibility() == View.GONE) {
                webView.setVisibility(View.VISIBLE);
            }
            pageLoaded = true;
            // Hides the progress bar even if progress never reported 100.
            progressBar.setVisibility(View.GONE);
        }

        @Override
        public void onPageStarted(WebView view) {
            pageLoaded = false;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

        }

        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            // HsWebView calls this only after the download has opened in another app. If this page
            // has no history to return to, the screen closes instead of staying on it.
            if (!webView.canGoBack()) {
                finish();
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Recorded before handleUrl runs, so currentUrl also tracks links that handleUrl
            // claims.
            currentUrl = url;
            // True means the activity has taken the link and HsWebView will not load it; false
            // lets HsWebView load it.
            return handleUrl(currentUrl);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            progressBar.setProgress(newProgress);
            // Keeps the bar visible for any value below 100 and hides it at 100 or more.
            if (newProgress >= 100) {
                progressBar.setVisibility(View.GONE);
            }else {
                progressBar.setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * Returns whether the link was taken over here, after showing the choice dialog.
     */
    private boolean handleUrl(String url) {
        if (url.contains("")) {
            // Takes the text between the first and second colon as the number to dial.
            final String phone = url.split(":")[1];
            DialogUtils.showListDialog(this, "", new String[]{}, new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Only the first entry of the list dialog starts the dialer; other choices do
                    // nothing.
                    if (position == 0) {
                        callPhone(phone);
                    }
                }
            });
            return true;
        }
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        StatusBarUtils.setStatusBarColor(this,
                getResources().getColor(R.color.white));
        // Reads the extras written by the open methods. When started through them, title is never
        // null, and share_able falls back to false.
        title = getIntent().getStringExtra("title");
        url = getIntent().getStringExtra("url");
        shareable = getIntent().getBooleanExtra("share_able", false);
        // Without a non-empty url the views are never wired and no page loads, so only the
        // inflated layout is shown.
        if (!TextUtils.isEmpty(url)) {
            if (!url.contains("http")) {
                url = "" + url;
            }
            initViews();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(needRefresh) {
            needRefresh = false;
        }
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);
    }

    private void initViews() {
        backButton = findViewById(R.id.web_topBar_left_btn);
        backButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        titleView = findViewById(R.id.web_topBar_title);
        // Shows the caller's title until the page reports its own.
        titleView.setText(title);

        webView = findViewById(R.id.topicHtmlView);
        progressBar = findViewById(R.id.webViewProgressBar);

        webView.setListener(webListener);
        // Each page title replaces the top-bar text and is kept in pageTitle for sharing.
        webView.setTitleListener(new HsWebView.TitleListener() {
            @Override
            public void onTitleChanged(HsWebView webView, String title) {
                titleView.setText(title);
                pageTitle = title;
            }
        });

        shareButton = findViewById(R.id.web_topBar_right_share);
        shareButton.setOnClickListener(v -> {
            ShareModel shareModel = new ShareModel();
            // Falls back to a fixed share title until the page has reported a non-empty one.
            shareModel.title = TextUtils.isEmpty(pageTitle) ?
                    "分享给你一个好东西,快来看看" : pageTitle;
            shareModel.description = "掌上跑组,如此简单";
            shareModel.imageResId = R.drawable.icon_share;
            // Shares the URL the activity was opened with, not currentUrl, so later navigation
            // does not change the shared link.
            shareModel.url = url;
            // Passes the activity inside a WeakReference, so this argument holds no strong
            // reference to it.
            ShareMenu.showShareMenu(new WeakReference<>(this), shareModel);
        });
        shareButton.setVisibility(shareable?View.VISIBLE:View.GONE);
        // Sets currentUrl to the starting page before the first load.
        currentUrl = url;
        webView.loadUrl(currentUrl);
        Log.e("url", url);
    }
}
