/*
 * Methods exposed to page script through @JavascriptInterface. close and closeAd both close the
 * ad, open requests action 0 with a URL, and sendSms and showDialer request actions 1 and 2 with
 * no URL.
 */
package com.tordenex.kelyqzdzt149094;

import android.webkit.JavascriptInterface;

class AbstractWebView$10 {
    final AbstractWebView outer;
    
    AbstractWebView$10(final AbstractWebView outer) {
        this.outer = outer;
    }
    
    @JavascriptInterface
    public void close() {
        this.outer.closeAd();
    }
    
    @JavascriptInterface
    public void closeAd() {
        this.outer.closeAd();
    }
    
    @JavascriptInterface
    public void open(final String url) {
        this.outer.requestAction(0, url);
    }
    
    @JavascriptInterface
    public void sendSms(final String number, final String message) {
        this.outer.requestAction(1, null);
    }
    
    @JavascriptInterface
    public void showDialer(final String number) {
        this.outer.requestAction(2, null);
    }
    
    @JavascriptInterface
    public void addCloseButton() {
        this.outer.post(new AbstractWebView$10$1(this));
    }
}
