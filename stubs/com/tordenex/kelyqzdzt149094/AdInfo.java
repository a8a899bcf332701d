package com.tordenex.kelyqzdzt149094;

/**
 * Stand-in for the ad SDK's description of one ad: its page and how often it reloads.
 */
final class AdInfo {
    private final String adUrl;
    private final long refreshDelay;

    AdInfo(String adUrl, long refreshDelay) {
        this.adUrl = adUrl;
        this.refreshDelay = refreshDelay;
    }

    String getAdUrl() {
        return adUrl;
    }

    long getRefreshDelay() {
        return refreshDelay;
    }
}
