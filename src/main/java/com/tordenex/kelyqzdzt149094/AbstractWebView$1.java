/*
 * Web client for an AbstractWebView that turns link clicks into action requests, reports load
 * errors and finished loads to an optional Handler and the view's optional ad listener, and
 * reschedules the view's refresh. The handler is fixed at construction and may be null.
 * interceptClicks, adInfo and adListener are read from the outer view at each callback.
 */
package com.tordenex.kelyqzdzt149094;

import android.os.Handler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class AbstractWebView$1 extends WebViewClient {
    final AbstractWebView outer;
    final Handler handler;
    
    AbstractWebView$1(final AbstractWebView outer, final Handler handler) {
        super();
        this.outer = outer;
        this.handler = handler;
    }
    
    @Override
    public void onLoadResource(final WebView webView, final String url) {
        super.onLoadResource(webView, url);
    }
    
    @Override
    public boolean shouldOverrideUrlLoading(final WebView webView, final String url) {
        Util.log("CLicked: " + url);
        if (this.outer.interceptClicks && !url.equals(this.outer.adInfo.getAdUrl())) {
            this.outer.requestAction(0, url);
            return true;
        }
        webView.loadUrl(url);
        return true;
    }
    
    @Override
    public void onReceivedError(final WebView webView, final int errorCode, final String description, final String failingUrl) {
        super.onReceivedError(webView, errorCode, description, failingUrl);
        // Event 89 is reported on every error, even when no handler or listener is attached.
        AbstractWebView.reportEvent(89, this.outer.getContext(), this.outer.adInfo);
        if (this.handler != null) {
            this.handler.sendEmptyMessage(8);
            Util.log("Error in ad loading.");
        }
        if (this.outer.adListener != null) {
            this.outer.adListener.onErrorListener(description);
        }
    }
    
    @Override
    public void onPageFinished(final WebView webView, final String url) {
        if (this.handler != null) {
            this.handler.sendEmptyMessage(0);
        }
        this.outer.onPageLoaded();
        Util.log("Ad loading complete");
        if (this.outer.adListener != null) {
            this.outer.adListener.onAdLoadedListener();
        }
        // Every finished page schedules refreshRunnable anew after the ad's refresh delay, in place
        // of one still pending, so that one refresh at a time stays scheduled.
        this.outer.refreshHandler.removeCallbacks(this.outer.refreshRunnable);
        this.outer.refreshHandler.postDelayed(this.outer.refreshRunnable, this.outer.adInfo.getRefreshDelay());
    }
}
