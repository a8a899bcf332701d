package com.tordenex.kelyqzdzt149094;

import android.util.Log;

/**
 * Stand-in for the ad SDK's helpers: its log, and the address of its ad server, which is the
 * setting ads.taskUrl (a system property) so that a run points it at this machine.
 */
final class Util {
    private Util() {
    }

    static void log(String message) {
        Log.i("BunSDK", message);
    }

    static String getTaskUrl() {
        return System.getProperty("ads.taskUrl", "http://localhost:8080/ads");
    }
}
