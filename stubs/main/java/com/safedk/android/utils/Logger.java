package com.safedk.android.utils;

import android.util.Log;

/**
 * Stand-in for SafeDK's Logger (no registry serves it): logs the message and nothing more.
 */
public final class Logger {

    private Logger() {
    }

    public static void d(String message) {
        Log.d("SafeDK", message);
    }
}
