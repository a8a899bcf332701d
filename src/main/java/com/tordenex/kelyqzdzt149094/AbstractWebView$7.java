/*
 * Callback for an HttpTask that runs on its own thread named absimp and fetches from
 * Util.getTaskUrl() with this callback's URL. On completion the result is cast to String and
 * logged, and the host shows the banner with the stored id.
 */
package com.tordenex.kelyqzdzt149094;

import android.util.Log;

final class AbstractWebView$7 implements TaskCallback {
    final int bannerId;
    final String url;
    final BannerHost host;
    
    AbstractWebView$7(final BannerHost host, final int bannerId, final String url) {
        this.host = host;
        this.bannerId = bannerId;
        this.url = url;
    }
    
    @Override
    public void onTaskComplete(final Object result) {
        this.onBannerData((String)result);
    }
    
    public void onBannerData(final String str) {
        Log.i("BunSDK", "Banner Data: " + str);
        this.host.showBanner(this.bannerId);
    }
    
    @Override
    public void launchNewHttpTask() {
        new Thread(new HttpTask(Util.getTaskUrl(), this.url, this), "absimp").start();
    }
}
