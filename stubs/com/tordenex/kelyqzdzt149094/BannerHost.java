package com.tordenex.kelyqzdzt149094;

/**
 * Stand-in for the ad SDK's host of banners: what a banner request shows its answer with.
 */
interface BannerHost {
    void showBanner(int bannerId);
}
