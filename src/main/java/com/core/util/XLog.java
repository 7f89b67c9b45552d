/*
 * Sends error-level messages to Android's log under one fixed tag.
 */
package com.core.util;

import android.util.Log;

public class XLog {
    public static final String TAG = "XLog";

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
