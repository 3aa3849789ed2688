/*
 * Wraps the platform WebView and forwards page events from its own chrome client and view client
 * to an optional WebViewListener and an optional TitleListener. Both listeners are set after
 * construction and checked for null on every callback. Both constructors store the context and run
 * the same setup, which installs the clients, sends downloads to an external viewer, and turns on
 * JavaScript, DOM storage and zoom. Link clicks pass through the listener before the view loads
 * them itself. Touches near their press point are reported as taps, and the page reloads when the
 * width changes to a portrait size.
 */
package com.valrolio.wish.ui.activity.web;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class HsWebView extends WebView {

    /**
     * Kept so the download listener installed in setupWebView can start the viewer activity.
     */
    private Context context;
    /**
     * A field initializer creates this client, so it already exists when either constructor calls
     * setupWebView. It reports progress and titles as this HsWebView rather than the raw view
     * argument.
     */
    private WebChromeClient chromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (listener != null) {
                listener.onProgressChanged(HsWebView.this, newProgress);
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            if (titleListener != null) {
                titleListener.onTitleChanged(HsWebView.this, title);
            }
        }
    };
    /**
     * This client is also ready before setupWebView runs. It turns page start, finish, error and
     * navigation callbacks into WebViewListener calls.
     */
    private WebViewClient viewClient = new WebViewClient() {
        @Override
        public void onPageFinished(WebView view, String url) {
            if (listener != null) {
                listener.onPageFinished(HsWebView.this);
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            if (listener != null) {
                listener.onPageStarted(HsWebView.this);
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            if (listener != null) {
                listener.onReceivedError(view, errorCode, description, failingUrl);
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // With no listener set, the URL is loaded here. A listener that returns true stops
            // this view from loading it.
            boolean override = true;
            if (listener != null) {
                override = !listener.shouldOverrideUrlLoading(HsWebView.this, url);
            }
            if (override) {
                view.loadUrl(url);
                Log.e("url", url);
            }
            // Always reports the URL as handled, so the WebView never follows the link on its own
            // and only the explicit loadUrl above navigates.
            return true;
        }
    };
    private WebViewListener listener;
    private TitleListener titleListener;
    /**
     * Receives every press, and a release only when it counts as a tap; see onTouchEvent.
     */
    private View.OnTouchListener touchDownListener;

    /**
     * Press position in pixels, truncated to int, used to decide whether the release was a tap.
     */
    private int downX;
    private int downY;

    public HsWebView(Context context) {
        super(context);
        this.context = context;
        setupWebView();
    }

    public HsWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setupWebView();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Reloads only when a real width change between two laid-out sizes ends in portrait.
        // Rotating from 1920x1080 to 1080x1920 gives w=1080, oldw=1920, h=1920 and reloads. The
        // first layout (oldw=0) and a turn to landscape (w>h) do not reload.
        if (w > 0 && oldw > 0 && w != oldw && w < h) {
            reload();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The touch listener sees every press, but a release only when it lands less than 10
        // pixels from the press on both axes. A press at (100,200) with a release at (105,208)
        // passes; a release at (100,215) does not.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (touchDownListener != null) {
                touchDownListener.onTouch(this, event);
            }
            downX = (int) event.getX();
            downY = (int) event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            if (Math.abs(event.getX() - downX) < 10 && Math.abs(event.getY() - downY) < 10) {
                if (touchDownListener != null) {
                    touchDownListener.onTouch(this, event);
                }
            }
        }
        // The listener's return value is ignored, so the WebView still handles scrolling and links
        // for every event.
        return super.onTouchEvent(event);
    }

    public void setListener(WebViewListener listener) {
        this.listener = listener;
    }

    public void setTitleListener(TitleListener titleListener) {
        this.titleListener = titleListener;
    }

    public void setTouchDownListener(OnTouchListener touchDownListener) {
        this.touchDownListener = touchDownListener;
    }

    /**
     * Runs from both constructors, after the client fields have been initialized.
     */
    private void setupWebView() {
        setWebChromeClient(chromeClient);
        setWebViewClient(viewClient);
        // Hands each download URL to whichever app handles ACTION_VIEW. The listener hears about
        // it only when that launch succeeds, because a missing handler throws before the listener
        // call and the exception is swallowed.
        setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    context.startActivity(intent);
                    if (listener != null) {
                        listener.onDownloadStart(url, userAgent, contentDisposition, mimetype, contentLength);
                    }
                } catch (ActivityNotFoundException ex) {
                    // Do nothing.
                }
            }
        });
        getSettings().setBuiltInZoomControls(true);
        getSettings().setSupportZoom(true);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        setScrollBarStyle(SCROLLBARS_OUTSIDE_OVERLAY);
        getSettings().setUseWideViewPort(true); // support viewport html tag.
        getSettings().setLoadWithOverviewMode(true); // zoom to overview mode while page is loading.
    }

    /**
     * Page events relayed by the internal chrome client and view client.
     */
    public interface WebViewListener {
        void onProgressChanged(WebView view, int newProgress);

        void onPageFinished(final WebView view);

        void onPageStarted(WebView view);

        void onReceivedError(WebView view, int errorCode, String description, String failingUrl);

        /**
         * Return true when the caller has handled the URL; false lets HsWebView load it into
         * itself.
         */
        boolean shouldOverrideUrlLoading(WebView view, String url);

        /**
         * Called only after an external ACTION_VIEW activity has been started for the URL.
         */
        void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength);
    }

    /**
     * Receives each title the page reports through the chrome client.
     */
    public interface TitleListener {
        void onTitleChanged(HsWebView webView, String title);
    }
}
