/*
 * Logs error messages under one fixed tag.
 */
package com.sellalio.lightbar.utils;

import android.util.Log;

public class Lg {
    private static final String TAG = "Lightbar";

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
