package com.tordenex.kelyqzdzt149094;

/**
 * Stand-in for the ad SDK's callback of a server request.
 */
interface TaskCallback {
    void onTaskComplete(Object result);

    void launchNewHttpTask();
}
