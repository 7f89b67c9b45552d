/*
 * Callback carrying an integer result code and a JSON string.
 */
package com.core.util;

public interface CoreCallBack {
    void onResult(final int resultCode, final String strJson);
}
