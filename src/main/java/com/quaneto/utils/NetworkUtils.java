/*
 * Checks whether the network works by sending a real HTTP request to a probe URL and reading the
 * response code. The request blocks the calling thread for up to the connect timeout and then for
 * the response, so it has to run off the main thread.
 */
package com.quaneto.utils;

import android.annotation.SuppressLint;
import android.util.Log;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.URLConnectionInstrumentation;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

@Instrumented
public class NetworkUtils {

    public static boolean connected;
    /**
     * A JVM system property can point the check at another URL; without one it uses the default
     * shown here.
     */
    private static String probeUrl = System.getProperty("com.sarcs.members.probeUrl", "http://www.google.com/");

    // Online when the probe URL answers with 200 or a redirect
    @SuppressLint("LongLogTag")
    public static boolean hasInternetConnection() {
        boolean isOnline = false;
        URL url = null;
        HttpURLConnection connection = null;

        try {
            try {
                url = new URL(probeUrl);
                connection = (HttpURLConnection) URLConnectionInstrumentation.openConnection(url.openConnection());
                // "Connection: close" asks the server not to keep the socket open after this
                // single check.
                connection.setRequestProperty("User-Agent", "Test");
                connection.setRequestProperty("Connection", "close");
                // Only the connect phase has the 2000 ms limit; reading the response uses the
                // connection's default.
                connection.setConnectTimeout(2000);
                // With redirects not followed, the probe's own status code is returned; only 302
                // counts, so a 301 gives false.
                connection.setInstanceFollowRedirects(false);
                connection.connect();
                if (connection.getResponseCode() == HttpURLConnection.HTTP_OK || connection.getResponseCode() == HttpURLConnection.HTTP_MOVED_TEMP) {
                    isOnline = true;
                }
                Log.d("hasActiveInternetConnection", "isOnline = " + isOnline);
            } catch (IOException e) {
                Log.e("hasActiveInternetConnection", "no connection");
            }
        } finally {
            // Disconnect runs on both the success and the failure path, and its own errors are
            // only printed.
            if (connection != null) {
                try {
                    connection.disconnect();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return isOnline;
    }

}
