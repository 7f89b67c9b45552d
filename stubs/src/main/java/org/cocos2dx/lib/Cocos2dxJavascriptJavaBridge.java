/*
 * Stand-in for the Cocos2d-x engine's JavaScript bridge, which no registry here serves: it logs
 * each script under one tag, the point where the game's JavaScript would run it.
 */
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
    public static final String TAG = "Cocos2dxJavascriptJavaBridge";

    public static void evalString(String value) {
        Log.i(TAG, value);
    }
}
