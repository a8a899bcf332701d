package com.tordenex.kelyqzdzt149094;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.Button;

/**
 * Stand-in for the ad SDK's web ad view, of which only the inner classes are here: it loads an ad
 * page, shows it through its display controller once loaded, and closes it. It holds no anonymous
 * or inner class of its own: javac would name it AbstractWebView$1 and clash with the SDK's.
 */
public class AbstractWebView extends android.webkit.WebView {
    /** How long after the first ad view is made before an ad may show. */
    static final long SHOW_DELAY = 2000;
    static boolean delayElapsed;

    boolean interceptClicks = true;
    final AdInfo adInfo;
    final WebAds adListener;
    final WebAds displayController;
    final Handler refreshHandler = new Handler(Looper.getMainLooper());
    final Runnable refreshRunnable = this::reload;

    AbstractWebView(Context context, AdInfo adInfo, WebAds host) {
        super(context);
        this.adInfo = adInfo;
        this.adListener = host;
        this.displayController = host;
        getSettings().setJavaScriptEnabled(true);
        setWebViewClient(new AbstractWebView$1(this, null));
        addJavascriptInterface(new AbstractWebView$10(this), "sdk");
        postDelayed(new AbstractWebView$2(this), SHOW_DELAY);
    }

    /** Asks the ad server for a banner; its answer makes host show banner bannerId. */
    static void requestBanner(BannerHost host, int bannerId, String query) {
        new AbstractWebView$7(host, bannerId, query).launchNewHttpTask();
    }

    static void reportEvent(int event, Context context, AdInfo adInfo) {
        Util.log("Event " + event + " for " + adInfo.getAdUrl());
    }

    void onPageLoaded() {
        if (delayElapsed) {
            post(new AbstractWebView$3(this));
        } else {
            postDelayed(new AbstractWebView$4(this), SHOW_DELAY);
        }
    }

    /** Shows this ad again, as it was last loaded. */
    void showAgain() {
        post(new AbstractWebView$5(this));
    }

    /** Puts a button on the ad that performs the action when the player presses it. */
    void requestAction(final int action, final String url) {
        post(() -> {
            Button open = new Button(getContext());
            open.setText("Open");
            open.setOnClickListener(new AbstractWebView$6(this, action, url));
            addView(open);
        });
    }

    /** Action 0 opens url, 1 the messaging app, 2 the dialer; then the ad closes. */
    void performAction(int action, String url) {
        Intent intent = action == 0 ? new Intent(Intent.ACTION_VIEW, Uri.parse(url))
                : new Intent(action == 1 ? Intent.ACTION_SENDTO : Intent.ACTION_DIAL, Uri.parse(action == 1 ? "smsto:" : "tel:"));
        getContext().startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        closeAd();
    }

    void addCloseButton() {
        Button close = new Button(getContext());
        close.setText("Close");
        close.setOnClickListener(new AbstractWebView$8(this));
        addView(close);
    }

    void closeAd() {
        refreshHandler.removeCallbacks(refreshRunnable);
        post(new AbstractWebView$9(this));
    }
}
