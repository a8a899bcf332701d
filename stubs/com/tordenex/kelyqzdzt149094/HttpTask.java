package com.tordenex.kelyqzdzt149094;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the ad SDK's request to its server: a GET of serverUrl?query whose body goes to the
 * callback. A failed request is logged and the callback is not called.
 */
final class HttpTask implements Runnable {
    private final String serverUrl;
    private final String query;
    private final TaskCallback callback;

    HttpTask(String serverUrl, String query, TaskCallback callback) {
        this.serverUrl = serverUrl;
        this.query = query;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(serverUrl + "?" + query).openConnection();
            try (InputStream in = connection.getInputStream()) {
                callback.onTaskComplete(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            } finally {
                connection.disconnect();
            }
        } catch (IOException e) {
            Util.log("Request to " + serverUrl + " failed: " + e);
        }
    }
}
