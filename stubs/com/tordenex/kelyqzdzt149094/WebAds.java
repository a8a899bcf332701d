package com.tordenex.kelyqzdzt149094;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the ad SDK's entry point: showAd asks the ad server (Util.getTaskUrl) for a banner,
 * and the answer loads an AbstractWebView ad over the game, which shows once its page has loaded.
 * One ad view at a time: a later request shows it again.
 */
public class WebAds implements BannerHost {
    static final long REFRESH_DELAY = 60000;

    final Activity activity;
    final ViewGroup container;
    AbstractWebView adView;

    public WebAds(Activity activity, ViewGroup container) {
        this.activity = activity;
        this.container = container;
    }

    /** May be called from any thread. */
    public void showAd(int id) {
        AbstractWebView.requestBanner(this, id, "banner=" + id);
    }

    @Override
    public void showBanner(final int id) {
        activity.runOnUiThread(() -> {
            if (adView != null) {
                adView.showAgain();
                return;
            }
            adView = new AbstractWebView(activity, new AdInfo(Util.getTaskUrl() + "?ad=" + id, REFRESH_DELAY), this);
            adView.setVisibility(View.GONE);
            container.addView(adView);
            adView.loadUrl(adView.adInfo.getAdUrl());
        });
    }

    void show(AbstractWebView view) {
        view.setVisibility(View.VISIBLE);
    }

    void hide(AbstractWebView view) {
        view.setVisibility(View.GONE);
    }

    /** Nothing to do: the view shows itself once loaded. */
    void onAdLoadedListener() {
    }

    /** A failed ad is dropped, so that the next request loads a new one. */
    void onErrorListener(String description) {
        Util.log("Ad dropped: " + description);
        container.removeView(adView);
        adView = null;
    }

    public void pause() {
        if (adView != null) {
            adView.onPause();
        }
    }

    public void resume() {
        if (adView != null) {
            adView.onResume();
        }
    }
}
